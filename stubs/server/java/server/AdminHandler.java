// Backend stand-in (the app's real server can't be had here): the stand-in's own paths under
// stub/, for tests and tries; the app never calls them.
package server;

import com.google.gson.JsonObject;

final class AdminHandler extends BaseHandler {

    AdminHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"stub/"};
    }

    @Override
    Reply serve(Req req) {
        switch (req.path) {
            case "stub/sms": {
                // The code last sent to a phone, as the log prints it.
                String code = store.smsCode(req.param("phone"));
                return code == null ? Reply.fail("没有有效的验证码") : Reply.ok(Reply.obj("phone", req.param("phone"), "code", code));
            }
            case "stub/version": {
                // Puts up a newer app version: version_code, version_type (1 = download in the
                // background), version_desc.
                String code = req.param("version_code");
                if (code.isEmpty()) return Reply.fail("缺少version_code");
                store.setVersion(code, req.intParam("version_type", 0), req.param("version_desc"));
                return Reply.ok(Reply.obj("versionCode", code));
            }
            case "stub/order/paid": {
                // A test's own call marking an unpaid order paid; the app can't pay here.
                boolean done = store.markPaid(req.param("order_id"), req.param("platform"));
                return done ? Reply.ok(new JsonObject()) : Reply.fail("订单不存在或不是待支付");
            }
            case "stub/message": {
                boolean done = store.addMessage(req.param("phone"), req.param("title"), req.param("content"),
                        req.param("jump_type").isEmpty() ? "101" : req.param("jump_type"), req.param("jump_url"));
                return done ? Reply.ok(new JsonObject()) : Reply.fail("用户不存在");
            }
            case "stub/provider": {
                // Makes a user the provider account of an inspection station (isFru "1" from the
                // next login): phone, server_id.
                boolean done = store.makeProvider(req.param("phone"), req.param("server_id"));
                return done ? Reply.ok(new JsonObject()) : Reply.fail("用户或服务商不存在");
            }
            case "stub/certify": {
                // Certifies a user for a study type (home module type), so its courses are offered:
                // phone, type.
                boolean done = store.certify(req.param("phone"), req.intParam("type", 0));
                return done ? Reply.ok(new JsonObject()) : Reply.fail("用户不存在");
            }
            case "stub/expire": {
                // Ends the user's logins, so the app's next call gets -2.
                return store.expireTokens(req.param("phone")) ? Reply.ok(new JsonObject()) : Reply.fail("用户不存在");
            }
        }
        return null;
    }
}
