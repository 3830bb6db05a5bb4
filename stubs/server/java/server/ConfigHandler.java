// Backend stand-in (the app's real server can't be had here): app/base/* — the app version check,
// the data versions, regions, base config types and sensitive words the start and forms load —
// and the app's error log sink.
package server;

import com.google.gson.JsonObject;

final class ConfigHandler extends BaseHandler {

    ConfigHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/base/version", "app/base/dataVersion", "app/base/region", "app/base/config",
                "app/base/sensitiveWord", "app/index/recordLog"};
    }

    @Override
    Reply serve(Req req) {
        switch (req.path) {
            case "app/base/version":
                return version(req);
            case "app/base/dataVersion":
                return Reply.ok(store.seedObject("versions"));
            case "app/base/region":
                return Reply.ok(store.seedArray("regions"));
            case "app/base/config":
                return Reply.ok(store.seedObject("config"));
            case "app/base/sensitiveWord":
                return Reply.ok(Reply.obj("word", store.seedArray("sensitiveWords")));
            case "app/index/recordLog":
                // Tool.postCatchException: printed on the server's log.
                System.out.println("[server] app log " + req.param("tag") + ": " + req.param("content"));
                return Reply.ok(new JsonObject());
        }
        return null;
    }

    /**
     * Answers with the app's own version (its "version" header) unless a newer one was put up.
     */
    private Reply version(Req req) {
        String own = req.header("version");
        JsonObject info = store.seedObject("appVersion");
        if (store.newVersion != null && compare(store.newVersion, own) > 0) {
            return Reply.ok(Reply.obj(
                    "versionCode", store.newVersion,
                    "versionType", store.newVersionType,
                    "versionDesc", store.newVersionDesc,
                    "versionUrl", store.abs("static/app/eSchool" + store.newVersion + ".apk")));
        }
        return Reply.ok(Reply.obj(
                "versionCode", own.isEmpty() ? Store.str(info, "versionCode") : own,
                "versionType", 0,
                "versionDesc", Store.str(info, "versionDesc"),
                "versionUrl", ""));
    }

    /**
     * Compares dotted versions number by number: 1.2.10 > 1.2.9.
     */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p > q ? 1 : -1;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
