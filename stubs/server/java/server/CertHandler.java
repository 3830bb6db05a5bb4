// Backend stand-in (the app's real server can't be had here): certification — a learner's binding
// per business line, the coach and pre-work coach records and the work licence. A submission is
// stored under review; the stand-in's own POST /stub/review (phone, type, pass 1/0, reason) passes
// or rejects it, and a pass certifies the user for the type. The info paths answer the stored record.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class CertHandler extends BaseHandler {

    CertHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/user/certifyStudent", "stub/review",
                "app/fullScore/studentApply", "app/user/bindingDailyStudent", "app/user/bindingInspectionMember",
                "app/user/bindingPostSuitedStudent", "app/user/bindingGzpsStudent", "app/user/bindingTwoKindsStudent",
                "app/onlineCarHailing/enterStudent", "app/dangerousGoods/enterStudent",
                "app/fullScore/studentInfo", "app/user/dailyStudentInfo", "app/user/inspectionMemberInfo",
                "app/user/postSuitedStudentInfo", "app/user/gzpsStudentInfo", "app/user/twoKindsStudentInfo",
                "app/user/enterCoach", "app/user/enterCoachPreWork", "app/user/coachInfo", "app/user/coachPreWorkInfo",
                "app/user/newEnterWorkLicense", "app/user/newEducationInformation"};
    }

    /** Binding path -> type, and the field that carries its photo ("" = none). */
    private static final Object[][] BINDINGS = {
            {"app/fullScore/studentApply", 5, "study_img"}, {"app/user/bindingDailyStudent", 2, "study_image"},
            {"app/user/bindingInspectionMember", 3, "study_image"}, {"app/user/bindingPostSuitedStudent", 6, "study_image"},
            {"app/user/bindingGzpsStudent", 7, ""}, {"app/user/bindingTwoKindsStudent", 8, "image"},
            {"app/onlineCarHailing/enterStudent", 11, "image"}, {"app/dangerousGoods/enterStudent", 12, ""},
            {"app/user/enterCoach", 4, "study_img"}, {"app/user/enterCoachPreWork", 9, "study_img"}};

    @Override
    Reply serve(Req req) {
        if (req.path.equals("stub/review")) {
            // For tests and tries: pass=1 passes, anything else rejects with the reason.
            boolean pass = req.param("pass").equals("1");
            boolean done = store.review(req.param("phone"), req.intParam("type", 0), pass,
                    req.param("reason").isEmpty() ? "资料不清晰" : req.param("reason"));
            return done ? Reply.ok(new JsonObject()) : Reply.fail("没有该认证的提交");
        }
        Reply denied = login(req);
        if (denied != null) return denied;
        Store.User u = req.user;
        for (Object[] b : BINDINGS) {
            if (b[0].equals(req.path)) return bind(req, (int) b[1], (String) b[2]);
        }
        switch (req.path) {
            case "app/user/certifyStudent":
                return Reply.ok(Reply.obj("work_cer", status(u, 1), "score_cer", status(u, 5), "coach_cer", status(u, 4),
                        "coach_pre_work_cer", status(u, 9), "daily_cer", passed(u, 2), "ismb_cer", passed(u, 3),
                        "post_suited_cer", passed(u, 6), "gsps_cer", passed(u, 7), "two_kinds_cer", passed(u, 8),
                        "car_hailing_cer", passed(u, 11)));
            case "app/fullScore/studentInfo": {
                Store.Cert c = store.cert(u, 5);
                return Reply.ok(Reply.obj("info", c == null ? null : Reply.obj("trueName", f(c, "true_name"),
                        "idNum", f(c, "id_num"), "studyImage", store.abs(f(c, "image")),
                        "studyType", Integer.parseInt(f(c, "study_type").isEmpty() ? "1" : f(c, "study_type")),
                        "studyTypeValue", f(c, "study_type").equals("2") ? "审验教育" : "满分教育", "auditStatus", c.status)));
            }
            case "app/user/dailyStudentInfo":
                return safetyInfo(store.cert(u, 2));
            case "app/user/postSuitedStudentInfo":
                return safetyInfo(store.cert(u, 6));
            case "app/user/gzpsStudentInfo":
                return safetyInfo(store.cert(u, 7));
            case "app/user/inspectionMemberInfo": {
                Store.Cert c = store.cert(u, 3);
                return Reply.ok(Reply.obj("memberInfo", c == null ? null : Reply.obj("trueName", f(c, "true_name"),
                        "idNum", f(c, "id_num"), "studyImage", store.abs(f(c, "image")))));
            }
            case "app/user/twoKindsStudentInfo": {
                Store.Cert c = store.cert(u, 8);
                JsonArray types = store.seedObject("lines").getAsJsonArray("twoKindsTypes");
                return Reply.ok(Reply.obj("typeMap", types, "studentInfo", c == null ? null : Reply.obj(
                        "trueName", f(c, "true_name"), "idNum", f(c, "id_num"), "region", region(store, f(c, "city_id")),
                        "typeValue", typeName(types, "type", f(c, "type"), "typeValue"), "studyImage", store.abs(f(c, "image")))));
            }
            case "app/user/coachInfo":
                return coachInfo(store.cert(u, 4), 1);
            case "app/user/coachPreWorkInfo":
                // the pre-work coach is newly employed
                return coachInfo(store.cert(u, 9), 2);
            case "app/user/newEnterWorkLicense":
                return enterWork(req);
            case "app/user/newEducationInformation":
                return workInfo(store.cert(u, 1));
        }
        return null;
    }

    private static String f(Store.Cert c, String key) {
        String v = c.fields.get(key);
        return v == null ? "" : v;
    }

    private int status(Store.User u, int type) {
        Store.Cert c = store.cert(u, type);
        return c == null ? 0 : c.status;
    }

    /** The lines with a two-state tile: 1 once passed. */
    private int passed(Store.User u, int type) {
        return status(u, type) == 2 ? 1 : 0;
    }

    /** An 18-character ID number (17 digits and a digit or X), or a 15-digit one. */
    private static boolean validId(String id) {
        return id.matches("\\d{17}[\\dX]") || id.matches("\\d{15}");
    }

    /** An uploaded picture's path, also when the app sends back the URL it was shown; null if no such file. */
    private String picture(String value) {
        String path = value.startsWith(store.baseUrl) ? value.substring(store.baseUrl.length()) : value;
        return store.file(path) == null ? null : path;
    }

    /** Stores a learner or coach submission under review, replacing an earlier one that is not passed. */
    private Reply bind(Req req, int type, String photoField) {
        String name = req.param("true_name");
        String id = req.param("id_num");
        if (name.isEmpty()) return Reply.fail("姓名不能为空");
        if (!validId(id)) return Reply.fail("身份证号格式不正确");
        Store.Cert old = store.cert(req.user, type);
        if (old != null && old.status == 2) return Reply.fail("您已认证通过，无需重复提交");
        Map<String, String> fields = new LinkedHashMap<>(req.params);
        if (!photoField.isEmpty() && !(type == 8 && req.param(photoField).isEmpty())) {
            String path = picture(req.param(photoField));
            if (path == null) return Reply.fail("请上传学员照片");
            fields.put("image", path);
        }
        if ((type == 11 || type == 12 || type == 4 || type == 9) && region(store, req.param("city_id")).isEmpty()) {
            return Reply.fail("请选择所属地区");
        }
        if (type == 4 || type == 9) {
            if (req.param("school_name").isEmpty()) return Reply.fail("驾校名称不能为空");
        }
        store.putCert(req.user, new Store.Cert(type, fields));
        return Reply.ok("提交成功，请等待审核", new JsonObject());
    }

    private Reply safetyInfo(Store.Cert c) {
        if (c == null) return Reply.ok(new JsonObject());
        // the form sends no region, company or type
        return Reply.ok(Reply.obj("trueName", f(c, "true_name"), "idNum", f(c, "id_num"), "image", store.abs(f(c, "image"))));
    }

    private Reply coachInfo(Store.Cert c, int coachType) {
        if (c == null) return Reply.ok(new JsonObject());
        String id = f(c, "id_num");
        // The 17th character of an 18-digit number is odd for a man.
        String sex = id.length() == 18 ? ((id.charAt(16) - '0') % 2 == 1 ? "男" : "女") : "";
        return Reply.ok(Reply.obj("coachInfo", Reply.obj("trueName", f(c, "true_name"), "sex", sex, "idNum", id,
                "schoolName", f(c, "school_name"), "schoolNo", f(c, "school_no"), "coachNo", f(c, "coach_no"),
                "cityID", Integer.parseInt(f(c, "city_id")), "cityValue", region(store, f(c, "city_id")), "coachType", coachType,
                "studyImg", store.abs(f(c, "image")), "auditStatus", c.status, "noPassReason", c.reason)));
    }

    /** The name of a city (with its province) or district of the seed's regions, or "". */
    static String region(Store store, String id) {
        if (id.isEmpty()) return "";
        for (JsonElement p : store.seedArray("regions")) {
            JsonObject province = p.getAsJsonObject();
            for (JsonElement ce : province.getAsJsonArray("list")) {
                JsonObject city = ce.getAsJsonObject();
                if (Store.str(city, "id").equals(id)) return Store.str(province, "name") + Store.str(city, "name");
                if (!city.has("list")) continue;
                for (JsonElement d : city.getAsJsonArray("list")) {
                    if (Store.str(d.getAsJsonObject(), "id").equals(id)) {
                        return Store.str(province, "name") + Store.str(city, "name") + Store.str(d.getAsJsonObject(), "name");
                    }
                }
            }
        }
        return "";
    }

    /** The name the seed's type list gives an id (the app's pickers read the same list), or null. */
    static String typeName(JsonArray types, String idKey, String id, String nameKey) {
        for (JsonElement e : types) {
            if (Store.str(e.getAsJsonObject(), idKey).equals(id)) return Store.str(e.getAsJsonObject(), nameKey);
        }
        return null;
    }

    /** The work licence: both photos, the types (ids of the base config's student types) and the validity. */
    private Reply enterWork(Req req) {
        if (req.param("true_name").isEmpty()) return Reply.fail("请输入真实姓名");
        if (req.param("id_num").isEmpty()) return Reply.fail("请输入从业资格证号");
        if (region(store, req.param("city")).isEmpty()) return Reply.fail("请选择发证机关");
        if (req.param("work_type[0]").isEmpty()) return Reply.fail("请选择证件类型");
        String work = picture(req.param("work_img"));
        String face = picture(req.param("study_img"));
        if (work == null) return Reply.fail("请上传从业资格证照片");
        if (face == null) return Reply.fail("请上传小一寸证件照");
        Map<String, String> fields = new LinkedHashMap<>(req.params);
        fields.put("work_img", work);
        fields.put("study_img", face);
        store.putCert(req.user, new Store.Cert(1, fields));
        return Reply.ok("提交成功，请等待审核", new JsonObject());
    }

    private Reply workInfo(Store.Cert c) {
        if (c == null) return Reply.ok(new JsonObject());
        JsonArray types = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (int i = 0; c.fields.containsKey("work_type[" + i + "]"); i++) {
            String id = f(c, "work_type[" + i + "]");
            types.add(id);
            String name = store.configName("student_type", id);
            names.append(names.length() > 0 ? "、" : "").append(name == null ? id : name);
        }
        JsonArray reasons = new JsonArray();
        if (c.status == 3) reasons.add(c.reason);
        JsonObject licence = Reply.obj("trueName", f(c, "true_name"), "sex", f(c, "sex"), "workNum", f(c, "id_num"),
                "awardOrganize", f(c, "award_organize"), "workCityID", f(c, "city"),
                "workImage", store.abs(f(c, "work_img")), "workImagePath", f(c, "work_img"),
                "studyImage", store.abs(f(c, "study_img")), "studyImagePath", f(c, "study_img"),
                "workType", types, "workTypeValue", names.toString(), "workValid", f(c, "work_valid"),
                "auditStatus", c.status);
        return Reply.ok(Reply.obj("workLicense", licence, "noPassReason", reasons));
    }
}
