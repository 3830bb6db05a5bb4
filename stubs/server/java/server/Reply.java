// Backend stand-in (the app's real server can't be had here): one answer — the {code, msg, data}
// envelope the app parses, an HTML page, or raw bytes (pictures, files).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** 200 = success; -1 = not logged in; -2 = login expired; other codes carry a message. */
    static final int OK = 200;
    static final int FAIL = 400;
    static final int NOT_LOGGED_IN = -1;
    static final int EXPIRED = -2;

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", tree(data));
        return new Reply(200, "application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static Reply ok(Object data) {
        return envelope(OK, "成功", data);
    }

    static Reply ok(String msg, Object data) {
        return envelope(OK, msg, data);
    }

    static Reply fail(String msg) {
        return envelope(FAIL, msg, new JsonObject());
    }

    static Reply html(int status, String page) {
        return new Reply(status, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    static Reply notFound(String path) {
        return new Reply(404, "application/json;charset=utf-8",
                GSON.toJson(obj("code", 404, "msg", "接口不存在：" + path, "data", null)).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds a JSON object from key, value pairs; values go through Gson.
     */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }
}
