/*
 * Exercises the Services tab of MainActivity and the screens it opens: package cells that depend
 * on login and on a paid package, vehicle binding and fine payment, reminders, refuelling with a
 * set GPS fix, and fuel orders listed under the mine tab. State is set up either through the UI or
 * by calling the server directly with post(), which sends the session's userid and token headers
 * as the app does. Because no payment runs, the Store marks orders paid. row() and findVisible()
 * find the visible RecyclerView by id and scroll the wanted position into a bound view before
 * clicking it, and cell() uses them for the tab's grid. Each login() registers a fresh phone, so
 * tests never share a user.
 */
package com.velmelia.eSchool;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.activity.MainActivity;
import com.velmelia.eSchool.activity.WebViewActivity;
import com.velmelia.eSchool.activity.check.TrafficBindActivity;
import com.velmelia.eSchool.activity.check.TrafficCarActivity;
import com.velmelia.eSchool.activity.check.TrafficFineActivity;
import com.velmelia.eSchool.activity.check.TrafficProcessedActivity;
import com.velmelia.eSchool.activity.check.TrafficRemindActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.OrderConfirmActivity;
import com.velmelia.eSchool.activity.more.RefuelActivity;
import com.velmelia.eSchool.activity.more.RefuelDetailsActivity;
import com.velmelia.eSchool.activity.more.RefuelOrderActivity;
import com.velmelia.eSchool.activity.more.VipBuyActivity;
import com.velmelia.eSchool.activity.more.VipDetailsActivity;
import com.velmelia.eSchool.base.CEApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Services tab: service packages, traffic fines and reminders, refuelling. */
// a phone-sized screen, so the fines list has room below its summary
@Config(qualifiers = "w360dp-h780dp")
public class ServicesTest extends AppTest {

    /**
     * Incremented by every login() and never reset between tests, so no two tests in a run use the
     * same phone.
     */
    private static int nextPhone = 1;
    @Test
    public void guestTappingAServiceIsSentToLogin() {
        MainActivity main = services();
        // Tapping cell 0 with no session sends the guest to LoginActivity instead of opening the
        // service.
        cell(main, 0);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void buyingAPackageCreatesAnUnpaidOrder() {
        String phone = login();
        MainActivity main = services();
        cell(main, 0);
        // A logged-in user with no order for the package gets a toast instead of a screen.
        assertEquals("尚未购买本服务", anyToast());

        click(main, R.id.tv_buy);
        VipBuyActivity buy = follow(VipBuyActivity.class);
        Host.waitFor(() -> texts(buy).contains("违章无忧年卡"));
        // The package detail is opened through the row's own tv_details button, not by clicking
        // the row.
        row(buy, R.id.rv_service, 0).findViewById(R.id.tv_details).performClick();
        VipDetailsActivity details = follow(VipDetailsActivity.class);
        Host.waitFor(() -> texts(details).contains("￥99"));
        click(details, R.id.tv_pay);
        assertEquals(OrderConfirmActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Tapping pay already creates the order on the server before the confirm screen does
        // anything; status 1 is the unpaid state.
        List<Store.Order> orders = Host.server().store().orders(Host.server().store().user(phone).id);
        assertEquals(1, orders.size());
        assertEquals(99.0, orders.get(0).price, 0.001);
        assertEquals(1, orders.get(0).status());

        // once paid (a test's own call) and run out, the cell says so
        assertTrue(Host.server().store().markPaid(orders.get(0).id, ""));
        assertTrue(Host.server().store().expireVip(orders.get(0).id));
        // Leaves the tab and comes back before tapping again, and the cell then reports the
        // expired package.
        click(main, R.id.rl_tab_home);
        click(main, R.id.rl_tab_news);
        cell(main, 0);
        assertEquals("服务已过期", anyToast());
    }

    @Test
    public void bindingAVehicleShowsItsFinesAndPayingMakesOneFineOrder() {
        String phone = login();
        vipPaid();
        MainActivity main = services();
        cell(main, 0);
        TrafficBindActivity bind = follow(TrafficBindActivity.class);
        // Saving with every field empty is refused with the empty-plate toast.
        click(bind, R.id.tv_vehicle_save);
        assertEquals("车牌号不能为空", anyToast());

        ((EditText) bind.findViewById(R.id.et_bind_number)).setText("B12345");
        click(bind, R.id.tv_bind_type);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_list);
        // Measuring the dialog's list and laying it out by hand creates its item views, so
        // getChildCount in the loop below is not zero.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        for (int i = 0; i < types.getChildCount(); i++) {
            View item = types.getChildAt(i);
            // Matches the small-car entry by text and skips the one that also carries the
            // new-energy label, since both contain the same words.
            if (Host.texts(item).contains("小型汽车") && !Host.texts(item).contains("新能源")) item.performClick();
        }
        ((EditText) bind.findViewById(R.id.et_bind_engine)).setText("A12345");
        ((EditText) bind.findViewById(R.id.et_bind_driving)).setText("440301199001011234");
        ((EditText) bind.findViewById(R.id.et_bind_coding)).setText("440300123456");
        click(bind, R.id.tv_vehicle_save);

        TrafficFineActivity fines = follow(TrafficFineActivity.class);
        // The list shows the plate with the 粤 prefix, although only B12345 was typed, and the
        // summary counts three fines.
        Host.waitFor(() -> texts(fines).contains("粤B12345") && texts(fines).contains("3次"));
        row(fines, R.id.swipe_target, 0).performClick();
        row(fines, R.id.swipe_target, 1).performClick();
        // (200 + 10) + (100 + 10), less the service charge of two free items
        assertEquals("300.0", ((TextView) fines.findViewById(R.id.tv_fine_total)).getText().toString());
        click(fines, R.id.tv_fine_confirm);
        assertEquals(OrderConfirmActivity.class.getName(), nextStarted().getComponent().getClassName());
        // settle lets the order request finish before the Store is read.
        settle();
        // Only orders of kind "fine" are counted, because this user also holds the package order
        // made by vipPaid().
        long fineOrders = Host.server().store().orders(Host.server().store().user(phone).id).stream()
                .filter(o -> o.kind.equals("fine")).count();
        assertEquals(1, fineOrders);
    }

    @Test
    public void paidFinesShowAsProcessedWithTheVehicle() throws Exception {
        login();
        vipPaid();
        bindB12345();
        // Pays fines 9001 and 9002 directly on the server and leaves the third unpaid, which is
        // why the list shows 1次 and the processed screen shows 2次.
        String order = new JSONObject(post("app/violation/createViolationOrder", "violation_id[0]", "9001", "violation_id[1]", "9002"))
                .getJSONObject("data").getString("orderID");
        assertTrue(Host.server().store().markPaid(order, ""));
        MainActivity main = services();
        cell(main, 0);
        TrafficFineActivity fines = follow(TrafficFineActivity.class);
        Host.waitFor(() -> texts(fines).contains("1次"));

        // The title bar's right_ll must be visible for the processed list to be reachable.
        assertTrue(fines.findViewById(R.id.right_ll).isShown());
        click(fines, R.id.right_ll);
        TrafficProcessedActivity processed = follow(TrafficProcessedActivity.class);
        Host.waitFor(() -> texts(processed).contains("2次"));
        assertTrue(texts(processed).contains("已处理"));
        click(processed, R.id.tv_fine_number);
        TrafficCarActivity car = follow(TrafficCarActivity.class);
        Host.waitFor(() -> texts(car).contains("小型汽车"));
        assertTrue(texts(car).contains("A12345"));
    }

    @Test
    public void remindersShowTheBoundVehicle() throws Exception {
        login();
        vipPaid();
        bindB12345();
        MainActivity main = services();
        cell(main, 1);
        TrafficRemindActivity remind = follow(TrafficRemindActivity.class);
        Host.waitFor(() -> texts(remind).contains("粤B12345"));
        assertTrue(texts(remind).contains("8分"));
        assertTrue(texts(remind).contains("最新违章：3条"));
    }

    @Test
    public void refuellingListsNearStationsAndOpensThePayPage() {
        login();
        // A GPS fix and the granted permission must exist before the refuel cell is tapped;
        // without them the tab asks for the permission instead, as the next test shows.
        locate(22.5431, 114.0579);
        MainActivity main = services();
        cell(main, 2);
        RefuelActivity refuel = follow(RefuelActivity.class);
        Host.waitFor(() -> texts(refuel).contains("中石化福田加油站"));
        String list = texts(refuel);
        // Checks order, not just presence: the first station's name must come before the second's
        // in the collected text.
        assertTrue(list.indexOf("中石化福田加油站") < list.indexOf("中石油车公庙加油站"));

        row(refuel, R.id.swipe_target, 0).performClick();
        RefuelDetailsActivity details = follow(RefuelDetailsActivity.class);
        Host.waitFor(() -> texts(details).contains("1号"));
        click(details, R.id.tv_next);
        // Continuing without a chosen gun is refused with a toast.
        assertEquals("请选择枪号", anyToast());
        row(details, R.id.rv_gun, 0).performClick();
        click(details, R.id.tv_next);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The pay page opens in WebViewActivity, with its address passed in the "url" extra.
        assertTrue(web.getStringExtra("url").contains("wap/petrol/pay"));
    }

    @Test
    public void refuellingWithoutLocationPermissionAsksForIt() {
        login();
        MainActivity main = services();
        cell(main, 2);
        // No locate() call means no permission was granted, so tapping the cell requests fine
        // location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // the system's permission screen opens, not the refuel screen
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Nothing else was started, so RefuelActivity did not open.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFarStationAsksBeforePayingAndItsMapNeedsAMapApp() {
        login();
        locate(22.5431, 114.0579);
        MainActivity main = services();
        cell(main, 2);
        RefuelActivity refuel = follow(RefuelActivity.class);
        Host.waitFor(() -> texts(refuel).contains("中石油车公庙加油站"));
        // Row 1 is the station the fix is too far from, so continuing shows the distance dialog
        // instead of the pay page.
        row(refuel, R.id.swipe_target, 1).performClick();
        RefuelDetailsActivity details = follow(RefuelDetailsActivity.class);
        Host.waitFor(() -> texts(details).contains("1号"));
        row(details, R.id.rv_gun, 0).performClick();
        click(details, R.id.tv_next);
        assertTrue(dialogTexts().contains("您当前位置距离油站过远"));
        ShadowDialog.getLatestDialog().dismiss();

        click(details, R.id.tv_distance);
        RecyclerView maps = ShadowDialog.getLatestDialog().findViewById(R.id.rv_map);
        // Position 1 of the map chooser names an app that is not installed in the test
        // environment, so the only result is a toast.
        maps.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("请先安装高德地图", anyToast());
    }

    @Test
    public void fuelOrdersOpenFromMine() throws Exception {
        login();
        String url = new JSONObject(post("app/petrol/payUrl", "gas_id", "G1001", "gun_no", "1"))
                .getJSONObject("data").getString("payUrl");
        // Takes everything after "ticket=" in the pay URL; the +7 skips the length of that marker.
        String ticket = url.substring(url.indexOf("ticket=") + 7);
        // Posting the submit form with the ticket and an amount of 200 creates the fuel order, as
        // the web page would.
        new OkHttpClient().newCall(new Request.Builder().url(Host.serverUrl() + "wap/petrol/submit")
                .post(new FormBody.Builder().add("ticket", ticket).add("amount", "200").build()).build()).execute().close();
        Store store = Host.server().store();
        // The phone is read back from the session because login()'s return value was not kept;
        // get(0) is this new user's only order.
        Store.Order order = store.orders(store.user(CEApplication.instance.getSession().get("user_phone", "")).id).get(0);
        store.markPaid(order.id, "");

        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rl_tab_mine);
        click(main, R.id.tv_refuel_order);
        RefuelOrderActivity orders = follow(RefuelOrderActivity.class);
        Host.waitFor(() -> texts(orders).contains("中石化福田加油站"));
        // The amount of 200 is listed with two decimals.
        assertTrue(texts(orders).contains("200.00"));
    }

    /** A new user, logged in through LoginActivity; returns the phone. */
    private String login() {
        // Zero-pads the counter to four digits, so the first call gives 13909000001.
        String phone = String.format("1390900%04d", nextPhone++);
        Host.server().store().register(phone, "abc123");
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("abc123");
        click(login, R.id.bt_login_login);
        // Waits for user_id in the session rather than for the screen to finish, because post()
        // reads user_id and token from that same session.
        Host.waitFor(() -> !CEApplication.instance.getSession().get("user_id", "").isEmpty());
        return phone;
    }

    /** Buys the fines package through the stand-in and marks it paid (no payment goes through here). */
    private void vipPaid() {
        try {
            // Server id 1 at 99 is the package bought through the UI in the earlier test, so once
            // paid, cell 0 opens vehicle binding instead of the buy toast.
            String id = new JSONObject(post("app/VIPOrder/buyVip", "server_id", "1", "price", "99"))
                    .getJSONObject("data").getString("orderID");
            assertTrue(Host.server().store().markPaid(id, ""));
        } catch (Exception e) {
            // Rethrows checked failures as assertion errors, so callers need no throws clause and
            // a failed call fails the test.
            throw new AssertionError(e);
        }
    }

    private void bindB12345() throws Exception {
        // Binds on the server the same vehicle that the UI test enters, so the tests that call
        // this start with it bound and its fines present.
        post("app/violation/enterVehicle", "licence_num", "粤B12345", "vehicle_type", "2", "engine", "A12345",
                "driving_num", "440301199001011234", "driving_file_no", "440300123456");
    }

    /** A call to the stand-in with the session's login, as the app sends it. */
    private String post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // kv must hold names and values in pairs, alternating name then value.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(Host.serverUrl() + path)
                .header("userid", CEApplication.instance.getSession().get("user_id", ""))
                .header("token", CEApplication.instance.getSession().get("token", ""))
                .post(form.build()).build();
        // try-with-resources closes the response once its body has been read into a string.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The device grants location and has a GPS fix at the given place. */
    private void locate(double lat, double lon) {
        // Granting the permission first lets the refuel cell skip its permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private MainActivity services() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rl_tab_news);
        // "优惠加油" appears only once the services list is filled, so later cell() calls find bound
        // rows.
        Host.waitFor(() -> texts(main).contains("优惠加油"));
        return main;
    }

    private void cell(MainActivity main, int position) {
        row(main, R.id.rv_vip, position).performClick();
        // settle lets the click's toast, dialog or activity start land before the test checks it.
        settle();
    }

    private View row(Activity activity, int list, int position) {
        RecyclerView rv = findVisible(Host.root(activity), list);
        // Scrolling and idling for 100 ms binds the target position; without it
        // findViewHolderForAdapterPosition returns null for rows that are off-screen.
        rv.scrollToPosition(position);
        Host.idle(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView findVisible(View view, int id) {
        // A match needs the id, the RecyclerView type and isShown, so a hidden list with the same
        // id is passed over. The first match in depth-first order wins, and null means no visible
        // match exists.
        if (view.getId() == id && view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView found = findVisible(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
