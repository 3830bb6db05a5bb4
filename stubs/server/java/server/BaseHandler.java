// Backend stand-in (the app's real server can't be had here): what every area's handler shares —
// request parsing, the request log, one request at a time on the store, the login check.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

abstract class BaseHandler implements HttpHandler {

    protected final Store store;

    BaseHandler(Store store) {
        this.store = store;
    }

    /**
     * The paths this handler answers, without the leading slash; one ending in "/" is a prefix.
     */
    abstract String[] paths();

    /**
     * Answers one request; null means the path is not one of this handler's.
     */
    abstract Reply serve(Req req) throws Exception;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = Req.parse(ex);
            log(req);
            synchronized (store) {
                reply = serve(req);
            }
            if (reply == null) {
                System.out.println("[server] no such path: /" + req.path);
                reply = Reply.notFound(req.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.envelope(500, "服务器错误", null);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static void log(Req req) {
        StringBuilder sb = new StringBuilder("[server] ").append(req.method).append(" /").append(req.path);
        if (req.query != null) sb.append('?').append(req.query);
        // A GET's parameters are all in its query, already printed.
        if (!req.method.equals("GET")) {
            for (Map.Entry<String, String> e : req.params.entrySet()) {
                String v = e.getKey().contains("passwd") ? "***" : e.getValue();
                sb.append(' ').append(e.getKey()).append('=').append(v.length() > 60 ? v.substring(0, 60) + "…" : v);
            }
        }
        for (Req.Upload f : req.files.values()) {
            sb.append(' ').append(f.field).append("=<").append(f.fileName).append(", ").append(f.bytes.length).append(" bytes>");
        }
        String uid = req.header("userid");
        if (!uid.isEmpty()) sb.append(" [userid ").append(uid).append(']');
        System.out.println(sb);
    }

    /**
     * For paths that need a login: null when the userid / token headers match an issued token
     * (req.user is then set), otherwise the -1 (no login) or -2 (expired) answer.
     */
    protected Reply login(Req req) {
        String userId = req.header("userid");
        String token = req.header("token");
        if (userId.isEmpty() || token.isEmpty()) {
            return Reply.envelope(Reply.NOT_LOGGED_IN, "请先登录", new JsonObject());
        }
        Store.User user = store.userById(userId);
        if (user == null || !user.tokens.contains(token)) {
            return Reply.envelope(Reply.EXPIRED, "登录已过期，请重新登录", new JsonObject());
        }
        req.user = user;
        return null;
    }

    /**
     * For paths open to guests: the logged-in user, or null.
     */
    protected Store.User optionalUser(Req req) {
        Store.User user = store.userById(req.header("userid"));
        return user != null && user.tokens.contains(req.header("token")) ? user : null;
    }
}
