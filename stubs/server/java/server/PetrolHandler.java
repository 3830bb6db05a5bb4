// Backend stand-in (the app's real server can't be had here): refuelling at partner stations — the
// station list by distance from the position sent (filtered by grade, brand and radius), one
// station's prices and guns, the H5 pay page for a gun (the order it takes stays unpaid) and the
// user's paid fuel orders.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class PetrolHandler extends BaseHandler {

    private static final int PAGE = 10;

    PetrolHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/petrol/petrolStationList", "app/petrol/getPetrolPrice", "app/petrol/payUrl",
                "app/petrol/orderList", "wap/petrol/pay", "wap/petrol/submit"};
    }

    @Override
    Reply serve(Req req) {
        switch (req.path) {
            case "app/petrol/petrolStationList":
                return stations(req);
            case "app/petrol/getPetrolPrice":
                return price(req);
            case "app/petrol/payUrl":
                return payUrl(req);
            case "app/petrol/orderList":
                return orderList(req);
            case "wap/petrol/pay":
                return payPage(req);
            case "wap/petrol/submit":
                return submit(req);
        }
        return null;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double dbl(Req req, String name) {
        try {
            return Double.parseDouble(req.param(name));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static JsonObject oil(JsonObject station, String oilNo) {
        for (JsonElement e : station.getAsJsonArray("oils")) {
            if (Store.str(e.getAsJsonObject(), "oilNo").equals(oilNo)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject price(JsonObject oil) {
        return Reply.obj("oilNo", Store.str(oil, "oilNo"), "oilName", Store.str(oil, "oilName"),
                "oilType", Store.str(oil, "oilType"), "priceYfq", oil.get("priceYfq"),
                "priceGun", oil.get("priceGun"), "priceOfficial", oil.get("priceOfficial"));
    }

    private JsonObject station(JsonObject s) {
        return Reply.obj("gasId", Store.str(s, "gasId"), "gasName", Store.str(s, "gasName"),
                "gasAddress", Store.str(s, "gasAddress"), "gasLogoSmall", store.abs(Store.str(s, "gasLogoSmall")),
                "lat", s.get("lat"), "lon", s.get("lon"));
    }

    /**
     * Stations within the radius that sell the grade (and are of the brand, if one is given),
     * nearest first or, with order_type 2, cheapest first.
     */
    private Reply stations(Req req) {
        double lat = dbl(req, "lat"), lon = dbl(req, "lon"), radius = dbl(req, "distance");
        if (Double.isNaN(lat) || Double.isNaN(lon)) return Reply.fail("位置信息错误");
        String oilNo = req.param("oil_no"), gasType = req.param("gas_type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.seedArray("petrolStations")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject oil = oil(s, oilNo);
            double d = km(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble());
            if (oil == null || (!gasType.isEmpty() && !gasType.equals(Store.str(s, "gasType")))) continue;
            if (!Double.isNaN(radius) && d > radius) continue;
            JsonObject item = station(s);
            item.addProperty("distance", String.format(Locale.ROOT, "%.1fkm", d));
            item.addProperty("km", d);
            item.addProperty("sortPrice", oil.get("priceYfq").getAsDouble());
            JsonArray prices = new JsonArray();
            for (JsonElement o : s.getAsJsonArray("oils")) prices.add(price(o.getAsJsonObject()));
            item.add("oilPriceList", prices);
            found.add(item);
        }
        String key = req.param("order_type").equals("2") ? "sortPrice" : "km";
        found.sort((a, b) -> Double.compare(a.get(key).getAsDouble(), b.get(key).getAsDouble()));
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
            JsonObject item = found.get(i);
            item.remove("km");
            item.remove("sortPrice");
            list.add(item);
        }
        return Reply.ok(Reply.obj("petrolList", list));
    }

    /**
     * The station with its grades grouped by kind (汽油, 柴油...), each grade with its guns.
     */
    private Reply price(Req req) {
        JsonObject s = store.petrolStation(req.param("gas_id"));
        if (s == null) return Reply.fail("油站不存在");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : s.getAsJsonArray("oils")) {
            JsonObject oil = e.getAsJsonObject();
            JsonObject item = price(oil);
            JsonArray guns = new JsonArray();
            for (JsonElement g : oil.getAsJsonArray("guns")) guns.add(Reply.obj("gunNo", g.getAsString()));
            item.add("gunNos", guns);
            groups.computeIfAbsent(Store.str(oil, "oilType"), k -> new JsonArray()).add(item);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) list.add(Reply.obj("name", g.getKey(), "list", g.getValue()));
        JsonObject info = station(s);
        info.add("oilPriceList", list);
        return Reply.ok(Reply.obj("petrolInfo", info));
    }

    private static JsonObject oilOfGun(JsonObject station, String gunNo) {
        for (JsonElement e : station.getAsJsonArray("oils")) {
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("guns")) {
                if (g.getAsString().equals(gunNo)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The H5 pay page for one gun of a station, for the logged-in user.
     */
    private Reply payUrl(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        JsonObject s = store.petrolStation(req.param("gas_id"));
        if (s == null) return Reply.fail("油站不存在");
        JsonObject oil = oilOfGun(s, req.param("gun_no"));
        if (oil == null) return Reply.fail("油枪不存在");
        String ticket = UUID.randomUUID().toString().replace("-", "");
        store.petrolTickets.put(ticket, new String[]{req.user.id, Store.str(s, "gasId"), req.param("gun_no"), Store.str(oil, "oilNo")});
        return Reply.ok(Reply.obj("payUrl", store.abs("wap/petrol/pay?ticket=" + ticket)));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Reply page(String title, String body) {
        return Reply.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title)
                + "</h3>" + body + "</body></html>");
    }

    /**
     * The amount form: station, grade, gun and the app price per litre.
     */
    private Reply payPage(Req req) {
        String[] t = store.petrolTickets.get(req.param("ticket"));
        if (t == null) return page("一键加油", "<p>支付链接已失效，请返回重新选择油枪</p>");
        JsonObject s = store.petrolStation(t[1]);
        JsonObject oil = oil(s, t[3]);
        return page(Store.str(s, "gasName"), "<p>" + esc(Store.str(s, "gasAddress")) + "</p><p>" + esc(Store.str(oil, "oilName"))
                + " " + esc(t[2]) + "号枪 ￥" + oil.get("priceYfq").getAsString() + "/升</p>"
                + "<form action=\"submit\" method=\"post\"><input type=\"hidden\" name=\"ticket\" value=\"" + esc(req.param("ticket"))
                + "\"><input name=\"amount\" type=\"number\" step=\"0.01\" placeholder=\"加油金额（元）\"><button>确认支付</button></form>");
    }

    /**
     * Takes the amount as an unpaid fuel order; no payment can go through here.
     */
    private Reply submit(Req req) {
        String[] t = store.petrolTickets.get(req.param("ticket"));
        if (t == null) return page("一键加油", "<p>支付链接已失效，请返回重新选择油枪</p>");
        double amount;
        try {
            amount = Double.parseDouble(req.param("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount > 0)) return page("一键加油", "<p>请输入正确的加油金额</p>");
        JsonObject s = store.petrolStation(t[1]);
        Store.Order o = store.newOrder("petrol", store.userById(t[0]), t[1], Store.str(s, "gasName"), t[3],
                store.abs(Store.str(s, "gasLogoSmall")), Math.round(amount * 100) / 100.0);
        store.petrolTickets.remove(req.param("ticket"));
        return page("订单待支付", "<p>订单号 " + esc(o.no) + "，金额 ￥" + String.format(Locale.ROOT, "%.2f", o.price)
                + "</p><p>暂时无法完成支付，订单未支付。</p>");
    }

    /**
     * The user's paid fuel orders, newest first; litres from the station's app price.
     */
    private Reply orderList(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        List<Store.Order> paid = new ArrayList<>();
        for (Store.Order o : store.orders(req.user.id)) {
            if (o.kind.equals("petrol") && o.status() == 2) paid.add(0, o);
        }
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(paid.size(), page * PAGE); i++) {
            Store.Order o = paid.get(i);
            JsonObject oil = oil(store.petrolStation(o.serverID), o.serverDesc);
            list.add(Reply.obj("gasName", o.serverTitle, "oilNo", Store.str(oil, "oilName"),
                    "litre", String.format(Locale.ROOT, "%.2f", o.price / oil.get("priceYfq").getAsDouble()),
                    "amountPay", String.format(Locale.ROOT, "%.2f", o.price),
                    "orderTime", Store.format(o.paidAt)));
        }
        return Reply.ok(Reply.obj("orderList", list));
    }
}
