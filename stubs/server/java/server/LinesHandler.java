// Backend stand-in (the app's real server can't be had here): the two-kinds personnel line (8, its
// continuing-education group 801), car-hailing drivers (11) and dangerous-goods drivers (12) — the
// hubs' statistics (asked through StudyHandler's path), the two-kinds classes, their videos' info and
// study records, and their completion, the study photos, the student info, the exam details per section and the question banks. The gate
// is computed from what is stored: the user's certification for the line and a paid course of it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

final class LinesHandler extends BaseHandler {

    LinesHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/twoKindsVideo/learningClass", "app/twoKindsVideo/updateStudyImage",
                "app/twoKindsVideo/completeClass", "app/twoKindsVideo/videoList", "app/twoKinds/examDetails",
                "app/twoKindsVideo/videoInfo", "app/twoKindsVideo/studyRecord",
                "app/onlineCarHailing/examDetails", "app/onlineCarHailing/studentInfo", "app/onlineCarHailing/updateStudyImage",
                "app/dangerousGoods/examDetails", "app/dangerousGoods/studentInfo", "app/dangerousGoods/updateStudyImage",
                "app/base/twoKindsQuestion", "app/onlineCarHailing/questionList",
                "app/dangerousGoods/questionList", "app/dangerousGoods/questionFeatureInfo",
                "app/dangerousGoods/questionFeatureRecordSave", "app/user/twoKindsCompleteImage"};
    }

    /** The line a path belongs to: 11 car-hailing, 12 dangerous goods, else 8 two-kinds. */
    private static int lineOf(String path) {
        if (path.startsWith("app/onlineCarHailing/")) return 11;
        if (path.startsWith("app/dangerousGoods/")) return 12;
        return 8;
    }

    @Override
    Reply serve(Req req) {
        if (req.path.equals("app/base/twoKindsQuestion")) return Reply.ok(bank(8, -1));
        Reply denied = login(req);
        if (denied != null) return denied;
        int line = lineOf(req.path);
        switch (req.path.substring(req.path.lastIndexOf('/') + 1)) {
            case "learningClass":
                return learningClass(req.user);
            case "completeClass": {
                JsonArray done = new JsonArray();
                for (JsonElement c : classes(req.user)) {
                    if (c.getAsJsonObject().get("isComplete").getAsBoolean()) done.add(c);
                }
                return Reply.ok(Reply.obj("list", done));
            }
            case "videoList":
                return videoList(req);
            case "videoInfo":
                return videoInfo(req);
            case "studyRecord":
                return studyRecord(req);
            case "updateStudyImage": {
                String image = req.param("study_image");
                if (image.isEmpty() || store.file(image) == null) return Reply.fail("请上传学习照片");
                if (!req.user.certified.contains(line)) return Reply.fail("请先完成学员认证");
                store.lineImages.put(req.user.id + "/" + line, image);
                return Reply.ok("上传成功", new JsonObject());
            }
            case "studentInfo": {
                // the submission as certification took it, under review or passed; the
                // dangerous-goods form picks its types from the lists answered here
                Store.Cert c = store.cert(req.user, line);
                JsonObject all = lines(store);
                JsonObject info = c == null && !req.user.certified.contains(line) ? null : Reply.obj(
                        "trueName", c == null ? "" : c.fields.getOrDefault("true_name", ""),
                        "idNum", c == null ? "" : c.fields.getOrDefault("id_num", ""),
                        "regionStr", c == null ? "" : CertHandler.region(store, c.fields.getOrDefault("city_id", "")),
                        "typeValue", c == null || line != 12 ? null : dangerousGoodsType(all, c),
                        "auditStatus", c == null ? 2 : c.status, "studyImage", image(req.user, line));
                return Reply.ok(line != 12 ? Reply.obj("info", info) : Reply.obj("info", info,
                        "typeMap", all.getAsJsonArray("dangerousGoodsTypes"),
                        "typeSecondMap", all.getAsJsonArray("dangerousGoodsSecondTypes")));
            }
            case "examDetails":
                return examDetails(req, line);
            case "questionList": {
                if (status(store, req.user, line, 0) != 4) return Reply.fail("请先完成学员认证并购买课程");
                return Reply.ok(bank(line, line == 11 ? req.intParam("area_type", 1) : req.intParam("target_type", 1)));
            }
            case "questionFeatureInfo":
            case "questionFeatureRecordSave":
                return vipQuestions(req);
            case "twoKindsCompleteImage":
                return classImages(req.user);
        }
        return null;
    }

    private static String lineName(int line) {
        return line == 11 ? "网约车驾驶员" : line == 12 ? "危险货物道路运输驾驶员" : "两类人员";
    }

    /** The business and learner types the dangerous-goods form sent, by the names of its pickers' lists. */
    private static String dangerousGoodsType(JsonObject all, Store.Cert c) {
        String type = CertHandler.typeName(all.getAsJsonArray("dangerousGoodsTypes"), "typeValue",
                c.fields.getOrDefault("type", ""), "type");
        String second = CertHandler.typeName(all.getAsJsonArray("dangerousGoodsSecondTypes"), "typeValue",
                c.fields.getOrDefault("type_second", ""), "type");
        return type == null || second == null ? type : type + "、" + second;
    }

    private String image(Store.User u, int line) {
        String path = store.lineImages.get(u.id + "/" + line);
        return path == null ? "" : store.abs(path);
    }

    private static JsonObject lines(Store store) {
        return store.seedObject("lines");
    }

    /** The latest paid course order of the type (and of the course's studyType unless 0), or null. */
    private static Store.Order paidCourse(Store store, Store.User u, int type, int studyType) {
        Store.Order found = null;
        for (Store.Order o : store.orders(u.id)) {
            JsonObject c = o.kind.equals("course") && o.status() == 2 ? store.course(o.serverID) : null;
            if (c == null || c.get("type").getAsInt() != type) continue;
            if (studyType != 0 && (!c.has("studyType") || c.get("studyType").getAsInt() != studyType)) continue;
            found = o;
        }
        return found;
    }

    /** The hubs' gate: 1 not logged in, 2 not certified for the line, 3 no course bought, 4 study allowed. */
    private static int status(Store store, Store.User u, int line, int studyType) {
        if (u == null) return 1;
        if (!u.certified.contains(line)) return 2;
        return paidCourse(store, u, line, studyType) == null ? 3 : 4;
    }

    /**
     * EDUCATION_STUDY_STATISTICS for categories 7 (two kinds: status for the question group with
     * course studyType 2, videoClassStatus for the video group with studyType 1), 11 and 12 (with
     * its VIP question courses for a user holding a service package); null for other categories.
     */
    static Reply statistics(Store store, Store.User u, int category) {
        if (category != 7 && category != 11 && category != 12) return null;
        int line = category == 7 ? 8 : category;
        int status = status(store, u, line, category == 7 ? 2 : 0);
        JsonObject data = Reply.obj(
                "status", status,
                "studyType", u != null && u.certified.contains(line) ? lineName(line) : "",
                "studyTypeID", line,
                "questionStudyNotice", status == 2 ? "请先完成学员认证后再学习" : status == 3 ? "您还没有课程可以学习，请先购买课程" : "已开通题库练习和模拟考试",
                "vipQuestion", new JsonArray());
        if (category == 7) {
            int video = status(store, u, 8, 1);
            data.addProperty("videoClassStatus", video == 2 ? 2 : video == 3 ? 3 : 1);
            data.addProperty("studyNotice", video == 2 ? "请先完成学员认证后再学习" : video == 3 ? "您还没有课程可以学习，先去课程中心看看吧" : "请按班级完成视频学习和考核");
        }
        if (category == 12 && !store.activeVip(u).isEmpty()) {
            for (JsonElement v : lines(store).getAsJsonArray("vipQuestions")) {
                JsonObject o = v.getAsJsonObject();
                data.getAsJsonArray("vipQuestion").add(Reply.obj("id", o.get("id").getAsInt(), "name", Store.str(o, "name"),
                        "icon", store.abs(Store.str(o, "icon"))));
            }
        }
        return Reply.ok(data);
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(ms));
    }

    /**
     * The two-kinds classes of a bought video course (studyType 1): open from the payment on for
     * their days (some start later), video progress from the study records, the exam from the
     * passed class exams; complete once both are done.
     */
    private JsonArray classes(Store.User u) {
        JsonArray list = new JsonArray();
        Store.Order o = paidCourse(store, u, 8, 1);
        if (o == null) return list;
        long now = System.currentTimeMillis();
        for (JsonElement e : lines(store).getAsJsonArray("twoKindsClasses")) {
            JsonObject c = e.getAsJsonObject();
            String id = Store.str(c, "classID");
            long start = o.paidAt + c.get("startAfterDays").getAsLong() * Store.DAY;
            long end = start + c.get("days").getAsLong() * Store.DAY;
            JsonArray videos = c.getAsJsonArray("videos");
            int over = 0;
            for (JsonElement v : videos) {
                if (store.videoOver(u, Store.str(v.getAsJsonObject(), "videoID"))) over++;
            }
            boolean passed = store.twoKindsClassPassed(u, id);
            list.add(Reply.obj(
                    "classID", id,
                    "planID", id,
                    "title", Store.str(c, "title"),
                    "startTime", day(start),
                    "endTime", day(end),
                    "videoRate", (double) over / videos.size(),
                    "examRate", passed ? 1 : 0,
                    "isComplete", over == videos.size() && passed,
                    "isSignature", false,
                    "isStudy", now >= start && now < end,
                    "notStudyTips", now < start ? "未到学习时间" : ""));
        }
        return list;
    }

    /** A class's videos as one chapter (the video screen lists public chapters), once the class is open. */
    private Reply videoList(Req req) {
        String id = req.param("class_id");
        for (JsonElement e : classes(req.user)) {
            if (!Store.str(e.getAsJsonObject(), "classID").equals(id)) continue;
            if (!e.getAsJsonObject().get("isStudy").getAsBoolean()) return Reply.fail("未到学习时间");
            JsonObject c = null;
            for (JsonElement s : lines(store).getAsJsonArray("twoKindsClasses")) {
                if (Store.str(s.getAsJsonObject(), "classID").equals(id)) c = s.getAsJsonObject();
            }
            JsonArray list = new JsonArray();
            boolean chapterOver = true;
            for (JsonElement ve : c.getAsJsonArray("videos")) {
                JsonObject v = ve.getAsJsonObject();
                String vid = Store.str(v, "videoID");
                boolean over = store.videoOver(req.user, vid);
                int seconds = store.studySeconds(req.user, vid);
                chapterOver &= over;
                list.add(Reply.obj("videoID", vid, "videoTitle", Store.str(v, "videoTitle"),
                        "videoImage", store.abs("static/image/course_1.png"), "videoIsOver", over ? 1 : 0,
                        "videoIsWatch", over || seconds > 0, "videoAllTime", v.get("videoTime").getAsInt(), "videoPlayTime", seconds));
            }
            JsonArray publicList = new JsonArray();
            publicList.add(Reply.obj("chapterID", id, "chapterTitle", Store.str(c, "title"), "chapterIsOver", chapterOver ? 1 : 0, "list", list));
            return Reply.ok(Reply.obj("companyList", new JsonArray(), "agencyList", new JsonArray(), "publicList", publicList));
        }
        return Reply.fail("您还没有该班级的课程");
    }

    /** The seed class of the id when it is one of the user's classes and open now, else null. */
    private JsonObject openClass(Store.User u, String id) {
        for (JsonElement e : classes(u)) {
            if (!Store.str(e.getAsJsonObject(), "classID").equals(id) || !e.getAsJsonObject().get("isStudy").getAsBoolean()) continue;
            for (JsonElement s : lines(store).getAsJsonArray("twoKindsClasses")) {
                if (Store.str(s.getAsJsonObject(), "classID").equals(id)) return s.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject classVideo(JsonObject c, String videoID) {
        for (JsonElement v : c.getAsJsonArray("videos")) {
            if (Store.str(v.getAsJsonObject(), "videoID").equals(videoID)) return v.getAsJsonObject();
        }
        return null;
    }

    /**
     * A class video's info (code 100, which closes the player, when the class is not open to the
     * user). The class checks the study photo itself, so its videos ask for no face photo.
     */
    private Reply videoInfo(Req req) {
        JsonObject c = openClass(req.user, req.param("class_id"));
        if (c == null) return Reply.envelope(100, "您还没有该班级的课程", new JsonObject());
        JsonObject v = classVideo(c, req.param("video_id"));
        if (v == null) return Reply.fail("视频不存在");
        String id = Store.str(v, "videoID");
        boolean over = store.videoOver(req.user, id);
        String url = store.abs("static/video/" + id + ".mp4");
        JsonArray playUrls = new JsonArray();
        playUrls.add(Reply.obj("quality", "标清", "playurl", url));
        JsonArray list = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("videos")) {
            String vid = Store.str(e.getAsJsonObject(), "videoID");
            list.add(Reply.obj("videoID", vid, "videoTitle", Store.str(e.getAsJsonObject(), "videoTitle"),
                    "isOver", store.videoOver(req.user, vid) ? "1" : "0"));
        }
        JsonObject info = Reply.obj(
                "videoID", id,
                "videoChapter", Store.str(c, "classID"),
                "videoTitle", Store.str(v, "videoTitle"),
                "videoDesc", "",
                "videoUrl", url,
                "playUrlArr", playUrls,
                "videoImage", store.abs("static/image/course_1.png"),
                "videoTime", v.get("videoTime").getAsInt(),
                "videoView", 0,
                "isOver", over ? 1 : 0,
                "videoPlayTime", over ? 0 : store.studySeconds(req.user, id),
                "gatherTime", 30 * 60,
                "isTakePhoto", 0);
        return Reply.ok(Reply.obj("videoInfo", info, "videoList", list, "takePhotoType", 0, "isPhoto", false,
                "speedSwitch", false));
    }

    /**
     * A class video's study record: the furthest second reached is kept, the whole length ends the
     * video. Once the class's videos are all over (and its exam not passed) the tip leads to the exam.
     */
    private Reply studyRecord(Req req) {
        JsonObject c = openClass(req.user, req.param("class_id"));
        if (c == null) return Reply.fail("您还没有该班级的课程");
        JsonObject v = classVideo(c, req.param("video_id"));
        if (v == null) return Reply.fail("视频不存在");
        int length = v.get("videoTime").getAsInt();
        int playTime = Math.max(0, Math.min(req.intParam("play_time", 0), length));
        store.recordStudy(req.user, Store.str(v, "videoID"), playTime, playTime >= length);
        boolean all = true;
        for (JsonElement e : c.getAsJsonArray("videos")) {
            all &= store.videoOver(req.user, Store.str(e.getAsJsonObject(), "videoID"));
        }
        boolean examNext = all && !store.twoKindsClassPassed(req.user, Store.str(c, "classID"));
        return Reply.ok("保存成功", Reply.obj("tips", examNext ? "您已学完本班级全部视频，请尽快参加班级考核！" : ""));
    }

    /** The classes with the student's study photo; the tip names the open classes ending within 30 days. */
    private Reply learningClass(Store.User u) {
        JsonArray list = classes(u);
        StringBuilder tips = new StringBuilder();
        long soon = System.currentTimeMillis() + 30 * Store.DAY;
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("isComplete").getAsBoolean() && c.get("isStudy").getAsBoolean()
                    && Store.str(c, "endTime").compareTo(day(soon)) <= 0) {
                tips.append("您的《").append(Store.str(c, "title")).append("》将于").append(Store.str(c, "endTime"))
                        .append("到期，请尽快完成学习。");
            }
        }
        JsonObject student = u.certified.contains(8) ? Reply.obj("trueName", "", "image", image(u, 8)) : null;
        return Reply.ok(Reply.obj("studentInfo", student, "list", list, "expireTips", tips.toString()));
    }

    /**
     * The exam settings of a section: two-kinds has one; car-hailing by area_type (1 national,
     * 2 local); dangerous goods by target_type (1 public, 2 professional, or a VIP question
     * course, which needs a service package instead of the course).
     */
    private Reply examDetails(Req req, int line) {
        String section = line == 8 ? "0" : req.param(line == 11 ? "area_type" : "target_type");
        JsonElement exam = lines(store).getAsJsonObject("exams").getAsJsonObject(String.valueOf(line)).get(section);
        if (exam == null) return Reply.fail("请选择考试科目");
        JsonObject details = exam.getAsJsonObject().deepCopy();
        if (details.has("vip")) {
            if (store.activeVip(req.user).isEmpty()) return Reply.fail("请先开通VIP会员");
            details.remove("vip");
        } else if (status(store, req.user, line, line == 8 ? 2 : 0) != 4) {
            return Reply.fail("请先完成学员认证并购买课程");
        }
        return Reply.ok(details);
    }

    /** The bank's questions of a line (and area unless -1), as the app's QuestionBean reads them. */
    /**
     * A dangerous-goods VIP question course (feature_id, bank section of that id) for a user holding
     * a service package: its questions with the user's right / wrong counts, or the answers saved.
     */
    private Reply vipQuestions(Req req) {
        if (store.activeVip(req.user).isEmpty()) return Reply.fail("请先开通VIP会员");
        String id = req.param("feature_id");
        JsonObject course = null;
        for (JsonElement v : lines(store).getAsJsonArray("vipQuestions")) {
            if (Store.str(v.getAsJsonObject(), "id").equals(id)) course = v.getAsJsonObject();
        }
        if (course == null) return Reply.fail("题库不存在");
        JsonArray questions = bank(12, course.get("id").getAsInt());
        if (req.path.endsWith("/questionFeatureInfo")) {
            Store.VipAnswers a = store.vipAnswers(req.user, id);
            return Reply.ok(Reply.obj("featureName", Store.str(course, "name"), "questionList", questions,
                    "rightNum", a.right.size(), "wrongNum", a.wrong.size()));
        }
        // right_question "5/A,7/B", wrong_question "9/A|C": a question counts where last answered
        Set<String> ids = new HashSet<>();
        for (JsonElement q : questions) ids.add(Store.str(q.getAsJsonObject(), "questionID"));
        Store.VipAnswers a = store.vipAnswers(req.user, id);
        for (String right : ExamHandler.split(req.param("right_question"), ",")) {
            String r = right.split("/", 2)[0];
            if (!ids.contains(r)) continue;
            a.right.add(r);
            a.wrong.remove(r);
        }
        for (String w : ExamHandler.split(req.param("wrong_question"), ",")) {
            String q = w.split("/", 2)[0];
            if (!ids.contains(q)) continue;
            a.wrong.add(q);
            a.right.remove(q);
        }
        return Reply.ok("保存成功", new JsonObject());
    }

    /** The two-kinds class completion images: one per class whose exam was passed. */
    private Reply classImages(Store.User u) {
        JsonArray list = new JsonArray();
        for (JsonElement e : lines(store).getAsJsonArray("twoKindsClasses")) {
            String id = Store.str(e.getAsJsonObject(), "classID");
            if (!store.twoKindsClassPassed(u, id)) continue;
            String path = "static/complete/" + u.id + "_801_" + id + ".png";
            if (store.file(path) == null) {
                store.putFile(path, "image/png", Png.encode(600, 400, Png.picture(600, 400, Png.parseColor("#2E9E6A"))));
            }
            list.add(Reply.obj("completeImage", store.abs(path), "trueName", "", "credNum", "", "workType", lineName(8),
                    "cycleStage", Store.str(e.getAsJsonObject(), "title")));
        }
        return Reply.ok(Reply.obj("imageList", list));
    }

    private JsonArray bank(int line, int area) {
        JsonArray list = new JsonArray();
        for (JsonElement e : lines(store).getAsJsonArray("bank")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("line").getAsInt() != line || (area != -1 && q.get("area").getAsInt() != area)) continue;
            JsonObject copy = q.deepCopy();
            copy.remove("line");
            copy.remove("area");
            list.add(copy);
        }
        return list;
    }
}
