// Backend stand-in (the app's real server can't be had here): post-suitability training (6) — the
// hub's statistics (asked through StudyHandler's path; its videos are StudyHandler's type 6), the
// question bank by area and choice, the exams' papers and hand-ins (scored against the bank and
// stored: a passed post exam ends the training), the signature — and the regulatory-platform classes (certification type 7): the
// classes, their courses and videos, the study records, the completed classes and their
// certificate PDF, and the platform's own study start and face compare, answered in its
// {returnCode, returnMsg, returnData} form to the JSON body the app posts. A video's record is
// kept only after a photo taken on this server was compared for it; no face is judged here.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

final class PostHandler extends BaseHandler {

    PostHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/postSuitedQuestion/all", "app/postSuitedQuestion/detail",
                "app/postSuitedQuestion/category", "app/postSuitedQuestion/examQuestion", "app/postSuited/examQuestion",
                "app/postSuited/saveExam", "app/postSuitedQuestion/saveExam",
                "app/postSuited/signatureInfo", "app/postSuited/signatureSet", "app/postSuited/buyClass",
                "app/postSuited/certificatePdf", "app/postSuitedGZ/getPlatformToken", "app/postSuitedGZ/classList",
                "app/postSuitedGZ/courseList", "app/postSuitedGZ/videoInfo", "app/postSuitedGZ/saveVideoRecord",
                "regulatory-platform-api/api/v1/startStudy", "regulatory-platform-api/api/v1/getFaceCompareConfig",
                "regulatory-platform-api/api/v1/thirdFaceCompare"};
    }

    @Override
    Reply serve(Req req) {
        if (req.path.startsWith("regulatory-platform-api/")) return platform(req);
        Reply denied = login(req);
        if (denied != null) return denied;
        Store.User u = req.user;
        if (req.path.startsWith("app/postSuitedGZ/") || req.path.endsWith("/buyClass") || req.path.endsWith("/certificatePdf")) {
            return gz(req, u);
        }
        if (req.path.endsWith("/signatureInfo")) {
            String path = store.postSignatures.get(u.id);
            return Reply.ok(Reply.obj("signature", path == null ? "" : store.abs(path)));
        }
        if (req.path.endsWith("/signatureSet")) {
            String image = req.param("image");
            if (image.isEmpty() || store.file(image) == null) return Reply.fail("请先签名");
            store.postSignatures.put(u.id, image);
            return Reply.ok("保存成功", new JsonObject());
        }
        int status = status(store, u);
        if (status != 5) return Reply.fail(status == 2 ? "请先完成学员认证" : "请先购买课程");
        switch (req.path) {
            case "app/postSuitedQuestion/all": {
                JsonArray ids = new JsonArray();
                for (JsonObject q : bank(req.param("area_type"), req.param("choice_type"))) {
                    ids.add(q.get("questionID").getAsString());
                }
                return Reply.ok(Reply.obj("allQuestion", ids));
            }
            case "app/postSuitedQuestion/detail": {
                List<String> wanted = Arrays.asList(req.param("question_id").split(","));
                JsonArray list = new JsonArray();
                for (JsonObject q : bank("", "")) {
                    if (wanted.contains(q.get("questionID").getAsString())) list.add(q);
                }
                if (list.size() == 0) return Reply.fail("题目不存在");
                return Reply.ok(Reply.obj("question", list));
            }
            case "app/postSuitedQuestion/category": {
                JsonArray areas = new JsonArray();
                for (JsonElement e : post().getAsJsonArray("areas")) {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    a.addProperty("count", bank(Store.str(a, "areaType"), "").size());
                    areas.add(a);
                }
                JsonArray choices = new JsonArray();
                for (JsonElement e : post().getAsJsonArray("choices")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("count", bank("", Store.str(c, "choiceType")).size());
                    choices.add(c);
                }
                return Reply.ok(Reply.obj("areaList", areas, "choiceList", choices));
            }
            case "app/postSuitedQuestion/examQuestion":
                return Reply.ok(Reply.obj("examTime", post().get("examTime").getAsInt(),
                        "questionList", paper(bank(req.param("area_type"), ""))));
            case "app/postSuited/examQuestion":
                if (!videosOver(store, u)) return Reply.fail("请先完成全部视频学习后再考试");
                return Reply.ok(Reply.obj("studentID", u.id, "questionList", paper(bank("", ""))));
            case "app/postSuited/saveExam":
                if (!videosOver(store, u)) return Reply.fail("请先完成全部视频学习后再考试");
                return saveExam(req, u, "0");
            case "app/postSuitedQuestion/saveExam":
                return saveExam(req, u, "1");
        }
        return null;
    }

    private JsonObject post() {
        return store.seedObject("postSuited");
    }

    /** The bank's questions, of one area and / or choice type when given ("" = all). */
    private List<JsonObject> bank(String area, String choice) {
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : post().getAsJsonArray("bank")) {
            JsonObject q = e.getAsJsonObject();
            if (!area.isEmpty() && !area.equals(q.get("area").getAsString())) continue;
            if (!choice.isEmpty() && !choice.equals(q.get("questionChoiceType").getAsString())) continue;
            JsonObject copy = q.deepCopy();
            copy.remove("area");
            list.add(copy);
        }
        return list;
    }

    private static JsonArray paper(List<JsonObject> questions) {
        JsonArray a = new JsonArray();
        for (JsonObject q : questions) a.add(q);
        return a;
    }

    /**
     * A hand-in scored against the bank's answers and stored as line 6, section "0" the post exam,
     * "1" the bank's exam.
     */
    private Reply saveExam(Req req, Store.User u, String section) {
        java.util.Set<String> right = ExamHandler.right(req, paper(bank("", "")));
        if (right == null) return Reply.fail("试卷题目有误");
        int all = ExamHandler.split(req.param("all_question"), ",").size();
        int pass = post().get("examPassScore").getAsInt();
        int score = Math.round(right.size() * post().get("examFullMarks").getAsInt() / (float) all);
        store.addExam(new Store.Exam(u.id, 6, section, score, right.size(), all - right.size(), req.intParam("use_time", 0)));
        String tips = score >= pass ? "恭喜您通过本次考试" : "本次考试未通过，请继续练习后重新考试";
        return Reply.ok("交卷成功", Reply.obj("examScore", score, "passScore", pass, "rightNum", right.size(),
                "wrongNum", all - right.size(), "status", 0, "tips", tips));
    }

    /** Every video of the type-6 course of seed "studyVideos" is over. */
    private static boolean videosOver(Store store, Store.User u) {
        for (JsonElement c : store.seedArray("studyVideos")) {
            if (c.getAsJsonObject().get("type").getAsInt() != 6) continue;
            for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("chapters")) {
                for (JsonElement v : ch.getAsJsonObject().getAsJsonArray("videos")) {
                    if (!store.videoOver(u, Store.str(v.getAsJsonObject(), "videoID"))) return false;
                }
            }
        }
        return true;
    }

    /** 1 not logged in, 2 not certified, 3 no paid post-suitability course, 5 studying. */
    private static int status(Store store, Store.User u) {
        if (u == null) return 1;
        if (!u.certified.contains(6)) return 2;
        for (Store.Order o : store.orders(u.id)) {
            JsonObject c = o.kind.equals("course") && o.status() == 2 ? store.course(o.serverID) : null;
            if (c != null && c.get("type").getAsInt() == 6) return 5;
        }
        return 3;
    }

    /**
     * The hub's category 6: past the purchase, 4 videos to watch, 5 the post exam is next, 6 it
     * was passed, 8 handed in but not passed.
     */
    static Reply statistics(Store store, Store.User u) {
        int status = status(store, u);
        JsonObject post = store.seedObject("postSuited");
        if (status == 5) {
            boolean handedIn = false, passed = false;
            for (Store.Exam e : store.exams(u)) {
                if (e.line != 6 || !e.section.equals("0")) continue;
                handedIn = true;
                passed |= e.score >= post.get("examPassScore").getAsInt();
            }
            status = passed ? 6 : handedIn ? 8 : videosOver(store, u) ? 5 : 4;
        }
        return Reply.ok(Reply.obj(
                "status", status,
                "studyTypeID", 6,
                "studyNotice", status == 1 ? "请先登录" : status == 2 ? "请先完成学员认证后再学习"
                        : status == 3 ? "请先购买课程后再学习" : status == 6 ? "您已通过岗位适任考试"
                        : status == 8 ? "您未通过岗位适任考试，请继续学习后重新考试" : "请按计划完成岗位适任培训学习和考试",
                "confArr", Reply.obj("planTitle", status >= 4 ? Store.str(post, "planTitle") : "--", "takePhotoType", 0,
                        "midValue1", 0, "midValue2", 0, "endTakePhoto", 0),
                "faceCheckType", post.get("faceCheckType").getAsInt(),
                "intervalTime", post.get("intervalTime").getAsInt()));
    }

    // ---- the regulatory-platform classes (certification type 7) ----

    private static String studentCode(Store.User u) {
        return "GZS" + u.id;
    }

    private JsonObject gzClass(String classID) {
        for (JsonElement e : post().getAsJsonArray("classes")) {
            if (Store.str(e.getAsJsonObject(), "classID").equals(classID)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Each video of the class with its course and chapter: {class, course, chapter, video}. */
    private List<JsonObject[]> videos(JsonObject cls) {
        List<JsonObject[]> list = new java.util.ArrayList<>();
        for (JsonElement c : cls.getAsJsonArray("courses")) {
            for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("chapterList")) {
                for (JsonElement v : ch.getAsJsonObject().getAsJsonArray("videoList")) {
                    list.add(new JsonObject[]{cls, c.getAsJsonObject(), ch.getAsJsonObject(), v.getAsJsonObject()});
                }
            }
        }
        return list;
    }

    /** The video of any class by its id or by its platform resCode, or null. */
    private JsonObject[] video(String key, String value) {
        for (JsonElement e : post().getAsJsonArray("classes")) {
            for (JsonObject[] v : videos(e.getAsJsonObject())) {
                if (Store.str(v[3], key).equals(value)) return v;
            }
        }
        return null;
    }

    private boolean classDone(Store.User u, JsonObject cls) {
        for (JsonObject[] v : videos(cls)) {
            if (!store.videoOver(u, Store.str(v[3], "videoID"))) return false;
        }
        return true;
    }

    private Reply gz(Req req, Store.User u) {
        if (!u.certified.contains(7)) return Reply.fail("请先完成广州平台学员认证");
        String last = req.path.substring(req.path.lastIndexOf('/') + 1);
        switch (last) {
            case "getPlatformToken": {
                String token = Long.toHexString(store.random.nextLong());
                store.platformTokens.put(token, u.id);
                return Reply.ok(Reply.obj("acceptToken", token, "studyPlatformCode", "GZP" + u.id));
            }
            case "classList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : post().getAsJsonArray("classes")) {
                    JsonObject c = e.getAsJsonObject();
                    list.add(Reply.obj("classID", Store.str(c, "classID"), "classCode", Store.str(c, "classCode"),
                            "className", Store.str(c, "className")));
                }
                return Reply.ok(list);
            }
            case "buyClass": {
                JsonArray list = new JsonArray();
                for (JsonElement e : post().getAsJsonArray("classes")) {
                    JsonObject c = e.getAsJsonObject();
                    if (classDone(u, c)) list.add(Reply.obj("classID", Store.str(c, "classID"), "planTitle", Store.str(c, "className")));
                }
                return Reply.ok(Reply.obj("list", list));
            }
            case "certificatePdf": {
                JsonObject c = gzClass(req.param("class_id"));
                if (c == null) return Reply.fail("班级不存在");
                if (!classDone(u, c)) return Reply.fail("该班级尚未结业");
                String path = "static/certificate/" + u.id + "_" + Store.str(c, "classID") + ".pdf";
                if (store.file(path) == null) {
                    store.putFile(path, "application/pdf", Pdf.text("Certificate of completion",
                            "Class " + Store.str(c, "classCode"), "Student " + studentCode(u)));
                }
                return Reply.ok(store.abs(path));
            }
        }
        JsonObject cls = gzClass(req.param("class_id"));
        if (cls == null) return Reply.fail("班级不存在");
        if (last.equals("courseList")) {
            JsonArray courses = new JsonArray();
            for (JsonElement ce : cls.getAsJsonArray("courses")) {
                JsonObject c = ce.getAsJsonObject();
                JsonArray chapters = new JsonArray();
                for (JsonElement che : c.getAsJsonArray("chapterList")) {
                    JsonArray vl = new JsonArray();
                    for (JsonElement ve : che.getAsJsonObject().getAsJsonArray("videoList")) {
                        JsonObject v = ve.getAsJsonObject();
                        String id = Store.str(v, "videoID");
                        vl.add(Reply.obj("videoID", id, "videoTitle", Store.str(v, "videoTitle"),
                                "videoImage", store.abs(Store.str(v, "videoImage")),
                                "videoIsOver", store.videoOver(u, id) ? 1 : 0,
                                "videoAllTime", v.get("videoTime").getAsInt(), "videoPlayTime", store.studySeconds(u, id)));
                    }
                    chapters.add(Reply.obj("chapterTitle", Store.str(che.getAsJsonObject(), "chapterTitle"), "videoList", vl));
                }
                courses.add(Reply.obj("courseID", Store.str(c, "courseID"), "courseName", Store.str(c, "courseName"),
                        "chapterList", chapters));
            }
            return Reply.ok(Reply.obj("courseList", courses));
        }
        JsonObject[] found = video("videoID", req.param("video_id"));
        if (found == null || found[0] != cls) return Reply.fail("视频不存在");
        JsonObject v = found[3];
        String id = Store.str(v, "videoID");
        if (last.equals("videoInfo")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : found[2].getAsJsonArray("videoList")) {
                String vid = Store.str(e.getAsJsonObject(), "videoID");
                list.add(Reply.obj("videoID", vid, "videoTitle", Store.str(e.getAsJsonObject(), "videoTitle"),
                        "isOver", store.videoOver(u, vid) ? "1" : "0"));
            }
            boolean over = store.videoOver(u, id);
            JsonObject info = Reply.obj("videoID", id, "videoTitle", Store.str(v, "videoTitle"),
                    "videoImage", store.abs(Store.str(v, "videoImage")), "videoTime", v.get("videoTime").getAsInt(),
                    "isOver", over ? 1 : 0, "videoPlayTime", over ? 0 : store.studySeconds(u, id),
                    "videoCode", Store.str(v, "videoCode"),
                    // Short-lived play credentials, as the platform's video service would issue.
                    "accessKeyId", "STS." + Long.toHexString(store.random.nextLong()),
                    "accessKeySecret", Long.toHexString(store.random.nextLong()),
                    "securityToken", Long.toHexString(store.random.nextLong()));
            JsonObject config = Reply.obj("resCode", Store.str(v, "resCode"), "studentUserCode", studentCode(u),
                    "sectionCode", Store.str(found[2], "sectionCode"), "classCode", Store.str(cls, "classCode"),
                    "courseCode", Store.str(found[1], "courseCode"));
            return Reply.ok(Reply.obj("videoInfo", info, "videoList", list, "classConfig", config,
                    "confArr", Reply.obj("endTakePhoto", cls.get("endTakePhoto").getAsInt())));
        }
        if (last.equals("saveVideoRecord")) {
            if (!"passed".equals(store.platformStudies.get(u.id + "/" + Store.str(v, "resCode")))) {
                return Reply.fail("请先完成人脸识别");
            }
            int length = v.get("videoTime").getAsInt();
            int playTime = Math.max(0, Math.min(req.intParam("play_time", 0), length));
            store.recordStudy(u, id, playTime, playTime >= length);
            return Reply.ok("保存成功", Reply.obj("tips", classDone(u, cls) ? "您已学完本班全部课程" : ""));
        }
        return null;
    }

    // ---- the regulatory platform's own API: JSON body {data, headers{userToken}} ----

    private static Reply answer(int code, String msg, Object data) {
        JsonObject o = Reply.obj("returnCode", code, "returnMsg", msg, "returnData", data);
        return Reply.bytes("application/json;charset=utf-8", Reply.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private Reply platform(Req req) {
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return answer(400, "请求格式错误", null);
        }
        JsonObject data = body.has("data") ? body.getAsJsonObject("data") : new JsonObject();
        JsonObject headers = body.has("headers") ? body.getAsJsonObject("headers") : new JsonObject();
        Store.User u = store.userById(store.platformTokens.get(Store.str(headers, "userToken")));
        if (u == null) return answer(401, "用户令牌无效", null);
        JsonObject[] v = video("resCode", Store.str(data, "resCode"));
        if (!Store.str(data, "studyPlatformCode").equals("GZP" + u.id) || v == null
                || !Store.str(data, "studentUserCode").equals(studentCode(u))
                || !Store.str(data, "classCode").equals(Store.str(v[0], "classCode"))) {
            return answer(402, "学习信息有误", null);
        }
        String key = u.id + "/" + Store.str(data, "resCode");
        String state = store.platformStudies.get(key);
        switch (req.path.substring(req.path.lastIndexOf('/') + 1)) {
            case "startStudy":
                if (!Store.str(data, "sectionCode").equals(Store.str(v[2], "sectionCode"))
                        || !Store.str(data, "courseCode").equals(Store.str(v[1], "courseCode"))) {
                    return answer(402, "学习信息有误", null);
                }
                store.platformStudies.put(key, "started");
                return answer(0, "成功", new JsonObject());
            case "getFaceCompareConfig": {
                if (state == null) return answer(403, "请先开始学习", null);
                String bizCode = "BIZ" + Long.toHexString(store.random.nextLong());
                store.platformStudies.put(key, bizCode);
                return answer(0, "成功", Reply.obj("bizCode", bizCode));
            }
            case "thirdFaceCompare": {
                if (state == null || !state.equals(Store.str(data, "bizCode"))) return answer(403, "比对业务码无效", null);
                String target = Store.str(data, "target");
                String path = target.startsWith(store.baseUrl) ? target.substring(store.baseUrl.length()) : "";
                if (path.isEmpty() || store.file(path) == null) return answer(404, "比对照片无效", null);
                store.platformStudies.put(key, "passed");
                return answer(0, "成功", Reply.obj("msg", "人脸比对通过"));
            }
        }
        return null;
    }
}
