// Backend stand-in (the app's real server can't be had here): its state, all in memory — the
// catalogue loaded from seed.json, and the users, tokens, SMS codes, orders, messages and files
// that requests create. Public synchronized members are for tests running the server in-process.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    /** An SMS code holds for 5 minutes, an unpaid order for 30. */
    static final long SMS_LIFE = 5 * 60 * 1000L;
    static final long PAY_WINDOW = 30 * 60 * 1000L;
    static final long DAY = 24 * 60 * 60 * 1000L;

    public static final class User {
        public final String id;
        public String phone;
        public String passwd;
        /** "1" for a service-provider account, as the session keeps it. */
        public String isFru = "0";
        /** Set once a review passes one of the user's certifications. */
        public boolean auditPass;
        /** Study types (home module types) the user is certified for; their courses are offered. */
        public final Set<Integer> certified = new HashSet<>();
        /** For a provider account: the serverID of the inspection station it serves. */
        public String fruServerId = "";
        final Set<String> tokens = new HashSet<>();
        final List<Message> messages = new ArrayList<>();
        final Set<String> read = new HashSet<>();

        User(String id, String phone, String passwd) {
            this.id = id;
            this.phone = phone;
            this.passwd = passwd;
        }
    }

    public static final class Message {
        public final String id;
        public final String title;
        public final String content;
        public final String sendTime;
        public final String jumpType;
        public final String jumpUrl;

        Message(String id, String title, String content, String sendTime, String jumpType, String jumpUrl) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.sendTime = sendTime;
            this.jumpType = jumpType;
            this.jumpUrl = jumpUrl;
        }
    }

    public static final class Order {
        public final String id;
        public final String no;
        /** "vip" for a service package; later kinds add their own. */
        public final String kind;
        public final String userId;
        public final String serverID;
        public final String serverTitle;
        public final String serverDesc;
        public final String serverImage;
        public final double price;
        public final long createdAt;
        /** 1 unpaid, 2 paid, 3 cancelled (also when the pay window ran out). */
        int status = 1;
        long paidAt;
        String platform = "";
        /** A course order whose course needs a signed contract; signImage is the signature once signed. */
        boolean needContract;
        String signImage = "";

        Order(String id, String no, String kind, String userId, String serverID, String serverTitle,
              String serverDesc, String serverImage, double price, long createdAt) {
            this.id = id;
            this.no = no;
            this.kind = kind;
            this.userId = userId;
            this.serverID = serverID;
            this.serverTitle = serverTitle;
            this.serverDesc = serverDesc;
            this.serverImage = serverImage;
            this.price = price;
            this.createdAt = createdAt;
        }

        public synchronized int status() {
            if (status == 1 && System.currentTimeMillis() > createdAt + PAY_WINDOW) status = 3;
            return status;
        }
    }

    static final class SmsCode {
        final String code;
        final String type;
        final long expiresAt;

        SmsCode(String code, String type, long expiresAt) {
            this.code = code;
            this.type = type;
            this.expiresAt = expiresAt;
        }
    }

    static final class Slide {
        final int x;
        final int tolerance;

        Slide(int x, int tolerance) {
            this.x = x;
            this.tolerance = tolerance;
        }
    }

    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A vehicle of a user, for inspection bookings. */
    public static final class Vehicle {
        public final String id;
        final String userId;
        public String licenseNum;
        public String type;
        public String typeValue;
        public String phone;
        public String linkman;

        Vehicle(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    /** An inspection booking at a provider, with the booked vehicle as it was then. */
    public static final class Booking {
        public final String id;
        final String userId;
        public final String serverID;
        final String licenseNum;
        final String vehicleType;
        final String linkman;
        final String linkPhone;
        final String appointTime;
        final double price;
        final double prefPrice;
        final long createdAt;
        /** 1 awaiting confirmation, 2 confirmed, 3 completed, 4 cancelled by the customer, 5 closed by the provider. */
        int status = 1;
        long confirmAt;
        long completeAt;
        long cancelAt;
        long closeAt;
        String cancelRemark = "";
        String closeRemark = "";
        /** The customer's rating once given; 0 = none yet. */
        int score;
        String comment = "";
        long commentAt;

        Booking(String id, String userId, String serverID, Vehicle v, String appointTime, double price, double prefPrice, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.serverID = serverID;
            this.licenseNum = v.licenseNum;
            this.vehicleType = v.typeValue;
            this.linkman = v.linkman;
            this.linkPhone = v.phone;
            this.appointTime = appointTime;
            this.price = price;
            this.prefPrice = prefPrice;
            this.createdAt = createdAt;
        }

        public int status() {
            return status;
        }
    }

    /** An invoice application for one paid order. */
    public static final class Invoice {
        final String userId;
        public final String orderId;
        String orderNo;
        String orderType;
        /** "1" personal, "2" company. */
        public String applyType;
        String goodsType;
        String companyName = "";
        String creditCode = "";
        public String email;
        long createdAt;

        Invoice(String userId, String orderId) {
            this.userId = userId;
            this.orderId = orderId;
        }
    }

    /** A rating of the platform (classId "") or of a bought course. */
    static final class Rating {
        final String userId;
        final String classId;
        final int score;
        final String content;
        final long at;

        Rating(String userId, String classId, int score, String content, long at) {
            this.userId = userId;
            this.classId = classId;
            this.score = score;
            this.content = content;
            this.at = at;
        }
    }

    final JsonObject seed;
    /** Set by StubServer once the port is known; relative seed paths are served under it. */
    String baseUrl = "";
    final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<String, Slide> slides = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    final Map<String, Integer> adViews = new HashMap<>();
    final Map<String, Integer> articleViews = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    final List<Vehicle> vehicles = new ArrayList<>();
    final List<Booking> bookings = new ArrayList<>();
    final List<Invoice> invoices = new ArrayList<>();
    final List<Rating> ratings = new ArrayList<>();
    /** A newer app version a test has put up (POST /stub/version), or null. */
    String newVersion;
    int newVersionType;
    String newVersionDesc;
    private int nextUserId = 10001;
    private int nextOrderId = 1;
    private int nextMessageId = 1;
    int nextFileId = 1;
    private int nextVehicleId = 1;
    private int nextBookingId = 1;

    Store(JsonObject seed) {
        this.seed = seed;
    }

    /**
     * Reads seed.json from the class path (the test resources), else from stubs/server/.
     */
    static Store load() {
        try (InputStream in = openSeed()) {
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
    }

    private static InputStream openSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        return in != null ? in : new FileInputStream("stubs/server/seed.json");
    }

    // ---- seed ----

    JsonArray seedArray(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject seedObject(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * A seed path ("static/image/x.png", "wap/...") becomes a URL on this server.
     */
    String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return baseUrl + path;
    }

    JsonObject article(String id) {
        for (JsonElement e : seedArray("articles")) {
            if (str(e.getAsJsonObject(), "artID").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    int articleView(JsonObject article) {
        String id = str(article, "artID");
        return article.get("view").getAsInt() + articleViews.getOrDefault(id, 0);
    }

    JsonObject vipPackage(String serverID) {
        for (JsonElement e : seedArray("vipPackages")) {
            if (str(e.getAsJsonObject(), "serverID").equals(serverID)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject provider(String serverID) {
        for (JsonElement e : seedArray("providers")) {
            if (str(e.getAsJsonObject(), "serverID").equals(serverID)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject course(String classID) {
        for (JsonElement e : seedArray("courses")) {
            if (str(e.getAsJsonObject(), "classID").equals(classID)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The name of a base config type (config key such as "vehicle_type"), or null.
     */
    String configName(String key, String id) {
        JsonObject config = seedObject("config");
        if (config == null || !config.has(key)) return null;
        for (JsonElement e : config.getAsJsonArray(key)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return str(e.getAsJsonObject(), "name");
        }
        return null;
    }

    // ---- users and tokens ----

    public synchronized User user(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    synchronized User userById(String id) {
        return users.get(id);
    }

    public synchronized User register(String phone, String passwd) {
        User u = new User(String.valueOf(nextUserId++), phone, passwd);
        users.put(u.id, u);
        addMessage(u, "注册成功", "欢迎使用，您的帐号 " + phone + " 已注册成功。", "101", "");
        return u;
    }

    synchronized void deleteUser(User u) {
        users.remove(u.id);
        orders.removeIf(o -> o.userId.equals(u.id));
        vehicles.removeIf(v -> v.userId.equals(u.id));
        bookings.removeIf(b -> b.userId.equals(u.id));
        invoices.removeIf(i -> i.userId.equals(u.id));
        ratings.removeIf(r -> r.userId.equals(u.id));
    }

    synchronized String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        u.tokens.add(token);
        return token;
    }

    /**
     * Ends every login of the user, so the next call with an old token answers -2.
     */
    public synchronized boolean expireTokens(String phone) {
        User u = user(phone);
        if (u == null) return false;
        u.tokens.clear();
        return true;
    }

    // ---- SMS codes ----

    synchronized String sendSms(String phone, String type) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, new SmsCode(code, type, System.currentTimeMillis() + SMS_LIFE));
        System.out.println("[server] SMS to " + phone + " (type " + type + "): " + code);
        return code;
    }

    /**
     * The code last sent to the phone and still unused, or null.
     */
    public synchronized String smsCode(String phone) {
        SmsCode c = smsCodes.get(phone);
        return c == null || c.expiresAt < System.currentTimeMillis() ? null : c.code;
    }

    /**
     * Uses up the phone's code: null when it matches, else the message to show.
     */
    synchronized String useSms(String phone, String code) {
        SmsCode c = smsCodes.get(phone);
        if (c == null || c.expiresAt < System.currentTimeMillis()) return "验证码已失效，请重新获取";
        if (!c.code.equals(code)) return "验证码错误";
        smsCodes.remove(phone);
        return null;
    }

    // ---- slide checks ----

    /**
     * Where the cut-out of the newest open slide check lies, as the user sees it in the picture;
     * -1 when none is open.
     */
    public synchronized int lastSlideX() {
        int x = -1;
        for (Slide slide : slides.values()) {
            x = slide.x;
        }
        return x;
    }

    // ---- messages ----

    synchronized void addMessage(User u, String title, String content, String jumpType, String jumpUrl) {
        u.messages.add(new Message("u" + nextMessageId++, title, content, now(), jumpType, jumpUrl));
    }

    /**
     * Puts a message in the user's list (POST /stub/message, or a test directly).
     */
    public synchronized boolean addMessage(String phone, String title, String content, String jumpType, String jumpUrl) {
        User u = user(phone);
        if (u == null) return false;
        addMessage(u, title, content, jumpType, jumpUrl);
        return true;
    }

    /**
     * The seed's notices for everyone plus the user's own, newest first.
     */
    synchronized List<Message> messages(User u) {
        List<Message> list = new ArrayList<>(u.messages);
        for (JsonElement e : seedArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            list.add(new Message("s" + str(m, "id"), str(m, "title"), str(m, "content"), str(m, "sendTime"),
                    str(m, "jumpType"), str(m, "jumpUrl")));
        }
        list.sort((a, b) -> b.sendTime.compareTo(a.sendTime));
        return list;
    }

    synchronized int unread(User u) {
        if (u == null) return 0;
        int n = 0;
        for (Message m : messages(u)) {
            if (!u.read.contains(m.id)) n++;
        }
        return n;
    }

    // ---- orders ----

    synchronized Order newOrder(String kind, User u, String serverID, String title, String desc, String image, double price) {
        long now = System.currentTimeMillis();
        int n = nextOrderId++;
        String no = kind.toUpperCase(Locale.ROOT) + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(now))
                + String.format(Locale.ROOT, "%04d", n);
        Order o = new Order(String.valueOf(n), no, kind, u.id, serverID, title, desc, image, price, now);
        orders.add(o);
        return o;
    }

    public synchronized Order order(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) return o;
        }
        return null;
    }

    public synchronized List<Order> orders(String userId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId.equals(userId)) list.add(o);
        }
        return list;
    }

    /**
     * Marks an unpaid order paid. Only a test's own call does this (POST /stub/order/paid):
     * no payment succeeds here.
     */
    public synchronized boolean markPaid(String orderId, String platform) {
        Order o = order(orderId);
        if (o == null || o.status() != 1) return false;
        o.status = 2;
        o.paidAt = System.currentTimeMillis();
        o.platform = platform == null || platform.isEmpty() ? "支付宝" : platform;
        return true;
    }

    /**
     * Paid service-package orders of the user still within the package's days.
     */
    synchronized List<Order> activeVip(User u) {
        List<Order> list = new ArrayList<>();
        if (u == null) return list;
        for (Order o : orders(u.id)) {
            JsonObject p = vipPackage(o.serverID);
            long days = p == null ? 0 : p.get("days").getAsLong();
            if (o.kind.equals("vip") && o.status() == 2 && o.paidAt + days * DAY > System.currentTimeMillis()) list.add(o);
        }
        return list;
    }

    /**
     * Moves a paid package order's pay time back past its package's days, so the package has
     * expired (a test's own call: time doesn't pass here).
     */
    public synchronized boolean expireVip(String orderId) {
        Order o = order(orderId);
        JsonObject p = o == null ? null : vipPackage(o.serverID);
        if (p == null || !o.kind.equals("vip") || o.status() != 2) return false;
        o.paidAt = System.currentTimeMillis() - (p.get("days").getAsLong() * DAY + 1);
        return true;
    }

    synchronized int paidVipCount() {
        int n = 0;
        for (Order o : orders) {
            if (o.kind.equals("vip") && o.status() == 2) n++;
        }
        return n;
    }

    /**
     * Makes the user the provider account of an inspection station (POST /stub/provider); the
     * session says so from the next login on.
     */
    public synchronized boolean makeProvider(String phone, String serverID) {
        User u = user(phone);
        if (u == null || provider(serverID) == null) return false;
        u.isFru = "1";
        u.fruServerId = serverID;
        return true;
    }

    /**
     * Marks the user certified for a study type (POST /stub/certify), so its courses are offered.
     */
    public synchronized boolean certify(String phone, int studyType) {
        User u = user(phone);
        if (u == null) return false;
        u.certified.add(studyType);
        return true;
    }

    // ---- vehicles and inspection bookings ----

    synchronized Vehicle newVehicle(User u) {
        Vehicle v = new Vehicle(String.valueOf(nextVehicleId++), u.id);
        vehicles.add(v);
        return v;
    }

    synchronized List<Vehicle> vehicles(String userId) {
        List<Vehicle> list = new ArrayList<>();
        for (Vehicle v : vehicles) {
            if (v.userId.equals(userId)) list.add(v);
        }
        return list;
    }

    synchronized Booking newBooking(User u, String serverID, Vehicle v, String appointTime, double price, double prefPrice) {
        Booking b = new Booking(String.valueOf(nextBookingId++), u.id, serverID, v, appointTime, price, prefPrice,
                System.currentTimeMillis());
        bookings.add(b);
        return b;
    }

    public synchronized Booking booking(String id) {
        for (Booking b : bookings) {
            if (b.id.equals(id)) return b;
        }
        return null;
    }

    // ---- ad statistics ----

    /** Views and clicks the app reported for an ad (AD_VIEW). */
    public synchronized int adViews(String adId) {
        return adViews.getOrDefault(adId, 0);
    }

    // ---- app version ----

    /**
     * Puts up a newer app version, which the version check then offers.
     */
    public synchronized void setVersion(String versionCode, int versionType, String versionDesc) {
        newVersion = versionCode;
        newVersionType = versionType;
        newVersionDesc = versionDesc;
    }

    // ---- files ----

    synchronized void putFile(String path, String contentType, byte[] bytes) {
        files.put(path, new StoredFile(contentType, bytes));
    }

    synchronized void removeFile(String path) {
        files.remove(path);
    }

    /**
     * A stored file, or a seed picture drawn on first use from its size and colour.
     */
    synchronized StoredFile file(String path) {
        StoredFile f = files.get(path);
        if (f != null) return f;
        JsonObject images = seedObject("images");
        if (images != null && images.has(path)) {
            JsonArray spec = images.getAsJsonArray(path);
            int w = spec.get(0).getAsInt(), h = spec.get(1).getAsInt();
            f = new StoredFile("image/png", Png.encode(w, h, Png.picture(w, h, Png.parseColor(spec.get(2).getAsString()))));
            files.put(path, f);
        }
        return f;
    }

    // ---- services: bound vehicle for fines and reminders, fine orders, fuel orders ----

    /** The vehicle a user bound for the fine and reminder services. */
    static final class BoundCar {
        final String licenceNum;
        final String vehicleType;
        final String engine;
        final String drivingNum;

        BoundCar(String licenceNum, String vehicleType, String engine, String drivingNum) {
            this.licenceNum = licenceNum;
            this.vehicleType = vehicleType;
            this.engine = engine;
            this.drivingNum = drivingNum;
        }
    }

    /** By user id. */
    final Map<String, BoundCar> boundCars = new HashMap<>();
    /** The violation ids a fine order pays, by order id. */
    final Map<String, List<String>> fineOrderItems = new HashMap<>();
    /** A fuel pay page handed out: ticket -> user id, gas id, gun number, oil number. */
    final Map<String, String[]> petrolTickets = new HashMap<>();

    synchronized BoundCar boundCar(User u) {
        return u == null ? null : boundCars.get(u.id);
    }

    /** The seed's traffic record of a plate (dates, engine, violations), or null. */
    JsonObject trafficRecord(String licenceNum) {
        JsonObject records = seedObject("trafficRecords");
        return records != null && records.has(licenceNum) ? records.getAsJsonObject(licenceNum) : null;
    }

    /** Whether a paid fine order of the user covers the violation. */
    synchronized boolean violationDealt(User u, String violationId) {
        for (Order o : orders(u.id)) {
            List<String> ids = fineOrderItems.get(o.id);
            if (o.kind.equals("fine") && o.status() == 2 && ids != null && ids.contains(violationId)) return true;
        }
        return false;
    }

    JsonObject petrolStation(String gasId) {
        for (JsonElement e : seedArray("petrolStations")) {
            if (str(e.getAsJsonObject(), "gasId").equals(gasId)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- study: course-video records, gathered face photos, questions under a video (StudyHandler) ----

    /** A question a user asked under a video. */
    static final class VideoAsk {
        final String id;
        final String content;
        final List<String> images;
        final String createTime;
        /** The user's follow-ups, oldest first. */
        final List<FeedbackReply> replies = new ArrayList<>();

        VideoAsk(String id, String content, List<String> images, String createTime) {
            this.id = id;
            this.content = content;
            this.images = images;
            this.createTime = createTime;
        }
    }

    /** By user id + "/" + video id: the furthest second recorded, and the videos watched to the end. */
    private final Map<String, Integer> studySeconds = new HashMap<>();
    private final Set<String> videosOver = new HashSet<>();
    /** By user id: the face photos gathered, in order. */
    private final Map<String, List<String>> gathered = new HashMap<>();
    private final Map<String, VideoAsk> videoAsks = new HashMap<>();
    /** User id + "/" + video id of the videos one of whose records came with a gathered photo. */
    private final Set<String> videoPhotos = new HashSet<>();

    synchronized void addVideoPhoto(User u, String videoID) {
        videoPhotos.add(u.id + "/" + videoID);
    }

    synchronized boolean videoPhoto(User u, String videoID) {
        return videoPhotos.contains(u.id + "/" + videoID);
    }

    public synchronized void recordStudy(User u, String videoID, int seconds, boolean over) {
        studySeconds.merge(u.id + "/" + videoID, seconds, Math::max);
        if (over) videosOver.add(u.id + "/" + videoID);
    }

    public synchronized int studySeconds(User u, String videoID) {
        return u == null ? 0 : studySeconds.getOrDefault(u.id + "/" + videoID, 0);
    }

    public synchronized boolean videoOver(User u, String videoID) {
        return u != null && videosOver.contains(u.id + "/" + videoID);
    }

    synchronized void addGathered(User u, String path) {
        gathered.computeIfAbsent(u.id, k -> new ArrayList<>()).add(path);
    }

    synchronized boolean gatheredBy(User u, String path) {
        return gathered.getOrDefault(u.id, new ArrayList<>()).contains(path);
    }

    /** The user's gathered face photos, oldest first. */
    public synchronized List<String> gathered(User u) {
        return new ArrayList<>(gathered.getOrDefault(u.id, new ArrayList<>()));
    }

    /** By user id: the coach's study photo (an uploaded picture's path). */
    final Map<String, String> studyImages = new HashMap<>();

    synchronized String studyImage(User u) {
        String path = studyImages.get(u.id);
        return path == null ? "" : abs(path);
    }

    synchronized void addVideoAsk(User u, String videoID, String content, List<String> images) {
        videoAsks.put(u.id + "/" + videoID, new VideoAsk("va" + nextFileId++, content, images, now()));
    }

    synchronized VideoAsk videoAsk(User u, String videoID) {
        return videoAsks.get(u.id + "/" + videoID);
    }

    /** The user's question of that id, or null. */
    synchronized VideoAsk videoAskById(User u, String id) {
        for (Map.Entry<String, VideoAsk> e : videoAsks.entrySet()) {
            if (e.getKey().startsWith(u.id + "/") && e.getValue().id.equals(id)) return e.getValue();
        }
        return null;
    }

    // ---- two-kinds, car-hailing and dangerous-goods lines (LinesHandler) ----

    /** By user id + "/" + line (8, 11, 12): the study photo (an uploaded picture's path). */
    final Map<String, String> lineImages = new HashMap<>();
    /** User id + "/" + class id of the two-kinds classes whose exam was passed. */
    private final Set<String> twoKindsPassed = new HashSet<>();

    /** Marks a two-kinds class's exam passed (the class exam's hand-in). */
    public synchronized void passTwoKindsClass(User u, String classID) {
        twoKindsPassed.add(u.id + "/" + classID);
    }

    synchronized boolean twoKindsClassPassed(User u, String classID) {
        return twoKindsPassed.contains(u.id + "/" + classID);
    }

    // ---- dangerous-goods VIP question courses (LinesHandler): the questions last answered right / wrong ----

    static final class VipAnswers {
        final Set<String> right = new HashSet<>();
        final Set<String> wrong = new HashSet<>();
    }

    /** By user id + "/" + VIP course id. */
    private final Map<String, VipAnswers> vipAnswers = new HashMap<>();

    synchronized VipAnswers vipAnswers(User u, String featureId) {
        return vipAnswers.computeIfAbsent(u.id + "/" + featureId, k -> new VipAnswers());
    }

    // ---- certification (CertHandler): one record per user and type, pending until reviewed ----

    /** A submitted certification: the request's fields, its audit status and a rejection reason. */
    public static final class Cert {
        public final int type;
        final Map<String, String> fields;
        /** 1 under review, 2 passed, 3 rejected. */
        public int status = 1;
        public String reason = "";

        Cert(int type, Map<String, String> fields) {
            this.type = type;
            this.fields = fields;
        }
    }

    /** By user id + "/" + type (5, 2, 3, 6, 7, 8, 11, 12 learner lines; 4, 9 coach; 1 work licence). */
    private final Map<String, Cert> certs = new HashMap<>();

    synchronized Cert cert(User u, int type) {
        return u == null ? null : certs.get(u.id + "/" + type);
    }

    synchronized void putCert(User u, Cert c) {
        certs.put(u.id + "/" + c.type, c);
    }

    /** A work licence the office passed, valid to the date ("yyyy-M-d"); a test's own call (home's due-card tip). */
    public synchronized boolean passWorkLicence(String phone, String workValid) {
        User u = user(phone);
        if (u == null) return false;
        Map<String, String> fields = new HashMap<>();
        fields.put("work_valid", workValid);
        Cert c = new Cert(1, fields);
        c.status = 2;
        putCert(u, c);
        return certify(phone, 1);
    }

    /** Passes (and certifies the user for the type, so its courses are offered) or rejects a pending submission. */
    public synchronized boolean review(String phone, int type, boolean pass, String reason) {
        User u = user(phone);
        Cert c = cert(u, type);
        if (c == null) return false;
        c.status = pass ? 2 : 3;
        c.reason = pass ? "" : reason;
        if (pass) {
            certify(phone, type);
            u.auditPass = true;
        }
        return true;
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    // ---- daily safety: classes opened from plans, company material seconds, signatures (SafetyHandler) ----

    /** A user's class of one plan, opened on the first study. */
    public static final class SafetyClass {
        public final String id;
        public final String userId;
        public final String planID;
        /** The signature picture's path once signed. */
        public String signImage = "";
        /** Set by the exam's hand-in when passed. */
        public boolean examPassed;
        /** Set once a gathered photo came with one of the class's video records. */
        boolean photoGathered;

        SafetyClass(String id, String userId, String planID) {
            this.id = id;
            this.userId = userId;
            this.planID = planID;
        }
    }

    /** By class id. */
    private final Map<String, SafetyClass> safetyClasses = new LinkedHashMap<>();
    /** By class id + "/" + material id: the seconds read. */
    private final Map<String, Integer> materialSeconds = new HashMap<>();
    /** By user id: the daily study photo (an uploaded picture's path). */
    final Map<String, String> safetyImages = new HashMap<>();
    /** Users whose company has them study on the web safety course. */
    private final Set<String> safetyWebUsers = new HashSet<>();

    public synchronized void useSafetyWebCourse(User u) {
        safetyWebUsers.add(u.id);
    }

    synchronized boolean safetyWebCourse(User u) {
        return safetyWebUsers.contains(u.id);
    }

    public synchronized SafetyClass safetyClass(User u, String planID) {
        for (SafetyClass c : safetyClasses.values()) {
            if (c.userId.equals(u.id) && c.planID.equals(planID)) return c;
        }
        return null;
    }

    public synchronized SafetyClass safetyClass(String classID) {
        return safetyClasses.get(classID);
    }

    synchronized SafetyClass openSafetyClass(User u, String planID) {
        SafetyClass c = safetyClass(u, planID);
        if (c == null) {
            c = new SafetyClass(String.valueOf(5000 + safetyClasses.size() + 1), u.id, planID);
            safetyClasses.put(c.id, c);
        }
        return c;
    }

    public synchronized void recordMaterial(SafetyClass c, String materialID, int seconds) {
        materialSeconds.merge(c.id + "/" + materialID, seconds, Math::max);
    }

    public synchronized int materialSeconds(SafetyClass c, String materialID) {
        return materialSeconds.getOrDefault(c.id + "/" + materialID, 0);
    }

    // ---- post-suitability and its regulatory-platform classes (PostHandler) ----

    /** By user id: the post-suitability signature (an uploaded picture's path). */
    final Map<String, String> postSignatures = new HashMap<>();
    /** Platform user tokens issued by getPlatformToken -> user id. */
    final Map<String, String> platformTokens = new HashMap<>();
    /**
     * By user id + "/" + resCode: "started" after startStudy, then the face-compare bizCode, then
     * "passed" once a photo of this server was compared for it.
     */
    final Map<String, String> platformStudies = new HashMap<>();

    // ---- handed-in exams: scored by ExamHandler against the bank (daily safety: SafetyHandler) ----

    public static final class Exam {
        public final String userId;
        /** The line (1, 8, 11, 12; 2 daily safety; 6 post-suitability; 801 a two-kinds class) and its section (area_type / target_type, the class id for 2 and 801, "1" the post-suitability bank exam, else "0"). */
        public final int line;
        public final String section;
        public final int score;
        public final int right;
        public final int wrong;
        public final int useTime;

        Exam(String userId, int line, String section, int score, int right, int wrong, int useTime) {
            this.userId = userId;
            this.line = line;
            this.section = section;
            this.score = score;
            this.right = right;
            this.wrong = wrong;
            this.useTime = useTime;
        }
    }

    private final List<Exam> exams = new ArrayList<>();

    synchronized void addExam(Exam e) {
        exams.add(e);
    }

    public synchronized List<Exam> exams(User u) {
        List<Exam> list = new ArrayList<>();
        for (Exam e : exams) {
            if (e.userId.equals(u.id)) list.add(e);
        }
        return list;
    }

    // ---- full-score / review education (ScoreHandler): the timed study saved ----

    /** A saved stretch of timed study: its day (yyyy-MM-dd), 1 exam or 2 videos, and its seconds. */
    public static final class Timing {
        public final String day;
        public final int type;
        public final int seconds;

        Timing(String day, int type, int seconds) {
            this.day = day;
            this.type = type;
            this.seconds = seconds;
        }
    }

    /** By user id, oldest first. */
    private final Map<String, List<Timing>> timings = new HashMap<>();

    synchronized void addTiming(User u, int type, int seconds) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        timings.computeIfAbsent(u.id, k -> new ArrayList<>()).add(new Timing(day, type, seconds));
    }

    public synchronized List<Timing> timings(User u) {
        return new ArrayList<>(timings.getOrDefault(u.id, new ArrayList<>()));
    }

    // ---- help (HelpHandler): certificate-renewal applications, feedback threads ----

    /** A certificate-renewal application: the uploaded pictures' paths and its audit. */
    public static final class CardApply {
        public final String id;
        final String userId;
        String creditImage = "";
        String receiptImage = "";
        String idImage = "";
        /** 1 under review, 2 passed, 3 rejected. */
        public int status = 1;
        public String reason = "";

        CardApply(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    /** By user id: the user's application. */
    private final Map<String, CardApply> cardApplies = new HashMap<>();
    private int nextCardApplyId = 1;

    public synchronized CardApply cardApply(User u) {
        return cardApplies.get(u.id);
    }

    synchronized CardApply newCardApply(User u) {
        CardApply a = new CardApply(String.valueOf(nextCardApplyId++), u.id);
        cardApplies.put(u.id, a);
        return a;
    }

    /** Whether the user finished a course video or handed in an exam (a renewal needs one). */
    synchronized boolean studyDone(User u) {
        for (String key : videosOver) {
            if (key.startsWith(u.id + "/")) return true;
        }
        return !exams(u).isEmpty();
    }

    /** The office passes or rejects a pending application (a test's own call). */
    public synchronized boolean reviewCard(String phone, boolean pass, String reason) {
        User u = user(phone);
        CardApply a = u == null ? null : cardApply(u);
        if (a == null || a.status != 1) return false;
        a.status = pass ? 2 : 3;
        a.reason = pass ? "" : reason;
        return true;
    }

    /** A message in a feedback thread. */
    public static final class FeedbackReply {
        public final String content;
        public final List<String> images;
        final String createTime;
        /** 1 the user, 2 the service staff. */
        public final int operatorType;

        FeedbackReply(String content, List<String> images, String createTime, int operatorType) {
            this.content = content;
            this.images = images;
            this.createTime = createTime;
            this.operatorType = operatorType;
        }
    }

    /** A user's feedback and the replies after it, oldest first. */
    public static final class Feedback {
        public final String id;
        final String userId;
        public final String content;
        public final List<String> images;
        final String createTime;
        /** 1 awaiting a reply, 2 answered, 3 closed (no more replies). */
        public int status = 1;
        public final List<FeedbackReply> replies = new ArrayList<>();

        Feedback(String id, String userId, String content, List<String> images, String createTime) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.images = images;
            this.createTime = createTime;
        }
    }

    private final List<Feedback> feedbacks = new ArrayList<>();

    synchronized Feedback newFeedback(User u, String content, List<String> images) {
        Feedback f = new Feedback(String.valueOf(feedbacks.size() + 1), u.id, content, images, now());
        feedbacks.add(f);
        return f;
    }

    synchronized Feedback feedback(User u, String id) {
        for (Feedback f : feedbacks) {
            if (f.id.equals(id) && f.userId.equals(u.id)) return f;
        }
        return null;
    }

    /** The user's threads, newest first. */
    public synchronized List<Feedback> feedbacks(User u) {
        List<Feedback> list = new ArrayList<>();
        for (Feedback f : feedbacks) {
            if (f.userId.equals(u.id)) list.add(0, f);
        }
        return list;
    }

    /** The service staff answer a thread; close ends it (a test's own call). */
    public synchronized boolean answerFeedback(String id, String content, boolean close) {
        for (Feedback f : feedbacks) {
            if (f.id.equals(id)) {
                f.replies.add(new FeedbackReply(content, new ArrayList<>(), now(), 2));
                f.status = close ? 3 : 2;
                return true;
            }
        }
        return false;
    }
}
