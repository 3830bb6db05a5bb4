// Backend stand-in: the app's real server can't be had here, so this small HTTP server (the JDK's
// com.sun.net.httpserver on 127.0.0.1, a free port) answers the paths HttpConfig names, in the
// {code, msg, data} envelope the app parses, from its in-memory Store and seed.json.
// Runs in-process in tests, or beside the start command through main().
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class StubServer {

    private final HttpServer http;
    private final Store store;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /**
     * Loads the seed, binds 127.0.0.1 on a free port and starts answering.
     */
    public static StubServer start() {
        try {
            Store store = Store.load();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            StubServer server = new StubServer(http, store);
            store.baseUrl = server.url();
            BaseHandler[] handlers = {
                    new ConfigHandler(store),
                    new HomeHandler(store),
                    new AccountHandler(store),
                    new VipHandler(store),
                    new ViolationHandler(store),
                    new PetrolHandler(store),
                    new InspectionHandler(store),
                    new CourseHandler(store),
                    new InvoiceHandler(store),
                    new CommentHandler(store),
                    new StudyHandler(store),
                    new ScoreHandler(store),
                    new LinesHandler(store),
                    new ExamHandler(store),
                    new SafetyHandler(store),
                    new CertHandler(store),
                    new PostHandler(store),
                    new HelpHandler(store),
                    new FileHandler(store),
                    new AdminHandler(store)};
            for (BaseHandler h : handlers) {
                for (String path : h.paths()) {
                    http.createContext("/" + path, h);
                }
            }
            // Anything else is logged and answered 404.
            http.createContext("/", new BaseHandler(store) {
                @Override
                String[] paths() {
                    return new String[0];
                }

                @Override
                Reply serve(Req req) {
                    return null;
                }
            });
            http.start();
            System.out.println("[server] listening on " + server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The base URL the app's HttpConfig puts its paths after, e.g. "http://127.0.0.1:41234/".
     */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        System.out.println("[server] stopped");
    }

    public static void main(String[] args) {
        StubServer server = start();
        System.out.println(server.url());
    }
}
