// Backend stand-in (the app's real server can't be had here): full-score and review education
// (home module 3, learner certification type 5) — the hub's gate, the timed study's statistics and
// saves, the course videos and the exam paper (seed "fullScore"). The programme (1 full-score,
// 2 review) is the one the learner certified for (the submission's study_type). Time is counted
// by the app; a save under 5 minutes is refused, one stretch counts at most 3 hours.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

final class ScoreHandler extends BaseHandler {
    /** The shortest save and the longest stretch, in seconds; a day's study is 3 hours. */
    private static final int MIN_SAVE = 300;
    private static final int MAX_STRETCH = 3 * 60 * 60;

    ScoreHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/fullScore/timing", "app/fullScore/studyStatistics",
                "app/eEducation/examQuestion", "app/eEducation/videoList", "app/eEducation/videoInfo"};
    }

    @Override
    Reply serve(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        if (!req.user.certified.contains(5)) return Reply.fail("请先完成学员认证");
        switch (req.path) {
            case "app/fullScore/timing":
                return saveTiming(req);
            case "app/fullScore/studyStatistics":
                return Reply.ok(statistics(store, req.user));
            case "app/eEducation/examQuestion":
                return Reply.ok(Reply.obj("questionList", store.seedObject("fullScore").getAsJsonArray("questions").deepCopy()));
            case "app/eEducation/videoList":
                return videoList(req.user);
            case "app/eEducation/videoInfo":
                return videoInfo(req.user, req.param("video_id"));
        }
        return null;
    }

    /** The programme the user certified for: the submission's study_type, 1 (full-score) if none. */
    private static int programme(Store store, Store.User u) {
        Store.Cert c = store.cert(u, 5);
        String t = c == null ? null : c.fields.get("study_type");
        return "2".equals(t) ? 2 : 1;
    }

    private static JsonObject programmeOf(Store store, int studyType) {
        for (JsonElement e : store.seedObject("fullScore").getAsJsonArray("programmes")) {
            if (e.getAsJsonObject().get("studyType").getAsInt() == studyType) return e.getAsJsonObject();
        }
        return null;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** All saved time, today's, and the days studied. */
    private static JsonObject statistics(Store store, Store.User u) {
        int all = 0, today = 0;
        Set<String> days = new HashSet<>();
        for (Store.Timing t : store.timings(u)) {
            all += t.seconds;
            if (t.day.equals(today())) today += t.seconds;
            days.add(t.day);
        }
        return Reply.obj(
                "auditedDuration", all,
                "unauditedDuration", 0,
                "todayDuration", Math.min(today, MAX_STRETCH),
                "studyDay", days.size(),
                "everydayDuration", MAX_STRETCH,
                "needStudyAllDay", programmeOf(store, programme(store, u)).get("needStudyAllDay").getAsInt());
    }

    /**
     * The hub's gate (EDUCATION_STUDY_STATISTICS, category 3): 1 not logged in, 2 not certified,
     * 3 submitted and not passed, 5 studying, 6 the days all studied; studyTypeID the programme.
     */
    static Reply hubStatistics(Store store, Store.User u) {
        Store.Cert c = store.cert(u, 5);
        int status;
        String notice;
        if (u == null) {
            status = 1;
            notice = "请先登录";
        } else if (!u.certified.contains(5) && c == null) {
            status = 2;
            notice = "请先完成学员认证后再学习";
        } else if (!u.certified.contains(5)) {
            status = 3;
            notice = c.status == 3 ? "学员认证未通过，请修改后重新提交" : "学员认证审核中，请耐心等待";
        } else {
            JsonObject s = statistics(store, u);
            int need = s.get("needStudyAllDay").getAsInt();
            int done = s.get("studyDay").getAsInt();
            status = done >= need ? 6 : 5;
            notice = status == 6 ? "您已完成全部学习天数，请参加考试" : "已学习" + done + "天，共需学习" + need + "天";
        }
        int type = u == null ? 1 : programme(store, u);
        return Reply.ok(Reply.obj(
                "status", status,
                "studyTypeID", type,
                "studyType", Store.str(programmeOf(store, type), "name"),
                "studyNotice", notice));
    }

    private Reply saveTiming(Req req) {
        int type = req.intParam("timing_type", 0);
        int seconds = req.intParam("study_duration", 0);
        if (type != 1 && type != 2) return Reply.fail("计时类型错误");
        if (seconds < MIN_SAVE) return Reply.fail("学习时间少于5分钟，无法保存");
        store.addTiming(req.user, type, Math.min(seconds, MAX_STRETCH));
        return Reply.ok("保存成功", statistics(store, req.user));
    }

    private JsonArray chapters() {
        return store.seedObject("fullScore").getAsJsonArray("chapters");
    }

    /** Each video with the user's stored records of it. */
    private Reply videoList(Store.User u) {
        JsonArray list = new JsonArray();
        for (JsonElement e : chapters()) {
            JsonObject ch = e.getAsJsonObject();
            JsonArray videos = new JsonArray();
            boolean chapterOver = true;
            for (JsonElement ve : ch.getAsJsonArray("videos")) {
                JsonObject v = ve.getAsJsonObject();
                String id = Store.str(v, "videoID");
                boolean over = store.videoOver(u, id);
                chapterOver &= over;
                videos.add(Reply.obj(
                        "videoID", id,
                        "videoTitle", Store.str(v, "videoTitle"),
                        "videoImage", store.abs(Store.str(v, "videoImage")),
                        "videoIsOver", over ? 1 : 0,
                        "videoIsWatch", true,
                        "videoAllTime", v.get("videoTime").getAsInt(),
                        "videoPlayTime", store.studySeconds(u, id)));
            }
            list.add(Reply.obj("chapterID", Store.str(ch, "chapterID"), "chapterTitle", Store.str(ch, "chapterTitle"),
                    "chapterIsOver", chapterOver ? 1 : 0, "list", videos));
        }
        return Reply.ok(Reply.obj("videoList", list));
    }

    private Reply videoInfo(Store.User u, String id) {
        for (JsonElement e : chapters()) {
            JsonObject ch = e.getAsJsonObject();
            JsonObject found = null;
            JsonArray list = new JsonArray();
            for (JsonElement ve : ch.getAsJsonArray("videos")) {
                JsonObject v = ve.getAsJsonObject();
                if (Store.str(v, "videoID").equals(id)) found = v;
                list.add(Reply.obj("videoID", Store.str(v, "videoID"), "videoTitle", Store.str(v, "videoTitle"),
                        "isOver", store.videoOver(u, Store.str(v, "videoID")) ? "1" : "0"));
            }
            if (found == null) continue;
            JsonObject info = Reply.obj(
                    "videoID", id,
                    "videoTitle", Store.str(found, "videoTitle"),
                    "videoDesc", Store.str(found, "videoDesc"),
                    "videoUrl", store.abs("static/video/" + id + ".mp4"),
                    "videoImage", store.abs(Store.str(found, "videoImage")),
                    "videoTime", found.get("videoTime").getAsInt(),
                    "isOver", store.videoOver(u, id) ? 1 : 0,
                    "videoPlayTime", store.studySeconds(u, id));
            return Reply.ok(Reply.obj("videoInfo", info, "videoList", list));
        }
        return Reply.fail("视频不存在");
    }
}
