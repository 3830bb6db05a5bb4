// Backend stand-in (the app's real server can't be had here): the account area — SMS codes
// (held and printed, never sent), the slide and picture checks, register, log in, reset and change
// password, change phone, delete account, and the user data.
package server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

final class AccountHandler extends BaseHandler {

    AccountHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/index/messageVerify", "app/index/register", "app/index/login", "app/index/findPasswd",
                "app/user/modifyPasswd", "app/user/changePhone", "app/user/unsubscribe", "app/user/userInfo",
                "app/index/slideImage", "app/index/slideImageVerify", "app/index/verifyImage"};
    }

    @Override
    Reply serve(Req req) {
        switch (req.path) {
            case "app/index/messageVerify":
                return sendCode(req);
            case "app/index/register":
                return register(req);
            case "app/index/login":
                return logIn(req.param("phone"), req.param("passwd"));
            case "app/index/findPasswd":
                return findPasswd(req);
            case "app/user/modifyPasswd":
                return modifyPasswd(req);
            case "app/user/changePhone":
                return changePhone(req);
            case "app/user/unsubscribe":
                return unsubscribe(req);
            case "app/user/userInfo":
                return userInfo(req);
            case "app/index/slideImage":
                return slideImage(req);
            case "app/index/slideImageVerify":
                return slideVerify(req);
            case "app/index/verifyImage":
                return verifyImage();
        }
        return null;
    }

    static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    static String checkPasswd(String passwd) {
        if (passwd.length() < 6 || passwd.length() > 20) return "密码长度为6-20位";
        return null;
    }

    /**
     * What the app keeps in its session after logging in or registering.
     */
    private JsonObject session(Store.User u) {
        return Reply.obj("userID", u.id, "userPhone", u.phone, "token", store.issueToken(u), "isFru", u.isFru);
    }

    private Reply sendCode(Req req) {
        String phone = req.param("phone");
        if (!isPhone(phone)) return Reply.fail("请输入正确的手机号");
        store.sendSms(phone, req.param("type"));
        return Reply.ok("验证码已发送", new JsonObject());
    }

    private Reply register(Req req) {
        String phone = req.param("phone");
        String passwd = req.param("passwd");
        if (!isPhone(phone)) return Reply.fail("请输入正确的手机号");
        String bad = checkPasswd(passwd);
        if (bad != null) return Reply.fail(bad);
        if (store.user(phone) != null) return Reply.fail("该手机号已注册");
        bad = store.useSms(phone, req.param("verify_code"));
        if (bad != null) return Reply.fail(bad);
        Store.User u = store.register(phone, passwd);
        return Reply.ok("注册成功", session(u));
    }

    private Reply logIn(String phone, String passwd) {
        if (phone.isEmpty() || passwd.isEmpty()) return Reply.fail("手机号和密码不能为空");
        Store.User u = store.user(phone);
        if (u == null) return Reply.fail("该手机号未注册");
        if (!u.passwd.equals(passwd)) return Reply.fail("密码错误");
        return Reply.ok("登录成功", session(u));
    }

    private Reply findPasswd(Req req) {
        String phone = req.param("phone");
        String passwd = req.param("passwd");
        Store.User u = store.user(phone);
        if (u == null) return Reply.fail("该手机号未注册");
        String bad = checkPasswd(passwd);
        if (bad != null) return Reply.fail(bad);
        bad = store.useSms(phone, req.param("verify_code"));
        if (bad != null) return Reply.fail(bad);
        u.passwd = passwd;
        u.tokens.clear();
        return Reply.ok("密码已重置", new JsonObject());
    }

    /**
     * Needs the old password; other logins of the user end, this one stays.
     */
    private Reply modifyPasswd(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        Store.User u = req.user;
        String passwd = req.param("passwd");
        if (!u.passwd.equals(req.param("old_passwd"))) return Reply.fail("原密码错误");
        String bad = checkPasswd(passwd);
        if (bad != null) return Reply.fail(bad);
        u.passwd = passwd;
        u.tokens.retainAll(Collections.singleton(req.header("token")));
        return Reply.ok("密码修改成功", new JsonObject());
    }

    /**
     * The code goes to the new phone, which must not belong to another account.
     */
    private Reply changePhone(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        String phone = req.param("phone");
        if (!isPhone(phone)) return Reply.fail("请输入正确的手机号");
        if (phone.equals(req.user.phone)) return Reply.fail("新手机号不能与原手机号相同");
        if (store.user(phone) != null) return Reply.fail("该手机号已注册");
        String bad = store.useSms(phone, req.param("verify_code"));
        if (bad != null) return Reply.fail(bad);
        req.user.phone = phone;
        return Reply.ok("手机号修改成功", Reply.obj("userPhone", phone));
    }

    /**
     * The code was sent to the account's own phone; the user and its data are forgotten.
     */
    private Reply unsubscribe(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        String bad = store.useSms(req.user.phone, req.param("verify_code"));
        if (bad != null) return Reply.fail(bad);
        store.deleteUser(req.user);
        return Reply.ok("注销成功", new JsonObject());
    }

    private Reply userInfo(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        Store.User u = req.user;
        return Reply.ok(Reply.obj(
                "userID", u.id,
                "userPhone", u.phone,
                "isFru", u.isFru,
                "isAuditPass", u.auditPass,
                "unreadMsg", store.unread(u)));
    }

    /**
     * A picture of the asked size with a square cut out, and the square as the piece; the piece's
     * row is given, its column is what the user slides to.
     */
    private Reply slideImage(Req req) {
        int w = Math.min(2000, Math.max(120, req.intParam("width", 640)));
        int h = Math.min(1200, Math.max(80, req.intParam("height", 360)));
        int s = Math.max(20, h / 4);
        int x = w / 3 + store.random.nextInt(Math.max(1, w - s - 10 - w / 3));
        int y = 10 + store.random.nextInt(Math.max(1, h - s - 20));
        int[] bg = Png.picture(w, h, SLIDE_COLORS[store.random.nextInt(SLIDE_COLORS.length)]);
        int[] piece = new int[s * s];
        int[] big = bg.clone();
        for (int r = 0; r < s; r++) {
            for (int c = 0; c < s; c++) {
                boolean edge = r < 2 || c < 2 || r >= s - 2 || c >= s - 2;
                int p = bg[(y + r) * w + x + c];
                piece[r * s + c] = edge ? 0xFFFFFFFF : p;
                big[(y + r) * w + x + c] = edge ? 0xFFFFFFFF : 0xFF000000 | Png.mix(p & 0xFFFFFF, 0, 0.55);
            }
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        store.putFile("static/captcha/" + key + "_big.png", "image/png", Png.encode(w, h, big));
        store.putFile("static/captcha/" + key + "_small.png", "image/png", Png.encode(s, s, piece));
        store.slides.put(key, new Store.Slide(x, s / 6 + 4));
        return Reply.ok(Reply.obj(
                "bigImage", store.abs("static/captcha/" + key + "_big.png"),
                "smallImage", store.abs("static/captcha/" + key + "_small.png"),
                "locationY", y,
                "key", key));
    }

    private static final int[] SLIDE_COLORS = {0x3F7FE0, 0x2E9E6A, 0xD9822B, 0x8E5BD0};

    /**
     * A slide close enough to the cut-out passes and sends the SMS code to the phone for the type.
     */
    private Reply slideVerify(Req req) {
        String key = req.param("verify_key");
        Store.Slide slide = store.slides.get(key);
        if (slide == null) return Reply.fail("验证已失效，请刷新图片");
        if (Math.abs(req.intParam("location_x", -1000) - slide.x) > slide.tolerance) {
            return Reply.fail("验证失败，请重试");
        }
        store.slides.remove(key);
        store.removeFile("static/captcha/" + key + "_big.png");
        store.removeFile("static/captcha/" + key + "_small.png");
        String phone = req.param("phone");
        if (!isPhone(phone)) return Reply.fail("请输入正确的手机号");
        store.sendSms(phone, req.param("type"));
        return Reply.ok("验证码已发送", new JsonObject());
    }

    /**
     * A picture of four random digits.
     */
    private Reply verifyImage() {
        int w = 160, h = 60;
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            px[i] = store.random.nextInt(9) == 0 ? 0xFFB0B8C8 : 0xFFEEF2F8;
        }
        String code = String.format(Locale.ROOT, "%04d", store.random.nextInt(10000));
        Png.digits(px, w, code, 16, 10, 8, 0x2B4C7E);
        return Reply.bytes("image/png", Png.encode(w, h, px));
    }
}
