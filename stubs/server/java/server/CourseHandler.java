// Backend stand-in (the app's real server can't be had here): courses and orders — the courses of
// the study types the user is certified for, the bought ones, a course order (created unpaid; a
// course with a contract gets its PDF, which the user signs before paying), the pay-order data for
// the payment SDKs (which can't pay here), and the user's orders of every kind: list by status,
// details and cancelling.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

final class CourseHandler extends BaseHandler {

    CourseHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/user/studyClass", "app/user/buyServer", "app/orderNew/createOrder", "app/contract/orderSet",
                "app/orderNew/alipayOrder", "app/orderNew/wxpayOrder", "app/coach/alipayOrder", "app/coach/wxpayOrder",
                "app/order/orderList", "app/order/orderInfo", "app/coach/orderInfo", "app/order/cancelOrder"};
    }

    @Override
    Reply serve(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        switch (req.path) {
            case "app/user/studyClass":
                return studyClass(req);
            case "app/user/buyServer":
                return bought(req);
            case "app/orderNew/createOrder":
                return createOrder(req);
            case "app/contract/orderSet":
                return sign(req);
            case "app/orderNew/alipayOrder":
            case "app/orderNew/wxpayOrder":
            case "app/coach/alipayOrder":
            case "app/coach/wxpayOrder":
                return payOrder(req);
            case "app/order/orderList":
                return orderList(req);
            case "app/order/orderInfo": {
                Store.Order o = ownOrder(req, null);
                return o == null ? Reply.fail("订单不存在") : Reply.ok(order(o));
            }
            case "app/coach/orderInfo": {
                Store.Order o = ownOrder(req, "course");
                return o == null ? Reply.fail("订单不存在") : Reply.ok(order(o));
            }
            case "app/order/cancelOrder":
                return cancel(req);
        }
        return null;
    }

    /** STUDY_CLASS keys of the study types with one course each; type 8 (two kinds) has a list. */
    private static final Object[][] FAMILIES = {{1, "education"}, {2, "daily"}, {4, "coachServer"}, {6, "postSuitedServer"},
            {9, "coachPreWorkServer"}, {11, "onlineCarHailingServer"}};

    private boolean bought(Store.User u, String classID) {
        for (Store.Order o : store.orders(u.id)) {
            if (o.kind.equals("course") && o.serverID.equals(classID) && o.status() == 2) return true;
        }
        return false;
    }

    private JsonObject course(Store.User u, JsonObject c) {
        boolean bought = bought(u, Store.str(c, "classID"));
        return Reply.obj(
                "classID", Store.str(c, "classID"),
                "title", Store.str(c, "title"),
                "desc", Store.str(c, "desc"),
                "image", store.abs(Store.str(c, "image")),
                "price", Store.str(c, "price"),
                "studyType", c.has("studyType") ? c.get("studyType").getAsInt() : 0,
                "isCanBuy", c.get("canBuy").getAsBoolean() && !bought,
                "isBuyClass", bought,
                "applyAddress", Store.str(c, "applyAddress"),
                "applyPhone", Store.str(c, "applyPhone"));
    }

    /**
     * The course of each study type the user is certified for; a type left out means "certify first".
     */
    private Reply studyClass(Req req) {
        Store.User u = req.user;
        JsonObject data = new JsonObject();
        JsonArray twoKinds = new JsonArray();
        for (JsonElement e : store.seedArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            int type = c.get("type").getAsInt();
            if (!u.certified.contains(type)) continue;
            if (type == 8) {
                twoKinds.add(course(u, c));
                continue;
            }
            for (Object[] f : FAMILIES) {
                if ((int) f[0] == type && !data.has((String) f[1])) data.add((String) f[1], course(u, c));
            }
        }
        data.add("twoKindsServerList", twoKinds);
        data.add("eduServeList", new JsonArray());
        return Reply.ok(data);
    }

    /**
     * The bought courses (paid orders), newest first, grouped as the app's list reads them.
     */
    private Reply bought(Req req) {
        JsonObject data = Reply.obj("buyClass", new JsonArray(), "dailyClass", new JsonArray(), "coachClass", new JsonArray(),
                "twoKindsClass", new JsonArray(), "postSuitedClass", new JsonArray(), "onlineCarHailingServer", new JsonArray());
        List<Store.Order> orders = store.orders(req.user.id);
        for (int i = orders.size() - 1; i >= 0; i--) {
            Store.Order o = orders.get(i);
            JsonObject c = o.kind.equals("course") && o.status() == 2 ? store.course(o.serverID) : null;
            if (c == null) continue;
            int type = c.get("type").getAsInt();
            String group = type == 1 ? "buyClass" : type == 2 ? "dailyClass" : type == 4 || type == 9 ? "coachClass"
                    : type == 8 ? "twoKindsClass" : type == 6 ? "postSuitedClass" : "onlineCarHailingServer";
            data.getAsJsonArray(group).add(Reply.obj(
                    "orderID", o.id,
                    "orderNo", o.no,
                    "isInvoice", InvoiceHandler.invoice(store, o.id) != null,
                    "classID", o.serverID,
                    "serverID", Integer.parseInt(o.serverID),
                    "serverType", type,
                    "serverTitle", o.serverTitle,
                    "serverDesc", o.serverDesc,
                    "serverImage", o.serverImage,
                    "serverPrice", o.price));
        }
        return Reply.ok(data);
    }

    private static String contractPath(Store.Order o, boolean signed) {
        return "static/contract/" + o.no + (signed ? "_signed" : "") + ".pdf";
    }

    /**
     * Orders a course (server_id is its classID) at its current price; an unpaid order for the
     * same course is answered again instead of a second one.
     */
    private Reply createOrder(Req req) {
        JsonObject c = store.course(req.param("server_id"));
        if (c == null) return Reply.fail("课程不存在");
        String classID = Store.str(c, "classID");
        if (!req.user.certified.contains(c.get("type").getAsInt())) return Reply.fail("请先完成学员认证");
        if (bought(req.user, classID)) return Reply.fail("您已购买该课程");
        if (!c.get("canBuy").getAsBoolean()) return Reply.fail("该课程请到当地报名点缴费");
        double price = Double.parseDouble(Store.str(c, "price"));
        double sent;
        try {
            sent = Double.parseDouble(req.param("price"));
        } catch (NumberFormatException e) {
            return Reply.fail("价格错误");
        }
        if (Math.abs(sent - price) > 0.001) return Reply.fail("价格已变动，请刷新后重试");
        for (Store.Order o : store.orders(req.user.id)) {
            if (o.kind.equals("course") && o.serverID.equals(classID) && o.status() == 1) {
                return Reply.ok("下单成功", Reply.obj("orderID", o.id, "orderNo", o.no));
            }
        }
        Store.Order o = store.newOrder("course", req.user, classID, Store.str(c, "title"), Store.str(c, "desc"),
                store.abs(Store.str(c, "image")), price);
        if (c.get("contract").getAsBoolean()) {
            o.needContract = true;
            store.putFile(contractPath(o, false), "application/pdf", Pdf.text("Training Service Agreement",
                    "Order No: " + o.no, "Course ID: " + classID,
                    "Amount: " + String.format(Locale.ROOT, "%.2f", price) + " CNY",
                    "The learner signs below to accept the terms of this course."));
        }
        return Reply.ok("下单成功", Reply.obj("orderID", o.id, "orderNo", o.no));
    }

    /**
     * The signature (an uploaded picture's path) signs the user's latest unsigned contract order;
     * answers the signed contract's path.
     */
    private Reply sign(Req req) {
        String image = req.param("sign_image");
        if (image.isEmpty() || store.file(image) == null) return Reply.fail("请先签名");
        List<Store.Order> orders = store.orders(req.user.id);
        for (int i = orders.size() - 1; i >= 0; i--) {
            Store.Order o = orders.get(i);
            if (o.kind.equals("course") && o.needContract && o.signImage.isEmpty() && o.status() == 1) {
                o.signImage = image;
                store.putFile(contractPath(o, true), "application/pdf", Pdf.text("Training Service Agreement",
                        "Order No: " + o.no, "Course ID: " + o.serverID,
                        "Amount: " + String.format(Locale.ROOT, "%.2f", o.price) + " CNY",
                        "Signed by user " + req.user.id + " at " + Store.now()));
                return Reply.ok("签署成功", Reply.obj("orderID", o.id, "contractPath", contractPath(o, true)));
            }
        }
        return Reply.fail("没有待签署的订单");
    }

    /**
     * The user's own order named by order_id, of the kind (null = any).
     */
    private Store.Order ownOrder(Req req, String kind) {
        Store.Order o = store.order(req.param("order_id"));
        if (o == null || !o.userId.equals(req.user.id)) return null;
        return kind == null || o.kind.equals(kind) ? o : null;
    }

    /**
     * The kind as the app's order type: 0 course, 1 service package, 2 traffic fine, 3 safety.
     */
    static int orderType(String kind) {
        switch (kind) {
            case "vip":
                return 1;
            case "violation":
                return 2;
            case "safety":
                return 3;
            default:
                return 0;
        }
    }

    /**
     * An order as the order screens read it, with its kind as orderType; a course order waiting
     * for its signature carries the contract to sign.
     */
    private JsonObject order(Store.Order o) {
        JsonObject j = VipHandler.order(o);
        j.addProperty("orderType", orderType(o.kind));
        if (o.kind.equals("course")) {
            j.addProperty("classID", o.serverID);
            boolean toSign = o.needContract && o.signImage.isEmpty() && o.status() == 1;
            j.addProperty("contractPdfUrl", toSign ? store.abs(contractPath(o, false)) : "");
        }
        return j;
    }

    /**
     * Alipay gets its order string as data, WeChat its PayReq fields; the order stays unpaid.
     */
    private Reply payOrder(Req req) {
        Store.Order o = ownOrder(req, "course");
        if (o == null) return Reply.fail("订单不存在");
        String bad = PayOrders.check(o);
        if (bad != null) return Reply.fail(bad);
        if (o.needContract && o.signImage.isEmpty()) return Reply.fail("请先签署服务协议");
        return Reply.ok(req.path.endsWith("alipayOrder") ? PayOrders.alipay(o) : PayOrders.wxpay(o));
    }

    /**
     * All the user's orders, newest first; status 1 unpaid, 2 paid, 3 cancelled filters.
     */
    private Reply orderList(Req req) {
        int status = req.intParam("status", 0);
        List<Store.Order> orders = store.orders(req.user.id);
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Store.Order o = orders.get(i);
            if (status == 0 || o.status() == status) list.add(order(o));
        }
        return Reply.ok(Reply.obj("orderList", list));
    }

    private Reply cancel(Req req) {
        Store.Order o = ownOrder(req, null);
        if (o == null) return Reply.fail("订单不存在");
        int status = o.status();
        if (status == 2) return Reply.fail("订单已支付，不能取消");
        if (status == 3) return Reply.fail("订单已取消");
        o.status = 3;
        return Reply.ok("取消成功", new JsonObject());
    }
}
