// Backend stand-in (the app's real server can't be had here): the mock exams of the two-kinds line
// (8), car-hailing (11, by area_type) and dangerous goods (12, by target_type) — the paper drawn
// from the seed's question bank ("lines" → "bank") and the hand-in, scored against the bank's
// answers with the section's full marks and pass score ("lines" → "exams") and stored; the
// continuing-education exam (1, its bank's section "0"), once the course's videos are watched; and
// the two-kinds class exam (801), once the class's videos are watched: a pass completes the class;
// the coach exams (4, 9: watched through, handed in signed) and the older safety-train exam (the
// inspection member's, 3, once its videos are watched; else the daily-safety learner's, 2).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ExamHandler extends BaseHandler {

    ExamHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/twoKinds/examQuestion", "app/TwoKinds/saveExam",
                "app/student/examQuestion", "app/student/saveExam",
                "app/onlineCarHailing/examQuestion", "app/onlineCarHailing/saveExam",
                "app/dangerousGoods/examQuestion", "app/dangerousGoods/saveExam",
                "app/twoKindsVideo/examQuestion", "app/twoKindsVideo/saveExam",
                "app/coach/examQuestion", "app/coach/saveExamSignature",
                "app/coachPreWork/examQuestion", "app/coachPreWork/saveExamSignature",
                "app/safetyTrain/examQuestion", "app/safetyTrain/saveExam"};
    }

    @Override
    Reply serve(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        String path = req.path.toLowerCase();
        if (path.startsWith("app/twokindsvideo/")) return classExam(req);
        int line = path.startsWith("app/onlinecarhailing/") ? 11 : path.startsWith("app/dangerousgoods/") ? 12
                : path.startsWith("app/student/") ? 1 : path.startsWith("app/coachprework/") ? 9
                : path.startsWith("app/coach/") ? 4 : path.startsWith("app/safetytrain/") ? safetyLine(req.user) : 8;
        String section = line == 11 || line == 12 ? req.param(line == 11 ? "area_type" : "target_type") : "0";
        JsonElement exam = store.seedObject("lines").getAsJsonObject("exams").getAsJsonObject(String.valueOf(line)).get(section);
        if (exam == null) return Reply.fail("请选择考试科目");
        if (!mayTakeExam(req.user, line)) return Reply.fail("请先完成学员认证并购买课程");
        if ((line == 1 || line == 3 || line == 4 || line == 9) && !videosOver(req.user, line)) return Reply.fail("请先完成全部视频学习后再考试");
        JsonArray paper = paper(line, section);
        if (path.endsWith("/examquestion")) {
            JsonObject data = Reply.obj("questionList", paper);
            // continuing education, coaches, safety train: the student and the course's photo rule come with the paper
            if (line != 8 && line != 11 && line != 12) {
                data.addProperty("studentID", req.user.id);
                data.addProperty("takePhotoType", studyCourse(line).has("takePhotoType") ? studyCourse(line).get("takePhotoType").getAsInt() : 1);
            }
            return Reply.ok(data);
        }
        return save(req, line, section, exam.getAsJsonObject(), paper);
    }

    /**
     * Certified for the line and a paid course of it (for two-kinds the question course, studyType
     * 2; for its class exam, 801, the video course, studyType 1).
     */
    private boolean mayTakeExam(Store.User u, int line) {
        int type = line == 801 ? 8 : line;
        if (!u.certified.contains(type)) return false;
        // inspection members and daily-safety learners buy no course
        if (type == 2 || type == 3) return true;
        for (Store.Order o : store.orders(u.id)) {
            JsonObject c = o.kind.equals("course") && o.status() == 2 ? store.course(o.serverID) : null;
            if (c == null || c.get("type").getAsInt() != type) continue;
            if (type != 8 || (c.has("studyType") && c.get("studyType").getAsInt() == (line == 801 ? 1 : 2))) return true;
        }
        return false;
    }

    /** The course of seed "studyVideos" of the type (1, 3, 4, 9). */
    private JsonObject studyCourse(int type) {
        for (JsonElement e : store.seedArray("studyVideos")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    private boolean videosOver(Store.User u, int type) {
        for (JsonElement ch : studyCourse(type).getAsJsonArray("chapters")) {
            for (JsonElement v : ch.getAsJsonObject().getAsJsonArray("videos")) {
                if (!store.videoOver(u, Store.str(v.getAsJsonObject(), "videoID"))) return false;
            }
        }
        return true;
    }

    /**
     * The two-kinds class exam: the class of class_id, or (the hub asks without one) the first whose
     * videos are all watched and whose exam is not passed; the paper is the line's bank, scored with
     * the settings of "exams" → "801" and stored with the class id.
     */
    private Reply classExam(Req req) {
        if (!mayTakeExam(req.user, 801)) return Reply.fail("请先完成学员认证并购买课程");
        String id = req.param("class_id");
        JsonObject found = null;
        for (JsonElement e : store.seedObject("lines").getAsJsonArray("twoKindsClasses")) {
            JsonObject c = e.getAsJsonObject();
            String cid = Store.str(c, "classID");
            if (id.isEmpty() ? classVideosOver(req.user, c) && !store.twoKindsClassPassed(req.user, cid) : cid.equals(id)) {
                found = c;
                break;
            }
        }
        if (found == null && !id.isEmpty()) return Reply.fail("班级不存在");
        if (found == null || !classVideosOver(req.user, found)) return Reply.fail("请先完成本班级全部视频学习后再考核");
        JsonArray paper = paper(8, "0");
        if (req.path.endsWith("/examQuestion")) {
            return Reply.ok(Reply.obj("questionList", paper, "studentID", req.user.id, "takePhotoType", 1));
        }
        JsonObject exam = store.seedObject("lines").getAsJsonObject("exams").getAsJsonObject("801").getAsJsonObject("0");
        return save(req, 801, Store.str(found, "classID"), exam, paper);
    }

    private boolean classVideosOver(Store.User u, JsonObject c) {
        for (JsonElement v : c.getAsJsonArray("videos")) {
            if (!store.videoOver(u, Store.str(v.getAsJsonObject(), "videoID"))) return false;
        }
        return true;
    }

    /** The safety-train exam's line: the inspection member's (3) once its videos are watched, else daily safety (2). */
    private int safetyLine(Store.User u) {
        return u.certified.contains(3) && videosOver(u, 3) ? 3 : 2;
    }

    /** The bank's questions of the line and section (two-kinds: all of its line). */
    private JsonArray paper(int line, String section) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.seedObject("lines").getAsJsonArray("bank")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("line").getAsInt() != line) continue;
            if (line != 8 && !String.valueOf(q.get("area").getAsInt()).equals(section)) continue;
            JsonObject copy = q.deepCopy();
            copy.remove("line");
            copy.remove("area");
            list.add(copy);
        }
        return list;
    }

    private Reply save(Req req, int line, String section, JsonObject exam, JsonArray paper) {
        List<String> all = split(req.param("all_question"), ",");
        Set<String> right = right(req, paper);
        if (right == null) return Reply.fail("试卷题目有误");
        if ((line == 4 || line == 9) && req.param("signature_image").isEmpty()) return Reply.fail("请签字确认");
        int fullMarks = Integer.parseInt(Store.str(exam, "examFullMarks"));
        int pass = Integer.parseInt(Store.str(exam, "examPassScore"));
        int score = Math.round(right.size() * fullMarks / (float) all.size());
        int wrong = all.size() - right.size();
        store.addExam(new Store.Exam(req.user.id, line, section, score, right.size(), wrong, req.intParam("use_time", 0)));
        if (line == 801 && score >= pass) store.passTwoKindsClass(req.user, section);
        String tips = score >= pass ? "恭喜您通过本次考试" : "本次考试未通过，请继续练习后重新考试";
        return Reply.ok("交卷成功", Reply.obj("examScore", score, "passScore", pass, "rightNum", right.size(),
                "wrongNum", wrong, "status", 0, "tips", tips));
    }

    /**
     * The questions answered right (null when one handed in is not of the paper). all_question
     * "5,7,9", right_question "5", wrong_question "7/A|C": a right one is counted when the client
     * says so, a wrong one is checked against the bank's answer ("A,C"), so a chosen set equal to
     * it counts right. The daily safety exam is scored the same way.
     */
    static Set<String> right(Req req, JsonArray paper) {
        Map<String, String> answers = new HashMap<>();
        for (JsonElement e : paper) {
            JsonObject q = e.getAsJsonObject();
            answers.put(q.get("questionID").getAsString(), Store.str(q, "questionAnswer"));
        }
        List<String> all = split(req.param("all_question"), ",");
        if (all.isEmpty() || !answers.keySet().containsAll(all)) return null;
        Set<String> right = new HashSet<>(split(req.param("right_question"), ","));
        for (String w : split(req.param("wrong_question"), ",")) {
            String[] idAns = w.split("/", 2);
            String answer = answers.get(idAns[0]);
            if (answer != null && idAns.length == 2
                    && new HashSet<>(split(idAns[1], "\\|")).equals(new HashSet<>(split(answer, ",")))) {
                right.add(idAns[0]);
            }
        }
        right.retainAll(all);
        return right;
    }

    static List<String> split(String s, String regex) {
        return s.isEmpty() ? new java.util.ArrayList<>() : Arrays.asList(s.split(regex));
    }
}
