// Backend stand-in (the app's real server can't be had here): traffic fines and reminders — binding
// a vehicle (checked against the seed's traffic records), its untreated and processed violations,
// the reminder summary, and the fine order (created unpaid; a paid one marks its violations dealt).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ViolationHandler extends BaseHandler {

    /** Processed violations per page. */
    private static final int PAGE = 10;

    ViolationHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/violation/enterVehicle", "app/violation/violationVehicle", "app/violation/untreatedViolation",
                "app/violation/dealViolation", "app/violation/violationRemind", "app/violation/createViolationOrder",
                "app/violation/orderInfo", "app/violation/alipayOrder", "app/violation/wxpayOrder"};
    }

    @Override
    Reply serve(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        if (req.path.equals("app/violation/enterVehicle")) return enterVehicle(req);
        Store.BoundCar car = store.boundCar(req.user);
        if (car == null) return Reply.fail("请先绑定车辆");
        switch (req.path) {
            case "app/violation/violationVehicle":
                return Reply.ok(Reply.obj("vehicleInfo", Reply.obj(
                        "vehicleLicenseNum", car.licenceNum,
                        "vehicleType", store.configName("violation_vehicle_type", car.vehicleType),
                        "engine", car.engine,
                        "drivingNum", car.drivingNum)));
            case "app/violation/untreatedViolation":
                return untreated(req.user, car);
            case "app/violation/dealViolation":
                return dealt(req, car);
            case "app/violation/violationRemind":
                return remind(req.user, car);
            case "app/violation/createViolationOrder":
                return createOrder(req, car);
            case "app/violation/orderInfo":
            case "app/violation/alipayOrder":
            case "app/violation/wxpayOrder":
                return order(req);
        }
        return null;
    }

    /**
     * The plate, type and engine number must match a traffic record; binding again replaces the vehicle.
     */
    private Reply enterVehicle(Req req) {
        String plate = req.param("licence_num").toUpperCase();
        JsonObject record = store.trafficRecord(plate);
        if (record == null) return Reply.fail("未查询到该车辆信息");
        if (!Store.str(record, "vehicleType").equals(req.param("vehicle_type"))
                || !Store.str(record, "engine").equalsIgnoreCase(req.param("engine"))) {
            return Reply.fail("车辆信息有误，请核对后重试");
        }
        store.boundCars.put(req.user.id, new Store.BoundCar(plate, req.param("vehicle_type"),
                req.param("engine").toUpperCase(), req.param("driving_num")));
        return Reply.ok("绑定成功", new JsonObject());
    }

    private List<JsonObject> violations(Store.User u, Store.BoundCar car, boolean dealt) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject record = store.trafficRecord(car.licenceNum);
        for (JsonElement e : record.getAsJsonArray("violations")) {
            JsonObject v = e.getAsJsonObject();
            if (store.violationDealt(u, Store.str(v, "violationID")) != dealt) continue;
            JsonObject copy = v.deepCopy();
            copy.addProperty("dealStatus", dealt ? "已处理" : "未处理");
            list.add(copy);
        }
        return list;
    }

    /**
     * Whether the user's active package covers fine payment (serverType 1): then a few items are
     * free of the service charge.
     */
    private boolean freeItems(Store.User u) {
        for (Store.Order o : store.activeVip(u)) {
            JsonObject p = store.vipPackage(o.serverID);
            for (JsonElement t : p.getAsJsonArray("childTypes")) {
                if (t.getAsInt() == 1) return true;
            }
        }
        return false;
    }

    private JsonObject summary(Store.BoundCar car, List<JsonObject> list) {
        double fine = 0;
        int point = 0;
        JsonArray items = new JsonArray();
        for (JsonObject v : list) {
            fine += v.get("fine").getAsDouble();
            point += v.get("point").getAsInt();
            items.add(v);
        }
        return Reply.obj("licenceNum", car.licenceNum, "allCount", list.size(), "allFine", fine, "allPoint", point,
                "violation", items);
    }

    private Reply untreated(Store.User u, Store.BoundCar car) {
        JsonObject data = summary(car, violations(u, car, false));
        JsonObject free = store.seedObject("fineFree");
        boolean vip = freeItems(u);
        data.addProperty("freeMaxNum", vip ? free.get("maxNum").getAsInt() : 0);
        data.addProperty("freeCharge", vip ? free.get("charge").getAsDouble() : 0);
        return Reply.ok(data);
    }

    private Reply dealt(Req req, Store.BoundCar car) {
        List<JsonObject> all = violations(req.user, car, true);
        int page = Math.max(1, req.intParam("page", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE);
        // totals over all processed violations; the list is the page asked for
        JsonObject data = summary(car, all.subList(from, Math.min(all.size(), from + PAGE)));
        JsonObject totals = summary(car, all);
        data.add("allFine", totals.get("allFine"));
        data.add("allPoint", totals.get("allPoint"));
        data.addProperty("total", all.size());
        return Reply.ok(data);
    }

    /**
     * Points left of 12 after the untreated violations, their counts and the record's dates.
     */
    private Reply remind(Store.User u, Store.BoundCar car) {
        JsonObject record = store.trafficRecord(car.licenceNum);
        List<JsonObject> open = violations(u, car, false);
        int points = 0, withPoints = 0;
        for (JsonObject v : open) {
            points += v.get("point").getAsInt();
            if (v.get("point").getAsInt() > 0) withPoints++;
        }
        int all = record.getAsJsonArray("violations").size();
        return Reply.ok(Reply.obj("vehicleInfo", Reply.obj(
                "vehicleLicenseNum", car.licenceNum,
                "drivingValid", Store.str(record, "drivingValid"),
                "pointReset", Store.str(record, "pointReset"),
                "inspectionValid", Store.str(record, "inspectionValid"),
                "remainPoint", Math.max(0, 12 - points),
                "drivingViolation", withPoints,
                "vehicleViolation", open.size(),
                "newViolation", open.size(),
                "allViolation", all)));
    }

    /**
     * The order total is computed here from the violations chosen (fine + overdue + service
     * charge, less the free items), whatever the app shows.
     */
    private Reply createOrder(Req req, Store.BoundCar car) {
        List<JsonObject> open = violations(req.user, car, false);
        List<String> ids = new ArrayList<>();
        double total = 0;
        for (int i = 0; req.params.containsKey("violation_id[" + i + "]"); i++) {
            String id = req.param("violation_id[" + i + "]");
            JsonObject found = null;
            for (JsonObject v : open) {
                if (Store.str(v, "violationID").equals(id)) found = v;
            }
            if (found == null) return Reply.fail("违章记录不存在或已处理");
            if (ids.contains(id)) continue;
            ids.add(id);
            total += found.get("fine").getAsDouble() + found.get("overdue").getAsDouble() + found.get("serverCharge").getAsDouble();
        }
        if (ids.isEmpty()) return Reply.fail("请选择要缴纳的违章");
        if (freeItems(req.user)) {
            JsonObject free = store.seedObject("fineFree");
            total -= Math.min(ids.size(), free.get("maxNum").getAsInt()) * free.get("charge").getAsDouble();
        }
        Store.Order o = store.newOrder("fine", req.user, car.licenceNum, "违章缴费",
                car.licenceNum + " 违章" + ids.size() + "条", "", total);
        store.fineOrderItems.put(o.id, ids);
        return Reply.ok("下单成功", Reply.obj("orderID", o.id, "orderNo", o.no));
    }

    private Reply order(Req req) {
        Store.Order o = store.order(req.param("order_id"));
        if (o == null || !o.userId.equals(req.user.id) || !o.kind.equals("fine")) return Reply.fail("订单不存在");
        if (req.path.endsWith("orderInfo")) return Reply.ok(VipHandler.order(o));
        String bad = PayOrders.check(o);
        if (bad != null) return Reply.fail(bad);
        return Reply.ok(req.path.endsWith("alipayOrder") ? PayOrders.alipay(o) : PayOrders.wxpay(o));
    }
}
