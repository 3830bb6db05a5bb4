// Backend stand-in (the app's real server can't be had here): the services area — the services
// grid with the user's status per service, the service packages, one package's details, buying a
// package (the order is created unpaid), the order's details and the pay-order data for the
// payment SDKs (which can't pay here).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class VipHandler extends BaseHandler {

    VipHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/VIPServer/newChildServer", "app/VIPServer/servicePackage", "app/VIPServer/serverInfo",
                "app/VIPOrder/buyVip", "app/VIPOrder/orderInfo", "app/VIPOrder/alipayOrder", "app/VIPOrder/wxpayOrder"};
    }

    @Override
    Reply serve(Req req) {
        switch (req.path) {
            case "app/VIPServer/newChildServer":
                return childServer(req);
            case "app/VIPServer/servicePackage":
                return servicePackage();
            case "app/VIPServer/serverInfo":
                return serverInfo(req);
            case "app/VIPOrder/buyVip":
                return buyVip(req);
            case "app/VIPOrder/orderInfo":
                return orderInfo(req);
            case "app/VIPOrder/alipayOrder":
            case "app/VIPOrder/wxpayOrder":
                return payOrder(req);
        }
        return null;
    }

    /**
     * vipStatus: 0 a free service, 1 not bought, 2 bought, 3 bought and expired.
     */
    private int vipStatus(Store.User u, JsonObject child) {
        if (!child.get("vip").getAsBoolean()) return 0;
        int type = child.get("serverType").getAsInt();
        if (u == null) return 1;
        for (Store.Order o : store.activeVip(u)) {
            if (covers(o.serverID, type)) return 2;
        }
        for (Store.Order o : store.orders(u.id)) {
            if (o.kind.equals("vip") && o.status() == 2 && covers(o.serverID, type)) return 3;
        }
        return 1;
    }

    private boolean covers(String packageId, int serverType) {
        JsonObject p = store.vipPackage(packageId);
        if (p == null) return false;
        for (JsonElement t : p.getAsJsonArray("childTypes")) {
            if (t.getAsInt() == serverType) return true;
        }
        return false;
    }

    private JsonObject child(Store.User u, JsonObject c) {
        return Reply.obj(
                "title", Store.str(c, "title"),
                "serverType", c.get("serverType").getAsInt(),
                "image", store.abs(Store.str(c, "image")),
                "vipStatus", vipStatus(u, c),
                "binding", store.boundCar(u) != null);
    }

    private JsonObject childByType(int type) {
        for (JsonElement e : store.seedArray("childServices")) {
            if (e.getAsJsonObject().get("serverType").getAsInt() == type) return e.getAsJsonObject();
        }
        return null;
    }

    private Reply childServer(Req req) {
        Store.User u = optionalUser(req);
        JsonArray list = new JsonArray();
        for (JsonElement e : store.seedArray("childServices")) {
            list.add(child(u, e.getAsJsonObject()));
        }
        return Reply.ok(Reply.obj("isBuyVip", !store.activeVip(u).isEmpty(), "childServer", list));
    }

    private Reply servicePackage() {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.seedArray("vipPackages")) {
            JsonObject p = e.getAsJsonObject();
            JsonArray children = new JsonArray();
            for (JsonElement t : p.getAsJsonArray("childTypes")) {
                JsonObject c = childByType(t.getAsInt());
                if (c != null) children.add(Reply.obj("title", Store.str(c, "title")));
            }
            list.add(Reply.obj(
                    "serverID", Store.str(p, "serverID"),
                    "serverTitle", Store.str(p, "serverTitle"),
                    "subTitle", Store.str(p, "subTitle"),
                    "oneExplain", Store.str(p, "oneExplain"),
                    "childServer", children));
        }
        int count = store.seed.get("vipBuyCount").getAsInt() + store.paidVipCount();
        return Reply.ok(Reply.obj("vipBuyCount", count, "serverList", list));
    }

    private Reply serverInfo(Req req) {
        JsonObject p = store.vipPackage(req.param("server_id"));
        if (p == null) return Reply.fail("服务不存在");
        Store.User u = optionalUser(req);
        JsonArray children = new JsonArray();
        for (JsonElement t : p.getAsJsonArray("childTypes")) {
            JsonObject c = childByType(t.getAsInt());
            if (c != null) children.add(child(u, c));
        }
        return Reply.ok(Reply.obj("serverInfo", Reply.obj(
                "serverID", Store.str(p, "serverID"),
                "serverTitle", Store.str(p, "serverTitle"),
                "serverDesc", Store.str(p, "serverDesc"),
                "serverImage", store.abs(Store.str(p, "serverImage")),
                "originalPrice", p.get("originalPrice").getAsDouble(),
                "discounts", p.get("discounts").getAsDouble(),
                "childServer", children)));
    }

    /**
     * Creates the package order, unpaid; the price sent must be the package's current price.
     */
    private Reply buyVip(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        JsonObject p = store.vipPackage(req.param("server_id"));
        if (p == null) return Reply.fail("服务不存在");
        double price = p.get("discounts").getAsDouble();
        double sent;
        try {
            sent = Double.parseDouble(req.param("price"));
        } catch (NumberFormatException e) {
            return Reply.fail("价格错误");
        }
        if (Math.abs(sent - price) > 0.001) return Reply.fail("价格已变动，请刷新后重试");
        Store.Order o = store.newOrder("vip", req.user, Store.str(p, "serverID"), Store.str(p, "serverTitle"),
                Store.str(p, "serverDesc"), store.abs(Store.str(p, "serverImage")), price);
        return Reply.ok("下单成功", Reply.obj("orderID", o.id, "orderNo", o.no));
    }

    /**
     * The user's own package order named by order_id, or null.
     */
    private Store.Order ownOrder(Req req) {
        Store.Order o = store.order(req.param("order_id"));
        return o == null || !o.userId.equals(req.user.id) || !o.kind.equals("vip") ? null : o;
    }

    private Reply orderInfo(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        Store.Order o = ownOrder(req);
        return o == null ? Reply.fail("订单不存在") : Reply.ok(order(o));
    }

    /**
     * Alipay gets its order string as data, WeChat its PayReq fields; the order stays unpaid.
     */
    private Reply payOrder(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        Store.Order o = ownOrder(req);
        if (o == null) return Reply.fail("订单不存在");
        String bad = PayOrders.check(o);
        if (bad != null) return Reply.fail(bad);
        return Reply.ok(req.path.endsWith("alipayOrder") ? PayOrders.alipay(o) : PayOrders.wxpay(o));
    }

    /**
     * An order as the app's order screens read it; leftPayTime is in seconds.
     */
    static JsonObject order(Store.Order o) {
        int status = o.status();
        long left = status == 1 ? Math.max(0, (o.createdAt + Store.PAY_WINDOW - System.currentTimeMillis()) / 1000) : 0;
        return Reply.obj(
                "orderID", o.id,
                "orderNo", o.no,
                "serverTitle", o.serverTitle,
                "serverDesc", o.serverDesc,
                "serverImage", o.serverImage,
                "orderPrice", o.price,
                "orderStatus", status,
                "orderCreateTime", Store.format(o.createdAt),
                "orderCancelTime", Store.format(o.createdAt + Store.PAY_WINDOW),
                "orderPlatform", status == 2 ? o.platform : "",
                "leftPayTime", left,
                "contractPdfUrl", "");
    }
}
