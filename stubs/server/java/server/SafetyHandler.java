// Backend stand-in (the app's real server can't be had here): daily safety study (category 2) —
// the plans of seed "safetyPlans" (a plan not yet open carries its tips), the class a user opens
// from a plan, its plan videos, company materials, study photo, gathered photos, signature and
// completion image; and the web safety course: a plain page that calls the app's TongAnBridge,
// with its face-photo upload tied to the page's JSESSIONID. Progress is computed from the records
// stored; a gathered photo is stored and counted, not judged.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class SafetyHandler extends BaseHandler {

    /** Web course sessions: JSESSIONID -> user id. */
    private final Map<String, String> webSessions = new HashMap<>();

    SafetyHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/safetyTrainNew/learningClass", "app/safetyTrainNew/historyClass",
                "app/safetyTrainNew/openClass", "app/safetyTrainNew/classInfo", "app/safetyTrainNew/updateStudyImage",
                "app/safetyTrainNew/planVideoList", "app/safetyTrainNew/planVideoInfo",
                "app/safetyTrainNew/savePlanVideoRecord", "app/safetyTrainNew/companyMaterialList",
                "app/safetyTrainNew/saveMaterialRecord", "app/safetyTrainNew/signatureComplete",
                "app/safetyTrainNew/completeImage", "app/safetyTrainNew/examQuestion",
                "app/safetyTrainNew/classExamInfo", "app/safetyTrainNew/saveExam", "app/upload/dailyGather", "m/home/",
                "app/safetyTrain/videoList", "app/safetyTrainNew/companyMaterialInfo"};
    }

    @Override
    Reply serve(Req req) {
        if (req.path.startsWith("m/home/")) return web(req);
        Reply denied = login(req);
        if (denied != null) return denied;
        String last = req.path.substring(req.path.lastIndexOf('/') + 1);
        if (last.equals("dailyGather")) return gather(req);
        if (!req.user.certified.contains(2)) return Reply.fail("请先完成学员认证");
        switch (last) {
            case "learningClass":
                return classList(req, false);
            case "historyClass":
                return classList(req, true);
            case "openClass": {
                JsonObject plan = plan(req.param("plan_id"));
                if (plan == null) return Reply.fail("计划不存在");
                if (!plan.get("open").getAsBoolean()) return Reply.fail(Store.str(plan, "notStudyTips"));
                return Reply.ok(Reply.obj("classID", store.openSafetyClass(req.user, Store.str(plan, "planID")).id));
            }
            case "updateStudyImage": {
                String image = req.param("study_image");
                if (image.isEmpty() || store.file(image) == null) return Reply.fail("请上传学习照片");
                store.safetyImages.put(req.user.id, image);
                return Reply.ok("提交成功", new JsonObject());
            }
            case "completeImage":
                return completeImage(req);
            case "videoList":
                return oldVideoList(req);
        }
        // the older safety train names no class: the user's class whose plan has the material
        String classID = req.param("class_id");
        Store.SafetyClass c = classID.isEmpty() ? materialClass(store, req.user, req.param("material_id")) : store.safetyClass(classID);
        if (c == null || !c.userId.equals(req.user.id)) return Reply.fail("班级不存在");
        JsonObject plan = plan(c.planID);
        switch (last) {
            case "classInfo":
                return classInfo(c, plan);
            case "planVideoList":
                return videoList(c, plan);
            case "planVideoInfo":
                return videoInfo(req, c, plan);
            case "savePlanVideoRecord":
                return saveVideoRecord(req, c, plan);
            case "companyMaterialList":
                return materialList(c, plan);
            case "companyMaterialInfo":
                return materialInfo(req, c, plan);
            case "saveMaterialRecord":
                return saveMaterialRecord(req, c, plan);
            case "examQuestion":
            case "classExamInfo":
                return examPaper(c, plan);
            case "saveExam":
                return saveExam(req, c, plan);
            case "signatureComplete": {
                String image = req.param("signature_image");
                if (image.isEmpty() || store.file(image) == null) return Reply.fail("请先签名");
                c.signImage = image;
                return Reply.ok("签名成功", new JsonObject());
            }
        }
        return null;
    }

    // ---- the catalogue ----

    private JsonObject plan(String planID) {
        for (JsonElement e : store.seedArray("safetyPlans")) {
            if (Store.str(e.getAsJsonObject(), "planID").equals(planID)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject conf() {
        return store.seedObject("safetyConf");
    }

    private boolean examNeeded() {
        return conf().get("isExam").getAsInt() == 1;
    }

    private static JsonObject video(JsonObject plan, String videoID) {
        for (JsonElement v : plan.getAsJsonArray("videos")) {
            if (Store.str(v.getAsJsonObject(), "videoID").equals(videoID)) return v.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray materials(JsonObject plan) {
        return plan.has("company") ? plan.getAsJsonObject("company").getAsJsonArray("materials") : new JsonArray();
    }

    /** The open plans with video materials (fileType 1): the older safety train's study. */
    private static JsonArray oldPlans(Store store) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.seedArray("safetyPlans")) {
            JsonObject plan = e.getAsJsonObject();
            if (plan.get("open").getAsBoolean() && videoMaterials(plan).size() > 0) out.add(plan);
        }
        return out;
    }

    private static JsonArray videoMaterials(JsonObject plan) {
        JsonArray out = new JsonArray();
        for (JsonElement m : materials(plan)) if (m.getAsJsonObject().get("fileType").getAsInt() == 1) out.add(m);
        return out;
    }

    private static Store.SafetyClass materialClass(Store store, Store.User u, String materialID) {
        for (JsonElement e : store.seedArray("safetyPlans")) {
            JsonObject plan = e.getAsJsonObject();
            for (JsonElement m : materials(plan)) {
                if (Store.str(m.getAsJsonObject(), "materialID").equals(materialID)) {
                    return store.safetyClass(u, Store.str(plan, "planID"));
                }
            }
        }
        return null;
    }

    /**
     * The older safety train's state, as the old home data's dailyStatus: 2 not certified, 3 no
     * course open, 4 video materials not yet read through, 6 its exam (line 2) passed, else 1.
     */
    static int oldTrainStatus(Store store, Store.User u) {
        if (!u.certified.contains(2)) return 2;
        JsonArray plans = oldPlans(store);
        if (plans.size() == 0) return 3;
        for (JsonElement e : plans) {
            Store.SafetyClass c = store.safetyClass(u, Store.str(e.getAsJsonObject(), "planID"));
            for (JsonElement m : videoMaterials(e.getAsJsonObject())) {
                JsonObject o = m.getAsJsonObject();
                if (c == null || store.materialSeconds(c, Store.str(o, "materialID")) < o.get("allStudyDuration").getAsInt()) return 4;
            }
        }
        JsonObject exam = store.seedObject("lines").getAsJsonObject("exams").getAsJsonObject("2").getAsJsonObject("0");
        for (Store.Exam x : store.exams(u)) {
            if (x.line == 2 && x.section.equals("0") && x.score >= Integer.parseInt(Store.str(exam, "examPassScore"))) return 6;
        }
        return 1;
    }

    // ---- progress ----

    private boolean videoOver(Store.SafetyClass c, String videoID) {
        return store.videoOver(store.userById(c.userId), c.id + "/" + videoID);
    }

    private double videoRate(Store.SafetyClass c, JsonObject plan) {
        JsonArray videos = plan.getAsJsonArray("videos");
        int over = 0;
        for (JsonElement v : videos) if (videoOver(c, Store.str(v.getAsJsonObject(), "videoID"))) over++;
        return videos.size() == 0 ? 1 : (double) over / videos.size();
    }

    private double materialRate(Store.SafetyClass c, JsonObject plan) {
        JsonArray list = materials(plan);
        int over = 0;
        for (JsonElement m : list) {
            JsonObject o = m.getAsJsonObject();
            if (store.materialSeconds(c, Store.str(o, "materialID")) >= o.get("allStudyDuration").getAsInt()) over++;
        }
        return list.size() == 0 ? 1 : (double) over / list.size();
    }

    private boolean complete(Store.SafetyClass c, JsonObject plan) {
        return videoRate(c, plan) == 1 && materialRate(c, plan) == 1 && (!examNeeded() || c.examPassed)
                && (!plan.get("isSignature").getAsBoolean() || !c.signImage.isEmpty());
    }

    private JsonObject classBean(Store.SafetyClass c, JsonObject plan) {
        return Reply.obj(
                "classID", c == null ? "0" : c.id,
                "planID", Store.str(plan, "planID"),
                "title", Store.str(plan, "title"),
                "startTime", Store.str(plan, "startTime"),
                "endTime", Store.str(plan, "endTime"),
                "videoContent", Store.str(plan, "videoContent"),
                "notStudyTips", Store.str(plan, "notStudyTips"),
                "videoRate", c == null ? 0 : videoRate(c, plan),
                "examRate", c != null && c.examPassed ? 1 : 0,
                "isComplete", c != null && complete(c, plan),
                "isSignature", plan.get("isSignature").getAsBoolean(),
                "isStudy", plan.get("open").getAsBoolean());
    }

    // ---- answers ----

    /** The open and coming plans with the user's classes; the history lists the classes opened. */
    private Reply classList(Req req, boolean history) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.seedArray("safetyPlans")) {
            JsonObject plan = e.getAsJsonObject();
            Store.SafetyClass c = store.safetyClass(req.user, Store.str(plan, "planID"));
            if (!history || c != null) list.add(classBean(c, plan));
        }
        String image = store.safetyImages.get(req.user.id);
        JsonObject student = Reply.obj(
                "trueName", req.user.phone,
                "studentNo", "D" + req.user.id,
                "image", image == null ? "" : store.abs(image),
                "confArr", conf());
        return Reply.ok(Reply.obj("studentInfo", student, "confArr", conf(), "classList", list));
    }

    private Reply classInfo(Store.SafetyClass c, JsonObject plan) {
        JsonObject data = Reply.obj("confArr", conf(), "classInfo", classBean(c, plan),
                "classPlan", Reply.obj("planID", Store.str(plan, "planID"), "title", "视频课程",
                        "rate", videoRate(c, plan)));
        if (plan.has("company")) {
            JsonObject company = plan.getAsJsonObject("company");
            data.add("classCompany", Reply.obj("classCompanyID", Store.str(company, "classCompanyID"),
                    "title", Store.str(company, "title"), "rate", materialRate(c, plan)));
        }
        if (plan.has("exam")) {
            JsonObject exam = plan.getAsJsonObject("exam");
            data.add("classExam", Reply.obj("classExamID", Store.str(exam, "classExamID"), "title", Store.str(exam, "title"),
                    "passScore", Store.str(exam, "passScore"), "examTime", exam.get("examTime").getAsInt(),
                    "rate", c.examPassed ? 1 : 0));
        }
        return Reply.ok(data);
    }

    private Reply videoList(Store.SafetyClass c, JsonObject plan) {
        Store.User u = store.userById(c.userId);
        JsonArray list = new JsonArray();
        boolean allOver = true;
        for (JsonElement e : plan.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            String id = Store.str(v, "videoID");
            boolean over = videoOver(c, id);
            int seconds = store.studySeconds(u, c.id + "/" + id);
            allOver &= over;
            list.add(Reply.obj("videoID", id, "videoTitle", Store.str(v, "videoTitle"),
                    "videoImage", store.abs(Store.str(v, "videoImage")), "videoIsOver", over ? 1 : 0,
                    "videoIsWatch", over || seconds > 0, "videoAllTime", v.get("videoTime").getAsInt(),
                    "videoPlayTime", seconds));
        }
        JsonArray chapters = new JsonArray();
        chapters.add(Reply.obj("chapterID", Store.str(plan, "planID"), "chapterTitle", Store.str(plan, "title"),
                "chapterIsOver", allOver ? 1 : 0, "list", list));
        return Reply.ok(Reply.obj("videoList", chapters));
    }

    private Reply videoInfo(Req req, Store.SafetyClass c, JsonObject plan) {
        String id = req.param("video_id");
        JsonObject v = video(plan, id);
        if (v == null) return Reply.fail("视频不存在");
        boolean over = videoOver(c, id);
        String url = store.abs("static/video/" + id + ".mp4");
        JsonArray playUrls = new JsonArray();
        playUrls.add(Reply.obj("quality", "标清", "playurl", url));
        JsonArray list = new JsonArray();
        for (JsonElement e : plan.getAsJsonArray("videos")) {
            String vid = Store.str(e.getAsJsonObject(), "videoID");
            list.add(Reply.obj("videoID", vid, "videoTitle", Store.str(e.getAsJsonObject(), "videoTitle"),
                    "isOver", videoOver(c, vid) ? "1" : "0"));
        }
        JsonObject info = Reply.obj(
                "videoID", id,
                "videoTitle", Store.str(v, "videoTitle"),
                "videoDesc", Store.str(v, "videoDesc"),
                "videoImage", store.abs(Store.str(v, "videoImage")),
                "videoCcid", Store.str(v, "videoCcid"),
                "videoTime", v.get("videoTime").getAsInt(),
                "videoPlayTime", store.studySeconds(req.user, c.id + "/" + id),
                "isOver", over ? 1 : 0,
                "isTakePhoto", conf().get("takePhotoType").getAsInt() != 0 ? 1 : 0,
                "playUrlArr", playUrls);
        return Reply.ok(Reply.obj("confArr", conf(), "videoInfo", info, "videoList", list, "speedSwitch", false));
    }

    /**
     * The furthest second is kept; the whole length ends the video once a photo gathered by this
     * user came with a record of the class (the screen checks the face once, before the first
     * video it plays). With every video over the answer asks for the exam.
     */
    private Reply saveVideoRecord(Req req, Store.SafetyClass c, JsonObject plan) {
        String id = req.param("video_id");
        JsonObject v = video(plan, id);
        if (v == null) return Reply.fail("视频不存在");
        String gathered = req.param("gather_image");
        if (!gathered.isEmpty()) {
            if (!store.gatheredBy(req.user, gathered)) return Reply.fail("采集照片无效");
            c.photoGathered = true;
        }
        int length = v.get("videoTime").getAsInt();
        int playTime = Math.max(0, Math.min(req.intParam("play_time", 0), length));
        boolean photoOk = conf().get("takePhotoType").getAsInt() == 0 || c.photoGathered;
        store.recordStudy(req.user, c.id + "/" + id, playTime, playTime >= length && photoOk);
        String tips = videoRate(c, plan) == 1 && examNeeded() && !c.examPassed ? "您已学完本期视频课程，请尽快参加考试！" : "";
        return Reply.ok("保存成功", Reply.obj("tips", tips));
    }

    private Reply materialList(Store.SafetyClass c, JsonObject plan) {
        JsonArray list = new JsonArray();
        for (JsonElement e : materials(plan)) {
            JsonObject m = e.getAsJsonObject();
            String id = Store.str(m, "materialID");
            String path = "static/safety/material/" + id + ".pdf";
            if (store.file(path) == null) {
                store.putFile(path, "application/pdf", Pdf.text(Store.str(m, "materialTitle")));
            }
            int all = m.get("allStudyDuration").getAsInt();
            int seconds = store.materialSeconds(c, id);
            list.add(Reply.obj("materialID", id, "materialTitle", Store.str(m, "materialTitle"),
                    "fileType", m.get("fileType").getAsInt(), "fileTypeValue", Store.str(m, "fileTypeValue"),
                    "filePath", store.abs(path), "allStudyDuration", all, "lastStudyDuration", seconds,
                    "isOver", seconds >= all));
        }
        return Reply.ok(Reply.obj("classInfo", classBean(c, plan), "materialList", list));
    }

    /** One material to study (a video material plays from here); its seconds read so far. */
    private Reply materialInfo(Req req, Store.SafetyClass c, JsonObject plan) {
        String id = req.param("material_id");
        for (JsonElement e : materials(plan)) {
            JsonObject m = e.getAsJsonObject();
            if (!Store.str(m, "materialID").equals(id)) continue;
            int type = m.get("fileType").getAsInt();
            int all = m.get("allStudyDuration").getAsInt();
            int seconds = store.materialSeconds(c, id);
            String path = type == 1 ? "static/video/" + id + ".mp4" : "static/safety/material/" + id + ".pdf";
            return Reply.ok(Reply.obj("confArr", conf(), "materialInfo", Reply.obj("materialID", id,
                    "materialTitle", Store.str(m, "materialTitle"), "fileType", type,
                    "fileTypeValue", Store.str(m, "fileTypeValue"), "filePath", store.abs(path),
                    "allStudyDuration", all, "lastStudyDuration", seconds, "isOver", seconds >= all)));
        }
        return Reply.fail("资料不存在");
    }

    /**
     * The older safety train's list (no classes there): each open plan's video materials as one
     * chapter, the plan's class opened on this first study.
     */
    private Reply oldVideoList(Req req) {
        JsonArray chapters = new JsonArray();
        for (JsonElement e : oldPlans(store)) {
            JsonObject plan = e.getAsJsonObject();
            Store.SafetyClass c = store.openSafetyClass(req.user, Store.str(plan, "planID"));
            JsonArray list = new JsonArray();
            boolean allOver = true;
            for (JsonElement m : videoMaterials(plan)) {
                JsonObject o = m.getAsJsonObject();
                String id = Store.str(o, "materialID");
                int all = o.get("allStudyDuration").getAsInt();
                int seconds = store.materialSeconds(c, id);
                allOver &= seconds >= all;
                list.add(Reply.obj("videoID", id, "videoTitle", Store.str(o, "materialTitle"), "videoImage", "",
                        "videoIsOver", seconds >= all ? 1 : 0, "videoIsWatch", true, "videoAllTime", all,
                        "videoPlayTime", seconds));
            }
            chapters.add(Reply.obj("chapterID", Store.str(plan, "planID"), "chapterTitle", Store.str(plan, "title"),
                    "chapterIsOver", allOver ? 1 : 0, "list", list));
        }
        return Reply.ok(Reply.obj("companyList", chapters, "agencyList", new JsonArray(), "publicList", new JsonArray()));
    }

    private Reply saveMaterialRecord(Req req, Store.SafetyClass c, JsonObject plan) {
        String id = req.param("material_id");
        for (JsonElement e : materials(plan)) {
            JsonObject m = e.getAsJsonObject();
            if (Store.str(m, "materialID").equals(id)) {
                int all = m.get("allStudyDuration").getAsInt();
                store.recordMaterial(c, id, Math.max(0, Math.min(req.intParam("play_time", 0), all)));
                return Reply.ok("保存成功", new JsonObject());
            }
        }
        return Reply.fail("资料不存在");
    }

    /** The plan's exam paper, once its videos and company materials are done. */
    private Reply examPaper(Store.SafetyClass c, JsonObject plan) {
        if (!plan.has("exam")) return Reply.fail("本期课程无考试");
        if (videoRate(c, plan) < 1 || materialRate(c, plan) < 1) return Reply.fail("请先完成本期视频和企业课程学习");
        return Reply.ok(Reply.obj("questionList", plan.getAsJsonObject("exam").getAsJsonArray("questions")));
    }

    /** The hand-in, scored against the plan's exam answers and stored; a pass counts in the class. */
    private Reply saveExam(Req req, Store.SafetyClass c, JsonObject plan) {
        if (!plan.has("exam")) return Reply.fail("本期课程无考试");
        if (videoRate(c, plan) < 1 || materialRate(c, plan) < 1) return Reply.fail("请先完成本期视频和企业课程学习");
        JsonObject exam = plan.getAsJsonObject("exam");
        java.util.Set<String> right = ExamHandler.right(req, exam.getAsJsonArray("questions"));
        if (right == null) return Reply.fail("试卷题目有误");
        int all = ExamHandler.split(req.param("all_question"), ",").size();
        int pass = Integer.parseInt(Store.str(exam, "passScore"));
        int score = Math.round(right.size() * 100f / all);
        store.addExam(new Store.Exam(req.user.id, 2, c.id, score, right.size(), all - right.size(), req.intParam("use_time", 0)));
        c.examPassed |= score >= pass;
        String tips = score < pass ? "本次考试未通过，请重新考试" : complete(c, plan) ? "恭喜您通过考试，已完成本期安全教育学习" : "恭喜您通过本次考试";
        return Reply.ok("交卷成功", Reply.obj("examScore", score, "passScore", pass, "rightNum", right.size(),
                "wrongNum", all - right.size(), "status", 0, "tips", tips));
    }

    /** The completion image of a completed class; with no class id, those of all the user's completed classes. */
    private Reply completeImage(Req req) {
        JsonArray list = new JsonArray();
        List<Store.SafetyClass> classes = new ArrayList<>();
        if (!req.param("class_id").isEmpty()) {
            classes.add(store.safetyClass(req.param("class_id")));
        } else {
            for (JsonElement e : store.seedArray("safetyPlans")) {
                classes.add(store.safetyClass(req.user, Store.str(e.getAsJsonObject(), "planID")));
            }
        }
        Store.Cert cert = store.cert(req.user, 2);
        String name = cert == null ? "" : cert.fields.getOrDefault("true_name", "");
        for (Store.SafetyClass c : classes) {
            if (c == null || !c.userId.equals(req.user.id) || !complete(c, plan(c.planID))) continue;
            String path = "static/complete/" + c.id + "_2.png";
            if (store.file(path) == null) {
                store.putFile(path, "image/png", Png.encode(600, 400, Png.picture(600, 400, Png.parseColor("#2E7DD1"))));
            }
            list.add(Reply.obj("completeImage", store.abs(path), "trueName", name, "credNum", "",
                    "workType", Store.str(plan(c.planID), "title"), "cycleStage", ""));
        }
        return Reply.ok(Reply.obj("imageList", list));
    }

    /** A face photo: stored and counted (not compared). */
    private Reply gather(Req req) {
        Req.Upload f = req.files.get("image");
        if (f == null || f.bytes.length == 0) return Reply.fail("请上传照片");
        String path = "static/gather/" + req.user.id + "_" + store.nextFileId++ + ".jpg";
        store.putFile(path, f.contentType, f.bytes);
        store.addGathered(req.user, path);
        return Reply.ok("采集成功", Reply.obj("gather_image", path, "water_image", path));
    }

    // ---- the web safety course ----

    /**
     * m/home/my/study?user_id=… : the course page, opening a session; m/home/my/facerecog/submit/
     * {clazzId}/{type} : the face photo as the whole body, with the session's JSESSIONID cookie.
     */
    private Reply web(Req req) {
        if (req.path.equals("m/home/my/study")) {
            Store.User u = store.userById(req.param("user_id"));
            if (u == null) return Reply.html(404, HomeHandler.page("404", "<p>学员不存在</p>"));
            String session = UUID.randomUUID().toString().replace("-", "");
            webSessions.put(session, u.id);
            return Reply.html(200, coursePage(session));
        }
        if (req.path.startsWith("m/home/my/facerecog/submit/")) {
            String[] parts = req.path.substring("m/home/my/facerecog/submit/".length()).split("/");
            String userId = webSessions.get(cookie(req, "JSESSIONID"));
            if (userId == null) return Reply.bytes("application/json;charset=utf-8", json("error", "会话已失效，请重新进入课程"));
            if (parts.length != 2 || req.body.length == 0) return Reply.bytes("application/json;charset=utf-8", json("error", "请上传照片"));
            Store.User u = store.userById(userId);
            String path = "static/gather/" + u.id + "_web" + parts[0] + "_" + store.nextFileId++ + ".jpg";
            store.putFile(path, "image/jpeg", req.body);
            store.addGathered(u, path);
            return Reply.bytes("application/json;charset=utf-8", json("ok", "识别成功"));
        }
        return null;
    }

    private static byte[] json(String status, String message) {
        return Reply.GSON.toJson(Reply.obj("status", status, "message", message)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String cookie(Req req, String name) {
        for (String part : req.header("Cookie").split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return "";
    }

    private static String coursePage(String session) {
        return HomeHandler.page("安全教育网络课程",
                "<p id=\"state\">请先完成人脸识别后学习</p>"
                        + "<button id=\"face\" onclick=\"TongAnBridge.recognition('2101','1')\">人脸识别</button>"
                        + "<button id=\"back\" onclick=\"TongAnBridge.back(true)\">返回</button>"
                        + "<script>"
                        + "TongAnBridge.setJSessionId('" + session + "');"
                        + "TongAnBridge.recognitionSuccess=function(){document.getElementById('state').innerText='识别成功，开始学习';};"
                        + "TongAnBridge.recognitionFailed=function(){document.getElementById('state').innerText='识别失败，请重试';};"
                        + "</script>");
    }
}
