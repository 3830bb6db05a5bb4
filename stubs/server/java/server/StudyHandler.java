// Backend stand-in (the app's real server can't be had here): course videos of continuing
// education (type 1), coach re-education (4), coach pre-work training (9), inspection-member
// training (3), post-suitability training (6, watched in order) and the public-benefit videos (10,
// open to guests) — the hub's study
// statistics, the chapter lists, a video's info, the study records and the gathered photos, the
// completion images and proofs, and the questions under a video. Progress is computed from the
// records stored: a video is over once its whole length is recorded and, when the video asks
// for photos, one of its records came with a gathered photo. Face comparison can't be had: a
// gathered photo is stored and counted, not judged.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class StudyHandler extends BaseHandler {

    StudyHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/index/studyStatistics",
                "app/student/videoList", "app/coach/videoList", "app/coachPreWork/videoList",
                "app/student/videoInfo", "app/coach/videoInfo", "app/coachPreWork/videoInfo",
                "app/student/studyRecord", "app/coach/studyRecord", "app/coachPreWork/studyRecord",
                "app/upload/gather", "app/upload/coachGather", "app/upload/coachPreWorkGather", "app/upload/twoKindsGather",
                "app/user/eudCompleteImage", "app/user/coachCompleteImage", "app/user/coachPreWorkCompleteImage",
                "app/user/eduQualifiedList", "app/user/coachUpdateStudyImage", "app/consult/videoFeedbackReplyList", "app/consult/submitVideoFeedback",
                "app/inspectionMember/videoList", "app/inspectionMember/videoInfo", "app/inspectionMember/studyRecord",
                "app/user/inspectionMemberComplete", "app/user/inspectionMemberCompleteImage",
                "app/welfareVideo/videoList", "app/welfareVideo/videoInfo", "app/welfareVideo/saveVideoRecord",
                "app/postSuited/videoList", "app/postSuited/videoInfo", "app/postSuited/studyRecord", "app/upload/postSuitedGather",
                "app/upload/onlineCarHailingGather", "app/upload/inspectionMemberGather", "app/user/postSuitedCompleteImage",
                "app/consult/replyVideoFeedback"};
    }

    /** The study type a path belongs to: 6 post-suitability, 4 coach, 9 coach pre-work, 3 inspection member, 10 welfare, else 1. */
    private static int typeOf(String path) {
        if (path.contains("postSuited")) return 6;
        if (path.contains("inspectionMember")) return 3;
        if (path.startsWith("app/welfareVideo/")) return 10;
        if (path.startsWith("app/coachPreWork/") || path.contains("PreWork")) return 9;
        if (path.startsWith("app/coach/") || path.contains("coach")) return 4;
        return 1;
    }

    @Override
    Reply serve(Req req) {
        if (req.path.equals("app/index/studyStatistics")) return statistics(req);
        if (req.path.startsWith("app/welfareVideo/")) return welfare(req);
        Reply denied = login(req);
        if (denied != null) return denied;
        int type = typeOf(req.path);
        String last = req.path.substring(req.path.lastIndexOf('/') + 1);
        switch (last) {
            case "videoList":
                return videoList(req, type);
            case "videoInfo":
                return videoInfo(req, type);
            case "studyRecord":
                return studyRecord(req, type);
            case "gather":
            case "coachGather":
            case "coachPreWorkGather":
            case "twoKindsGather":
            case "postSuitedGather":
            case "onlineCarHailingGather":
            case "inspectionMemberGather":
                return gather(req);
            case "eudCompleteImage":
            case "coachCompleteImage":
            case "coachPreWorkCompleteImage":
            case "inspectionMemberCompleteImage":
            case "postSuitedCompleteImage":
                return completeImage(req, type);
            case "inspectionMemberComplete":
                return assessComplete(req);
            case "eduQualifiedList":
                return qualifiedList(req);
            case "coachUpdateStudyImage": {
                String image = req.param("study_image");
                if (image.isEmpty() || store.file(image) == null) return Reply.fail("请上传学习照片");
                store.studyImages.put(req.user.id, image);
                return Reply.ok("提交成功", new JsonObject());
            }
            case "videoFeedbackReplyList":
                return feedbackReplies(req);
            case "submitVideoFeedback":
                return submitFeedback(req);
            case "replyVideoFeedback":
                return replyFeedback(req);
        }
        return null;
    }

    // ---- the catalogue: seed "studyVideos" has per type its photo rule and chapters ----

    private JsonObject course(int type) {
        for (JsonElement e : store.seedArray("studyVideos")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonArray chapters(int type) {
        JsonObject c = course(type);
        return c == null ? new JsonArray() : c.getAsJsonArray("chapters");
    }

    /** The chapter holding the video, or null. */
    private JsonObject chapterOf(int type, String videoID) {
        for (JsonElement ch : chapters(type)) {
            for (JsonElement v : ch.getAsJsonObject().getAsJsonArray("videos")) {
                if (Store.str(v.getAsJsonObject(), "videoID").equals(videoID)) return ch.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject video(JsonObject chapter, String videoID) {
        for (JsonElement v : chapter.getAsJsonArray("videos")) {
            if (Store.str(v.getAsJsonObject(), "videoID").equals(videoID)) return v.getAsJsonObject();
        }
        return null;
    }

    private int takePhotoType(int type) {
        JsonObject c = course(type);
        return c == null ? 0 : c.get("takePhotoType").getAsInt();
    }

    private int videoCount(int type) {
        int n = 0;
        for (JsonElement ch : chapters(type)) n += ch.getAsJsonObject().getAsJsonArray("videos").size();
        return n;
    }

    private int overCount(Store.User u, int type) {
        int n = 0;
        for (JsonElement ch : chapters(type)) {
            for (JsonElement v : ch.getAsJsonObject().getAsJsonArray("videos")) {
                if (store.videoOver(u, Store.str(v.getAsJsonObject(), "videoID"))) n++;
            }
        }
        return n;
    }

    /** A paid course order of the type. */
    private boolean bought(Store.User u, int type) {
        for (Store.Order o : store.orders(u.id)) {
            JsonObject c = o.kind.equals("course") && o.status() == 2 ? store.course(o.serverID) : null;
            if (c != null && c.get("type").getAsInt() == type) return true;
        }
        return false;
    }

    /**
     * The hub's gate: 1 not logged in, 2 not certified, 3 no course bought, 5 studying, 4 all
     * videos watched (the exam is next), 8 its exam passed (continuing education). Welfare videos
     * (10) need neither; inspection members (3) buy no course.
     */
    private int status(Store.User u, int type) {
        if (u == null) return 1;
        if (type != 10 && !u.certified.contains(type)) return 2;
        if (type != 10 && type != 3 && !bought(u, type)) return 3;
        if (type == 1 && examPassed(u)) return 8;
        return overCount(u, type) < videoCount(type) ? 5 : 4;
    }

    /** A continuing-education exam handed in with at least the pass score of "lines" → "exams" → "1". */
    private boolean examPassed(Store.User u) {
        JsonObject exam = store.seedObject("lines").getAsJsonObject("exams").getAsJsonObject("1").getAsJsonObject("0");
        int pass = Integer.parseInt(Store.str(exam, "examPassScore"));
        for (Store.Exam e : store.exams(u)) {
            if (e.line == 1 && e.score >= pass) return true;
        }
        return false;
    }

    /** Watched through, or examined (8): the completion image and proof are due. */
    private boolean completed(Store.User u, int type) {
        int status = status(u, type);
        return status == 4 || status == 8;
    }

    private static String typeName(int type) {
        return type == 4 ? "教练员再教育" : type == 9 ? "教练员岗前培训" : type == 3 ? "考评员考前学习" : "道路运输从业人员继续教育";
    }

    private Reply statistics(Req req) {
        int type = req.intParam("category", 1);
        Store.User u = optionalUser(req);
        if (type == 2) return safetyStatistics(u);
        if (type == 7 || type == 11 || type == 12) return LinesHandler.statistics(store, u, type);
        if (type == 6) return PostHandler.statistics(store, u);
        if (type == 3) return ScoreHandler.hubStatistics(store, u);
        // the inspection-member hub (home module 5) studies the type-3 videos
        if (type == 5) type = 3;
        if (course(type) == null) return null;
        int status = status(u, type);
        JsonObject data = Reply.obj(
                "status", status,
                "studyType", status <= 2 ? "" : typeName(type),
                "studyTypeID", type,
                "needAllCount", String.valueOf(videoCount(type)),
                "haveCompleteCount", String.valueOf(u == null ? 0 : overCount(u, type)),
                "examCompleteTips", "您已通过本期考试",
                "studyImage", u == null ? "" : store.studyImage(u),
                "studyNotice", status == 2 ? "请先完成学员认证后再学习" : status == 3 ? "请先购买课程后再学习" : "",
                "isFoShanCoach", false,
                "certifyTips", "",
                "examNotBuyTips", "");
        return Reply.ok(data);
    }

    /** Daily safety (category 2): 1 not logged in, 2 not certified, 5 studying; the web course's link when the user's company uses it. */
    private Reply safetyStatistics(Store.User u) {
        int status = u == null ? 1 : !u.certified.contains(2) ? 2 : 5;
        return Reply.ok(Reply.obj(
                "status", status,
                "studyTypeID", 2,
                "studyNotice", status == 1 ? "请先登录" : status == 2 ? "请先完成学员认证后再学习" : "请按期完成每月安全教育学习",
                "tongAnHtmlUrl", u != null && status == 5 && store.safetyWebCourse(u) ? store.abs("m/home/my/study?user_id=" + u.id) : ""));
    }

    /** Code 100 (the detail screen closes) when the user may not study the type. */
    private Reply cannotStudy(Req req, int type) {
        int status = status(req.user, type);
        if (status == 2) return Reply.envelope(100, "请先完成学员认证", new JsonObject());
        if (status == 3) return Reply.envelope(100, "请先购买课程", new JsonObject());
        return null;
    }

    private Reply videoList(Req req, int type) {
        Reply no = cannotStudy(req, type);
        if (no != null) return no;
        JsonObject data = Reply.obj("companyList", new JsonArray(), "agencyList", new JsonArray(), "publicList", new JsonArray());
        boolean next = true;
        for (JsonElement e : chapters(type)) {
            JsonObject ch = e.getAsJsonObject();
            JsonArray list = new JsonArray();
            boolean chapterOver = true;
            for (JsonElement ve : ch.getAsJsonArray("videos")) {
                JsonObject v = ve.getAsJsonObject();
                String id = Store.str(v, "videoID");
                boolean over = store.videoOver(req.user, id);
                int seconds = store.studySeconds(req.user, id);
                // type 6 is watched in order: the first video not over opens too
                boolean open = over || seconds > 0 || type == 6 && next;
                next &= over;
                chapterOver &= over;
                list.add(Reply.obj(
                        "videoID", id,
                        "videoTitle", Store.str(v, "videoTitle"),
                        "videoImage", store.abs(Store.str(v, "videoImage")),
                        "videoIsOver", over ? 1 : 0,
                        "videoIsWatch", open,
                        "videoAllTime", v.get("videoTime").getAsInt(),
                        "videoPlayTime", seconds));
            }
            data.getAsJsonArray(Store.str(ch, "group") + "List").add(Reply.obj(
                    "chapterID", Store.str(ch, "chapterID"),
                    "chapterTitle", Store.str(ch, "chapterTitle"),
                    "chapterIsOver", chapterOver ? 1 : 0,
                    "list", list));
        }
        return Reply.ok(data);
    }

    private Reply videoInfo(Req req, int type) {
        Reply no = cannotStudy(req, type);
        if (no != null) return no;
        String id = req.param("video_id");
        JsonObject ch = chapterOf(type, id);
        if (ch == null) return Reply.fail("视频不存在");
        JsonObject v = video(ch, id);
        boolean over = store.videoOver(req.user, id);
        int photo = takePhotoType(type);
        String url = store.abs("static/video/" + id + ".mp4");
        JsonArray playUrls = new JsonArray();
        playUrls.add(Reply.obj("quality", "标清", "playurl", url));
        JsonArray list = new JsonArray();
        for (JsonElement e : ch.getAsJsonArray("videos")) {
            String vid = Store.str(e.getAsJsonObject(), "videoID");
            list.add(Reply.obj("videoID", vid, "videoTitle", Store.str(e.getAsJsonObject(), "videoTitle"),
                    "isOver", store.videoOver(req.user, vid) ? "1" : "0"));
        }
        JsonObject info = Reply.obj(
                "videoID", id,
                "videoChapter", ch.get("chapterID").getAsString(),
                "videoTitle", Store.str(v, "videoTitle"),
                "videoDesc", Store.str(v, "videoDesc"),
                "videoUrl", url,
                "playUrlArr", playUrls,
                // the CC player (types 4 and 9) plays by this id
                "videoCcid", Store.str(v, "videoCcid"),
                "videoImage", store.abs(Store.str(v, "videoImage")),
                "videoTime", v.get("videoTime").getAsInt(),
                "videoView", 0,
                "isOver", over ? 1 : 0,
                "videoPlayTime", over ? 0 : store.studySeconds(req.user, id),
                "gatherTime", 30 * 60,
                "isTakePhoto", photo != 0 ? 1 : 0,
                // types 3 and 10 play by VID with temporary keys, issued per answer
                "videoCode", Store.str(v, "videoCode"),
                "accessKeyId", "STS.stub",
                "accessKeySecret", "stub",
                "securityToken", "sts" + store.nextFileId++);
        JsonObject data = Reply.obj("videoInfo", info, "videoList", list, "takePhotoType", photo, "isPhoto", photo != 0,
                "speedSwitch", false);
        // type 6 reads its photo points from the course's confArr
        if (course(type).has("confArr")) data.add("confArr", course(type).get("confArr"));
        return Reply.ok(data);
    }

    /**
     * A study record: the furthest second reached is kept; the whole length ends the video once
     * one of its records came with a photo this user gathered, when the type asks for photos.
     * Once every video of the type is over the answer carries the tip to sit the exam.
     */
    private Reply studyRecord(Req req, int type) {
        Reply no = cannotStudy(req, type);
        if (no != null) return no;
        String id = req.param("video_id");
        JsonObject ch = chapterOf(type, id);
        if (ch == null) return Reply.fail("视频不存在");
        int length = video(ch, id).get("videoTime").getAsInt();
        int playTime = Math.max(0, Math.min(req.intParam("play_time", 0), length));
        String gathered = req.param("gather_image");
        if (!gathered.isEmpty() && !store.gatheredBy(req.user, gathered)) return Reply.fail("采集照片无效");
        if (!gathered.isEmpty()) store.addVideoPhoto(req.user, id);
        boolean photoOk = takePhotoType(type) == 0 || store.videoPhoto(req.user, id);
        store.recordStudy(req.user, id, playTime, playTime >= length && photoOk);
        boolean all = overCount(req.user, type) == videoCount(type);
        String tips = !all || type == 10 ? "" : type == 3 ? "您已学完考评员全部课程！" : "您已学完本期全部课程，请尽快参加课程考试！";
        return Reply.ok("保存成功", Reply.obj("tips", tips));
    }

    /** Public-benefit videos (type 10): open to guests; a guest's study record is not kept. */
    private Reply welfare(Req req) {
        req.user = optionalUser(req);
        switch (req.path) {
            case "app/welfareVideo/videoList":
                return videoList(req, 10);
            case "app/welfareVideo/videoInfo":
                return videoInfo(req, 10);
            case "app/welfareVideo/saveVideoRecord":
                return req.user == null ? Reply.ok(Reply.obj("tips", "")) : studyRecord(req, 10);
        }
        return null;
    }

    /** The inspection-member progress: the chapters watched through, the videos and minutes studied. */
    private Reply assessComplete(Req req) {
        JsonArray done = new JsonArray();
        int seconds = 0, total = 0;
        for (JsonElement e : chapters(3)) {
            JsonObject ch = e.getAsJsonObject();
            boolean over = true;
            for (JsonElement ve : ch.getAsJsonArray("videos")) {
                String id = Store.str(ve.getAsJsonObject(), "videoID");
                over &= store.videoOver(req.user, id);
                seconds += store.studySeconds(req.user, id);
                total += ve.getAsJsonObject().get("videoTime").getAsInt();
            }
            if (over) done.add(Reply.obj("title", Store.str(ch, "chapterTitle"), "desc", "本章视频已全部学完"));
        }
        return Reply.ok(Reply.obj("completeList", done, "progress", Reply.obj(
                "studyPeriod", String.valueOf(overCount(req.user, 3)), "totalPeriod", String.valueOf(videoCount(3)),
                "studyDuration", String.valueOf(seconds / 60), "totalDuration", String.valueOf(total / 60))));
    }

    /** A face photo: stored and counted (not compared), answered with its path and a watermarked copy's path. */
    private Reply gather(Req req) {
        Req.Upload f = req.files.get("image");
        if (f == null || f.bytes.length == 0) return Reply.fail("请上传照片");
        String path = "static/gather/" + req.user.id + "_" + store.nextFileId++ + ".jpg";
        store.putFile(path, f.contentType, f.bytes);
        store.addGathered(req.user, path);
        // Both fields carry the same stored path, because no watermarked copy is made here. A
        // client asking for water_image gets back the unmarked upload.
        return Reply.ok("采集成功", Reply.obj("gather_image", path, "water_image", path));
    }

    /** The completion image of the type once all its videos are over. */
    private Reply completeImage(Req req, int type) {
        JsonArray list = new JsonArray();
        if (completed(req.user, type)) {
            String path = "static/complete/" + req.user.id + "_" + type + ".png";
            if (store.file(path) == null) {
                store.putFile(path, "image/png", Png.encode(600, 400, Png.picture(600, 400, Png.parseColor("#2E9E6A"))));
            }
            list.add(Reply.obj("completeImage", store.abs(path), "trueName", "", "credNum", "", "workType", typeName(type),
                    "cycleStage", ""));
        }
        return Reply.ok(Reply.obj("imageList", list));
    }

    /** The continuing-education proof once its videos are over. */
    private Reply qualifiedList(Req req) {
        JsonArray list = new JsonArray();
        if (completed(req.user, 1)) {
            list.add(Reply.obj(
                    "qualifiedID", req.user.id + "_1",
                    "serverTitle", typeName(1) + "证明",
                    "serverDesc", "已完成全部" + videoCount(1) + "学时视频学习",
                    "serverImage", store.abs("static/image/course_1.png"),
                    "shareStageUrl", store.abs("wap/qualified/stage?id=" + req.user.id),
                    "shareCycleUrl", store.abs("wap/qualified/cycle?id=" + req.user.id)));
        }
        return Reply.ok(Reply.obj("qualified_list", list));
    }

    /** The user's question under a video with its replies; feedbackInfo null when none asked. */
    private Reply feedbackReplies(Req req) {
        Store.VideoAsk ask = store.videoAsk(req.user, req.param("video_id"));
        if (ask == null) return Reply.ok(Reply.obj("feedbackInfo", null));
        JsonArray replies = new JsonArray();
        for (Store.FeedbackReply r : ask.replies) {
            replies.add(Reply.obj("content", r.content, "createTime", r.createTime,
                    "operatorType", r.operatorType, "imageArr", r.images));
        }
        return Reply.ok(Reply.obj("feedbackInfo", Reply.obj("feedbackID", ask.id, "content", ask.content,
                "imageArr", ask.images, "createTime", ask.createTime, "status", 1, "statusValue", "待回复"),
                "replyList", replies));
    }

    /** A follow-up under the user's own question (feedback_id is the question's id). */
    private Reply replyFeedback(Req req) {
        Store.VideoAsk ask = store.videoAskById(req.user, req.param("feedback_id"));
        if (ask == null) return Reply.fail("提问不存在");
        String content = req.param("content");
        if (content.isEmpty()) return Reply.fail("请输入追问内容");
        List<String> images = new ArrayList<>();
        for (int i = 0; !req.param("image[" + i + "]").isEmpty(); i++) images.add(req.param("image[" + i + "]"));
        ask.replies.add(new Store.FeedbackReply(content, images, Store.now(), 1));
        return Reply.ok("发送成功", new JsonObject());
    }

    private Reply submitFeedback(Req req) {
        String id = req.param("video_id");
        String content = req.param("content");
        if (content.isEmpty()) return Reply.fail("请输入问题内容");
        if (chapterOf(1, id) == null && chapterOf(4, id) == null && chapterOf(9, id) == null
                && chapterOf(10, id) == null) return Reply.fail("视频不存在");
        List<String> images = new ArrayList<>();
        for (int i = 0; !req.param("image[" + i + "]").isEmpty(); i++) images.add(req.param("image[" + i + "]"));
        store.addVideoAsk(req.user, id, content, images);
        return Reply.ok("提交成功", new JsonObject());
    }
}
