// Backend stand-in (the app's real server can't be had here): the home area — guide ad, home data
// (modules, banners, dialog ad, news lists), ad views, the paged article list, the article page
// and the user's messages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class HomeHandler extends BaseHandler {

    /** Articles per page of the article list, and per list on the home page. */
    static final int PAGE_SIZE = 10;
    static final int HOME_LIST_SIZE = 5;
    /** The due-card tip shows from this many days before the work licence runs out. */
    static final int DUE_DAYS = 30;

    HomeHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/index/guideAd", "app/index/indexNew", "app/index/index", "app/index/adView", "app/business/articleList",
                "wap/index/articleInfo", "app/user/messageList"};
    }

    @Override
    Reply serve(Req req) {
        switch (req.path) {
            case "app/index/guideAd":
                return Reply.ok(Reply.obj("guideAd", ad(store.seedObject("guideAd"))));
            case "app/index/indexNew":
                return home(req);
            case "app/index/index": {
                // the older home data: only the daily safety train's status is still read (old post-suitability screen)
                Store.User user = optionalUser(req);
                return Reply.ok(Reply.obj("dailyStatus", user == null ? 0 : SafetyHandler.oldTrainStatus(store, user)));
            }
            case "app/index/adView":
                return adView(req);
            case "app/business/articleList":
                return articleList(req);
            case "wap/index/articleInfo":
                return articlePage(req);
            case "app/user/messageList":
                return messageList(req);
        }
        return null;
    }

    /**
     * A seed ad with its picture and link made into this server's URLs; null stays null.
     */
    private JsonObject ad(JsonObject seedAd) {
        if (seedAd == null) return null;
        JsonObject o = seedAd.deepCopy();
        if (o.has("imageUrl")) o.addProperty("imageUrl", store.abs(Store.str(o, "imageUrl")));
        if (o.has("linkUrl")) o.addProperty("linkUrl", store.abs(Store.str(o, "linkUrl")));
        return o;
    }

    private Reply home(Req req) {
        Store.User user = optionalUser(req);
        JsonArray modules = new JsonArray();
        for (JsonElement e : store.seedArray("homeModules")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("link", store.abs(Store.str(m, "link")));
            modules.add(m);
        }
        JsonArray banners = new JsonArray();
        for (JsonElement e : store.seedArray("banners")) {
            banners.add(ad(e.getAsJsonObject()));
        }
        return Reply.ok(Reply.obj(
                "homeModule", modules,
                "bannerList", banners,
                "dialogAd", ad(store.seedObject("dialogAd")),
                "thirdAdSwitch", store.seedObject("thirdAdSwitch"),
                "noticeTips", Store.str(store.seed, "noticeTips"),
                "dueCardTips", dueCardTips(user),
                "unreadMsg", store.unread(user),
                "newList", homeList(2),
                "lawList", homeList(1),
                "noticeList", homeList(3)));
    }

    /**
     * The tip to renew the user's passed work licence once its validity ("yyyy-M-d", as the form
     * sends it) is DUE_DAYS or fewer away or past; none while a renewal application is under
     * review or passed.
     */
    private String dueCardTips(Store.User user) {
        Store.Cert c = store.cert(user, 1);
        String valid = c == null || c.status != 2 ? null : c.fields.get("work_valid");
        if (valid == null || valid.isEmpty()) return "";
        Store.CardApply apply = store.cardApply(user);
        if (apply != null && apply.status != 3) return "";
        long end;
        try {
            end = new SimpleDateFormat("yyyy-M-d", Locale.ROOT).parse(valid).getTime() + Store.DAY;
        } catch (ParseException e) {
            return "";
        }
        long now = System.currentTimeMillis();
        if (end <= now) return "您的从业资格证已于" + valid + "到期，请尽快办理换证。";
        if (end - now <= DUE_DAYS * Store.DAY) return "您的从业资格证将于" + valid + "到期，请及时办理换证。";
        return "";
    }

    /**
     * Articles of one type (1 law, 2 news, 3 notice), newest first.
     */
    private List<JsonObject> articles(int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.seedArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("type").getAsInt() == type) list.add(a);
        }
        list.sort((a, b) -> Store.str(b, "time").compareTo(Store.str(a, "time")));
        return list;
    }

    private JsonArray homeList(int type) {
        JsonArray out = new JsonArray();
        for (JsonObject a : articles(type)) {
            if (out.size() == HOME_LIST_SIZE) break;
            JsonArray images = a.getAsJsonArray("image");
            out.add(Reply.obj(
                    "artID", Store.str(a, "artID"),
                    "title", Store.str(a, "title"),
                    "desc", Store.str(a, "desc"),
                    "image", images.size() > 0 ? store.abs(images.get(0).getAsString()) : "",
                    "view", store.articleView(a)));
        }
        return out;
    }

    private Reply articleList(Req req) {
        int page = Math.max(1, req.intParam("page", 1));
        List<JsonObject> all = articles(req.intParam("type", 2));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            JsonObject a = all.get(i);
            JsonArray images = new JsonArray();
            for (JsonElement img : a.getAsJsonArray("image")) images.add(store.abs(img.getAsString()));
            out.add(Reply.obj(
                    "artID", Store.str(a, "artID"),
                    "title", Store.str(a, "title"),
                    "desc", Store.str(a, "desc"),
                    "image", images,
                    "view", String.valueOf(store.articleView(a)),
                    "time", Store.str(a, "time")));
        }
        return Reply.ok(Reply.obj("articleList", out));
    }

    /**
     * The article as a page (the app shows it in its web view); each opening counts a view.
     */
    private Reply articlePage(Req req) {
        JsonObject a = store.article(req.param("article_id"));
        if (a == null) {
            return Reply.html(404, page("文章不存在", "<p>文章不存在或已删除。</p>"));
        }
        String id = Store.str(a, "artID");
        store.articleViews.merge(id, 1, Integer::sum);
        StringBuilder body = new StringBuilder();
        body.append("<h1>").append(esc(Store.str(a, "title"))).append("</h1>");
        body.append("<p class=\"meta\">").append(esc(Store.str(a, "time"))).append(" · 浏览 ")
                .append(store.articleView(a)).append("</p>");
        for (JsonElement p : a.getAsJsonArray("content")) {
            body.append("<p>").append(esc(p.getAsString())).append("</p>");
        }
        for (JsonElement img : a.getAsJsonArray("image")) {
            body.append("<p><img src=\"").append(esc(store.abs(img.getAsString()))).append("\" alt=\"\"></p>");
        }
        return Reply.html(200, page(Store.str(a, "title"), body.toString()));
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;line-height:1.6}.meta{color:#888}"
                + "img{max-width:100%}</style></head><body>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Reply adView(Req req) {
        String adId = req.param("ad_id");
        if (adId.isEmpty()) return Reply.fail("缺少广告ID");
        int views = store.adViews.merge(adId, 1, Integer::sum);
        return Reply.ok(Reply.obj("adID", adId, "view", views));
    }

    /**
     * The user's messages, newest first; fetching them marks them read.
     */
    private Reply messageList(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        JsonArray out = new JsonArray();
        for (Store.Message m : store.messages(req.user)) {
            out.add(Reply.obj(
                    "title", m.title,
                    "content", m.content,
                    "sendTime", m.sendTime,
                    "jumpType", m.jumpType,
                    "jumpUrl", m.jumpUrl));
            req.user.read.add(m.id);
        }
        return Reply.ok(Reply.obj("message", out));
    }
}
