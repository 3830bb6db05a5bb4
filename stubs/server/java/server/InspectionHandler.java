// Backend stand-in (the app's real server can't be had here): the vehicle-inspection area — the
// stations (providers) from the seed, paged and filtered by region and vehicle type; the user's
// vehicles; bookings, which the customer makes, cancels and rates and the station's provider
// account confirms, completes or closes, each side seeing the other's action.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class InspectionHandler extends BaseHandler {

    static final int PAGE_SIZE = 10;
    private static final String[] STATUS_VALUES = {"", "待确认", "已确认", "已完成", "已取消", "已关闭"};

    InspectionHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/vehicleInspection/serverList", "app/vehicleInspection/serverInfo",
                "app/user/vehicleList", "app/user/addVehicle", "app/user/editVehicle",
                "app/facilitatorOrder/createOrder", "app/facilitatorOrder/cancelOrder", "app/facilitatorOrder/orderList",
                "app/facilitatorOrder/orderInfo", "app/facilitatorOrder/commentServer",
                "app/facilitator/orderList", "app/facilitator/orderInfo", "app/facilitator/confirmOrder",
                "app/facilitator/completeOrder", "app/facilitator/closeOrder"};
    }

    @Override
    Reply serve(Req req) {
        switch (req.path) {
            case "app/vehicleInspection/serverList":
                return serverList(req);
            case "app/vehicleInspection/serverInfo":
                return serverInfo(req);
        }
        Reply denied = login(req);
        if (denied != null) return denied;
        switch (req.path) {
            case "app/user/vehicleList":
                return vehicleList(req);
            case "app/user/addVehicle":
                return saveVehicle(req, null);
            case "app/user/editVehicle": {
                Store.Vehicle v = ownVehicle(req);
                return v == null ? Reply.fail("车辆不存在") : saveVehicle(req, v);
            }
            case "app/facilitatorOrder/createOrder":
                return createBooking(req);
            case "app/facilitatorOrder/cancelOrder":
                return cancelBooking(req);
            case "app/facilitatorOrder/orderList":
                return myBookings(req);
            case "app/facilitatorOrder/orderInfo": {
                Store.Booking b = store.booking(req.param("order_id"));
                return b == null || !b.userId.equals(req.user.id) ? Reply.fail("订单不存在") : Reply.ok(Reply.obj("orderInfo", booking(b)));
            }
            case "app/facilitatorOrder/commentServer":
                return comment(req);
            case "app/facilitator/orderList":
                return stationBookings(req);
            case "app/facilitator/orderInfo":
            case "app/facilitator/confirmOrder":
            case "app/facilitator/completeOrder":
            case "app/facilitator/closeOrder":
                return stationAction(req);
        }
        return null;
    }

    // ---- stations ----

    /**
     * The names of the vehicle types a station inspects, joined for display.
     */
    private String typeNames(JsonObject p) {
        List<String> names = new ArrayList<>();
        for (JsonElement t : p.getAsJsonArray("vehicleTypes")) {
            String name = store.configName("vehicle_type", t.getAsString());
            if (name != null) names.add(name);
        }
        return String.join("、", names);
    }

    private boolean inspects(JsonObject p, String vehicleType) {
        for (JsonElement t : p.getAsJsonArray("vehicleTypes")) {
            if (t.getAsString().equals(vehicleType)) return true;
        }
        return false;
    }

    /**
     * The station's comments, newest first: the seed's, then the ratings its bookings were given.
     */
    private List<JsonObject> comments(JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            list.add(Reply.obj("userHead", "", "userName", Store.str(c, "userName"),
                    "commentTime", Store.str(c, "commentTime"), "content", Store.str(c, "content"),
                    "score", c.get("score").getAsFloat()));
        }
        String id = Store.str(p, "serverID");
        for (Store.Booking b : store.bookings) {
            if (b.serverID.equals(id) && b.score > 0) {
                Store.User u = store.userById(b.userId);
                list.add(Reply.obj("userHead", "", "userName", u == null ? "用户" : maskPhone(u.phone),
                        "commentTime", Store.format(b.commentAt), "content", b.comment, "score", (float) b.score));
            }
        }
        list.sort((a, b) -> Store.str(b, "commentTime").compareTo(Store.str(a, "commentTime")));
        return list;
    }

    /**
     * The average rating to one decimal, 0 while there is none.
     */
    private double score(JsonObject p) {
        List<JsonObject> comments = comments(p);
        if (comments.isEmpty()) return 0;
        double sum = 0;
        for (JsonObject c : comments) sum += c.get("score").getAsDouble();
        return Math.round(sum / comments.size() * 10) / 10.0;
    }

    /**
     * Inspections done: the seed's count plus the bookings completed here.
     */
    private int serviceNum(JsonObject p) {
        int n = p.get("serviceNum").getAsInt();
        for (Store.Booking b : store.bookings) {
            if (b.serverID.equals(Store.str(p, "serverID")) && b.status == 3) n++;
        }
        return n;
    }

    private JsonObject station(JsonObject p) {
        JsonArray images = new JsonArray();
        for (JsonElement img : p.getAsJsonArray("images")) images.add(store.abs(img.getAsString()));
        return Reply.obj(
                "serverID", Store.str(p, "serverID"),
                "title", Store.str(p, "title"),
                "image", store.abs(Store.str(p, "image")),
                "imageArr", images,
                "vehicleTypeValue", typeNames(p),
                "region", Store.str(p, "region"),
                "address", Store.str(p, "address"),
                "lat", p.get("lat").getAsDouble(),
                "lng", p.get("lng").getAsDouble(),
                "commentNum", score(p),
                "serviceNum", String.valueOf(serviceNum(p)),
                "price", Store.str(p, "price"),
                "prefPrice", Store.str(p, "prefPrice"),
                "desc", Store.str(p, "desc"),
                "bookingDay", Store.str(p, "bookingDay"),
                "notice", Store.str(p, "notice"));
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * title matches the name or address; veh_type, city_id and district_id filter; sort 1/2 price
     * high/low, 3/4 inspections many/few, 5/6 rating high/low, else by station; page of 10.
     */
    private Reply serverList(Req req) {
        String keyword = req.param("title");
        String type = req.param("veh_type");
        String city = req.param("city_id");
        String district = req.param("district_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.seedArray("providers")) {
            JsonObject p = e.getAsJsonObject();
            if (!keyword.isEmpty() && !Store.str(p, "title").contains(keyword) && !Store.str(p, "address").contains(keyword)) continue;
            if (!type.isEmpty() && !inspects(p, type)) continue;
            if (!district.isEmpty() && !Store.str(p, "districtId").equals(district)) continue;
            if (!city.isEmpty() && !Store.str(p, "cityId").equals(city)) continue;
            found.add(station(p));
        }
        int sort = req.intParam("sort", 0);
        Comparator<JsonObject> order;
        switch (sort) {
            case 1:
            case 2:
                order = Comparator.comparingDouble(s -> num(Store.str(s, "price")));
                break;
            case 3:
            case 4:
                order = Comparator.comparingDouble(s -> num(Store.str(s, "serviceNum")));
                break;
            case 5:
            case 6:
                order = Comparator.comparingDouble(s -> s.get("commentNum").getAsDouble());
                break;
            default:
                order = Comparator.comparingDouble(s -> num(Store.str(s, "serverID")));
        }
        found.sort(sort == 1 || sort == 3 || sort == 5 ? order.reversed() : order);
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) out.add(found.get(i));
        return Reply.ok(Reply.obj("server", out));
    }

    private Reply serverInfo(Req req) {
        JsonObject p = store.provider(req.param("server_id"));
        if (p == null) return Reply.fail("服务商不存在");
        JsonArray comments = new JsonArray();
        for (JsonObject c : comments(p)) comments.add(c);
        return Reply.ok(Reply.obj("info", station(p), "commentList", comments));
    }

    // ---- vehicles ----

    private Store.Vehicle ownVehicle(Req req) {
        for (Store.Vehicle v : store.vehicles(req.user.id)) {
            if (v.id.equals(req.param("vehicle_id"))) return v;
        }
        return null;
    }

    private static JsonObject vehicle(Store.Vehicle v) {
        return Reply.obj(
                "vehicleID", v.id,
                "vehicleLicenseNum", v.licenseNum,
                "vehicleType", v.type,
                "vehicleTypeValue", v.typeValue,
                "phone", v.phone,
                "linkman", v.linkman);
    }

    private Reply vehicleList(Req req) {
        JsonArray list = new JsonArray();
        for (Store.Vehicle v : store.vehicles(req.user.id)) list.add(vehicle(v));
        return Reply.ok(Reply.obj("vehicleList", list));
    }

    /**
     * Adds a vehicle (v null) or edits one. The contact phone needs its SMS code (type 333) when
     * it is new to the vehicle.
     */
    private Reply saveVehicle(Req req, Store.Vehicle v) {
        String plate = req.param("licence_num").toUpperCase(Locale.ROOT);
        String type = req.param("vehicle_type");
        String phone = req.param("phone");
        String linkman = req.param("linkman");
        if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) return Reply.fail("请输入正确的车牌号");
        String typeValue = store.configName("vehicle_type", type);
        if (typeValue == null) return Reply.fail("请选择车辆类型");
        if (linkman.isEmpty()) return Reply.fail("请输入姓名");
        if (!AccountHandler.isPhone(phone)) return Reply.fail("请输入正确的手机号");
        for (Store.Vehicle other : store.vehicles(req.user.id)) {
            if (other != v && other.licenseNum.equals(plate)) return Reply.fail("该车辆已添加");
        }
        if (v == null || !phone.equals(v.phone)) {
            String bad = store.useSms(phone, req.param("verify_code"));
            if (bad != null) return Reply.fail(bad);
        }
        if (v == null) v = store.newVehicle(req.user);
        v.licenseNum = plate;
        v.type = type;
        v.typeValue = typeValue;
        v.phone = phone;
        v.linkman = linkman;
        return Reply.ok("保存成功", Reply.obj("vehicleID", v.id));
    }

    // ---- bookings ----

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String time(long ms) {
        return ms == 0 ? "" : Store.format(ms);
    }

    static String maskPhone(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /**
     * A booking as both sides' screens read it: price is the station's price, prefPrice the
     * discount, preferentialPrice what is paid at the station.
     */
    private JsonObject booking(Store.Booking b) {
        JsonObject p = store.provider(b.serverID);
        String remark = b.status == 4 ? b.cancelRemark : b.status == 5 ? b.closeRemark : "";
        return Reply.obj(
                "orderID", b.id,
                "orderStatus", b.status,
                "orderStatusValue", STATUS_VALUES[b.status],
                "orderRemark", remark,
                "serverTitle", Store.str(p, "title"),
                "serverAddress", Store.str(p, "address"),
                "fruName", Store.str(p, "company"),
                "facilitatorName", Store.str(p, "company"),
                "facilitatorPhone", Store.str(p, "phone"),
                "region", Store.str(p, "region"),
                "price", money(b.price),
                "prefPrice", money(b.price - b.prefPrice),
                "preferentialPrice", money(b.prefPrice),
                "licenseNum", b.licenseNum,
                "vehicleType", b.vehicleType,
                "linkman", b.linkman,
                "linkPhone", b.linkPhone,
                "appointTime", b.appointTime,
                "createTime", Store.format(b.createdAt),
                "confirmTime", time(b.confirmAt),
                "completeTime", time(b.completeAt),
                "cancelTime", time(b.cancelAt),
                "cancelRemark", b.cancelRemark,
                "closeTime", time(b.closeAt),
                "closeRemark", b.closeRemark,
                "isComment", b.score > 0 ? "1" : "0");
    }

    /**
     * Books the user's vehicle at a station for a day at least bookingDay days ahead, at the
     * station's current price (the price sent must match it).
     */
    private Reply createBooking(Req req) {
        JsonObject p = store.provider(req.param("server_id"));
        if (p == null) return Reply.fail("服务商不存在");
        double price = num(Store.str(p, "price"));
        if (price < 10) return Reply.fail("该服务商暂未开放预约");
        Store.Vehicle v = ownVehicle(req);
        if (v == null) return Reply.fail("请选择车辆");
        if (!inspects(p, v.type)) return Reply.fail("该服务商不提供" + v.typeValue + "检测");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        day.setLenient(false);
        Date appoint;
        try {
            appoint = day.parse(req.param("appoint_time"));
        } catch (ParseException e) {
            return Reply.fail("请选择预约时间");
        }
        int bookingDay = (int) num(Store.str(p, "bookingDay"));
        Calendar earliest = Calendar.getInstance();
        earliest.set(Calendar.HOUR_OF_DAY, 0);
        earliest.set(Calendar.MINUTE, 0);
        earliest.set(Calendar.SECOND, 0);
        earliest.set(Calendar.MILLISECOND, 0);
        earliest.add(Calendar.DAY_OF_MONTH, bookingDay);
        if (appoint.before(earliest.getTime())) {
            return Reply.fail(bookingDay > 0 ? "仅能预约" + bookingDay + "天以后" : "预约时间不能早于今天");
        }
        if (Math.abs(num(req.param("price")) - price) > 0.001) return Reply.fail("价格已变动，请刷新后重试");
        for (Store.Booking b : store.bookings) {
            if (b.userId.equals(req.user.id) && b.serverID.equals(Store.str(p, "serverID"))
                    && b.licenseNum.equals(v.licenseNum) && (b.status == 1 || b.status == 2)) {
                return Reply.fail("该车辆在此服务商已有未完成的预约");
            }
        }
        Store.Booking b = store.newBooking(req.user, Store.str(p, "serverID"), v, day.format(appoint), price,
                num(Store.str(p, "prefPrice")));
        return Reply.ok("预约成功", Reply.obj("orderID", b.id));
    }

    private Reply cancelBooking(Req req) {
        Store.Booking b = store.booking(req.param("order_id"));
        if (b == null || !b.userId.equals(req.user.id)) return Reply.fail("订单不存在");
        if (b.status != 1) return Reply.fail("订单" + STATUS_VALUES[b.status] + "，不能取消");
        b.status = 4;
        b.cancelAt = System.currentTimeMillis();
        b.cancelRemark = req.param("remark");
        return Reply.ok("取消成功", new JsonObject());
    }

    /**
     * The user's bookings, newest first; order_status (1-5) filters, 0 or none is all.
     */
    private Reply myBookings(Req req) {
        int status = req.intParam("order_status", 0);
        JsonArray list = new JsonArray();
        for (int i = store.bookings.size() - 1; i >= 0; i--) {
            Store.Booking b = store.bookings.get(i);
            if (b.userId.equals(req.user.id) && (status == 0 || b.status == status)) list.add(booking(b));
        }
        return Reply.ok(Reply.obj("orderList", list));
    }

    private Reply comment(Req req) {
        Store.Booking b = store.booking(req.param("order_id"));
        if (b == null || !b.userId.equals(req.user.id)) return Reply.fail("订单不存在");
        if (b.status != 3) return Reply.fail("服务完成后才能评价");
        if (b.score > 0) return Reply.fail("您已评价过该订单");
        int score = req.intParam("score", 0);
        if (score < 1 || score > 5) return Reply.fail("请选择评价星级");
        String content = req.param("content");
        if (content.isEmpty()) return Reply.fail("请输入评论内容");
        if (CommentHandler.sensitive(store, content)) return Reply.fail("您提交的内容包含敏感词汇，请修改后再提交。");
        b.score = score;
        b.comment = content;
        b.commentAt = System.currentTimeMillis();
        return Reply.ok("评价成功", new JsonObject());
    }

    // ---- the station's side (provider accounts) ----

    /**
     * The station's bookings, newest first: order_status 1, 2, 3 or 5 filters, 0 is all but those
     * the customer cancelled; total is the count before paging.
     */
    private Reply stationBookings(Req req) {
        if (!req.user.isFru.equals("1")) return Reply.fail("您不是服务商，无法查看订单");
        int status = req.intParam("order_status", 0);
        List<Store.Booking> found = new ArrayList<>();
        for (int i = store.bookings.size() - 1; i >= 0; i--) {
            Store.Booking b = store.bookings.get(i);
            if (!b.serverID.equals(req.user.fruServerId)) continue;
            if (status == 0 ? b.status != 4 : b.status == status) found.add(b);
        }
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) list.add(booking(found.get(i)));
        return Reply.ok(Reply.obj("orderList", list, "total", String.valueOf(found.size())));
    }

    /**
     * orderInfo, and the moves the station makes: confirm (1 to 2), complete (2 to 3), close
     * (1 or 2 to 5, with a remark). The customer gets a message that opens the booking.
     */
    private Reply stationAction(Req req) {
        if (!req.user.isFru.equals("1")) return Reply.fail("您不是服务商，无法处理订单");
        Store.Booking b = store.booking(req.param("order_id"));
        if (b == null || !b.serverID.equals(req.user.fruServerId)) return Reply.fail("订单不存在");
        long now = System.currentTimeMillis();
        String note;
        switch (req.path) {
            case "app/facilitator/confirmOrder":
                if (b.status != 1) return Reply.fail("订单" + STATUS_VALUES[b.status] + "，不能确认");
                b.status = 2;
                b.confirmAt = now;
                note = "您预约的车辆检测已确认，请于" + b.appointTime + "按时到店。";
                break;
            case "app/facilitator/completeOrder":
                if (b.status != 2) return Reply.fail("订单" + STATUS_VALUES[b.status] + "，不能完成");
                b.status = 3;
                b.completeAt = now;
                note = "您的车辆检测已完成，欢迎评价本次服务。";
                break;
            case "app/facilitator/closeOrder":
                if (b.status != 1 && b.status != 2) return Reply.fail("订单" + STATUS_VALUES[b.status] + "，不能关闭");
                if (req.param("remark").isEmpty()) return Reply.fail("请输入关闭原因");
                b.status = 5;
                b.closeAt = now;
                b.closeRemark = req.param("remark");
                note = "您预约的车辆检测已被服务商关闭，原因：" + b.closeRemark;
                break;
            default:
                return Reply.ok(Reply.obj("orderInfo", booking(b)));
        }
        Store.User customer = store.userById(b.userId);
        if (customer != null) store.addMessage(customer, "车检预约" + STATUS_VALUES[b.status], note, "104", b.id);
        return Reply.ok("操作成功", new JsonObject());
    }
}
