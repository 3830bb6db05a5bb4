/*
 * Runs the vehicle-inspection flows end to end against the shared StubServer. Each test creates
 * fresh accounts through the server's own HTTP paths, drives real activities by clicking views,
 * then checks both the screens and what the server stored. A screen that starts another is not
 * followed automatically. started() takes the next started intent and checks its target, launch()
 * builds the child from that intent, and returnTo() hands the child's result back to the parent.
 * The three must run in that order for the parent to see the result. Phone numbers come from a
 * shared counter, so accounts from different tests never clash on the one server.
 */
package com.velmelia.eSchool;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velmelia.eSchool.activity.MainActivity;
import com.velmelia.eSchool.activity.check.ServerDetailsActivity;
import com.velmelia.eSchool.activity.check.ServerListActivity;
import com.velmelia.eSchool.activity.check.ServerMapActivity;
import com.velmelia.eSchool.activity.check.VehicleAppointmentActivity;
import com.velmelia.eSchool.activity.mine.CheckOrderDetailsActivity;
import com.velmelia.eSchool.activity.mine.CheckOrderManageActivity;
import com.velmelia.eSchool.activity.mine.CommentServerActivity;
import com.velmelia.eSchool.activity.mine.EditVehicleActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.MineCheckOrderActivity;
import com.velmelia.eSchool.activity.mine.MineCheckOrderDetailsActivity;
import com.velmelia.eSchool.activity.mine.VehicleManageActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.fragment.CheckOrderListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vehicle inspection: booking a station, the user's vehicles, the user's bookings, the station's side. */
public class InspectionTest extends AppTest {
    /**
     * Seeded from nanoTime modulo 100000 so separate runs start at different numbers; each call
     * increments, so values in one JVM never repeat.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    @Test
    public void bookingFromTheServicesGridThroughTheMapReachesTheServer() {
        Account me = register();
        // The vehicle is added through the API before the app logs in, so the vehicle screen later
        // gets it from the server.
        vehicle(me, "粤A12345", "1");
        MainActivity main = loginAndOpenMain(me);
        // This tab's grid holds the booking entry that clickItem looks for by its label.
        click(main, R.id.rl_tab_news);
        Host.waitFor(() -> texts(main).contains("年检预约"));
        clickItem(Host.root(main), "年检预约");
        ServerListActivity list = follow(ServerListActivity.class);
        Host.waitFor(() -> texts(list).contains("天河机动车检测站"));

        // The clickable area on the right of the server list's title bar opens the map screen.
        list.findViewById(R.id.title_server_list).findViewById(R.id.right_ll).performClick();
        ServerMapActivity map = follow(ServerMapActivity.class);
        assertTrue(texts(map).contains("广州市天河区中山大道西88号"));
        clickItem(Host.root(map), "天河机动车检测站");
        ServerDetailsActivity details = follow(ServerDetailsActivity.class);
        Host.waitFor(() -> texts(details).contains("用户评论"));

        click(details, R.id.tv_server_details_confirm);
        VehicleAppointmentActivity booking = follow(VehicleAppointmentActivity.class);
        // a harmless mistake: booking with no vehicle chosen
        click(booking, R.id.tv_appointment_confirm);
        // Confirming opens a dialog first; the missing-vehicle check runs only after its confirm
        // button, which then shows the toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        assertEquals("请选择车辆", toast());

        click(booking, R.id.tv_appointment_select);
        // The vehicle screen is launched with the exact intent the booking screen started, so it
        // gets the extras that booking put in.
        Intent select = started(VehicleManageActivity.class);
        VehicleManageActivity vehicles = launch(VehicleManageActivity.class, select);
        clickItem(Host.root(vehicles), "粤A12345");
        // The row click may already have finished the vehicle screen; returnTo presses back only
        // if it is still open, then delivers its result to booking.
        returnTo(booking, select, vehicles);
        // Plate and type are adjacent labels, so the joined texts hold them separated by one
        // newline.
        assertTrue(texts(booking).contains("粤A12345\n小型汽车"));

        click(booking, R.id.tr_appointment_date);
        // The date row opens a DatePickerDialog, which becomes the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 5);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(booking, R.id.tv_appointment_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        // The success text shows only once the server has answered, so it is awaited rather than
        // checked at once.
        Host.waitFor(() -> dialogTexts().contains("预约成功"));

        // The orders are read back through the API as the same user; this fresh account has just
        // one order, so index 0 is it.
        JsonObject order = api(me, "app/facilitatorOrder/orderList").getAsJsonArray("orderList").get(0).getAsJsonObject();
        assertEquals("天河机动车检测站", order.get("serverTitle").getAsString());
        assertEquals("粤A12345", order.get("licenseNum").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime()), order.get("appointTime").getAsString());
        assertEquals("待确认", order.get("orderStatusValue").getAsString());
    }

    @Test
    public void vehiclesAreAddedAndEditedFromMine() {
        Account me = register();
        MainActivity main = loginAndOpenMain(me);
        click(main, R.id.rl_tab_mine);
        click(main, R.id.tv_mine_vehicle);
        VehicleManageActivity vehicles = follow(VehicleManageActivity.class);
        // A fresh account has no vehicles, so the empty-list label must be shown.
        assertTrue(vehicles.findViewById(R.id.tv_vehicle_not_data).isShown());

        vehicles.findViewById(R.id.right_ll).performClick();
        Intent add = started(EditVehicleActivity.class);
        EditVehicleActivity edit = launch(EditVehicleActivity.class, add);
        // fillVehicle has the app request a code, then reads that code from stub/sms, so the save
        // passes the server's code check.
        fillVehicle(edit, "粤B54321", "大型汽车", "李四", me.phone);
        click(edit, R.id.tv_vehicle_save);
        returnTo(vehicles, add, edit);
        // The list reloads from the server after the result arrives, which takes network time.
        Host.waitFor(() -> texts(vehicles).contains("粤B54321\n大型汽车\n李四"));

        // With exactly one vehicle there is one edit icon, so searching the whole activity finds
        // that row's icon.
        vehicles.findViewById(R.id.iv_vehicle_edit).performClick();
        Intent change = started(EditVehicleActivity.class);
        EditVehicleActivity edit2 = launch(EditVehicleActivity.class, change);
        ((EditText) edit2.findViewById(R.id.et_vehicle_name)).setText("王五");
        click(edit2, R.id.tv_vehicle_save);
        returnTo(vehicles, change, edit2);
        // Only the contact name changed; plate and type must come through the edit unchanged.
        Host.waitFor(() -> texts(vehicles).contains("粤B54321\n大型汽车\n王五"));
    }

    @Test
    public void myBookingsCancelAndRateAndTheListFollows() {
        Account me = register();
        Account station = register();
        // A guest call to stub/provider links the second account's phone to station 3. The account
        // then logs in again, so its token is taken after the link.
        api(null, "stub/provider", "phone", station.phone, "server_id", "3");
        station = login(station.phone);
        // The two bookings go to different stations; each book() call also adds its own vehicle.
        String toCancel = book(me, "1");
        String toRate = book(me, "3");
        // Station 3 confirms and then completes toRate, so the customer sees that booking as ready
        // to rate.
        api(station, "app/facilitator/confirmOrder", "order_id", toRate);
        api(station, "app/facilitator/completeOrder", "order_id", toRate);

        MainActivity main = loginAndOpenMain(me);
        click(main, R.id.rl_tab_mine);
        click(main, R.id.tv_mine_vehicle_check);
        MineCheckOrderActivity list = follow(MineCheckOrderActivity.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // The account is fresh, so exactly its two bookings are listed.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The list is newest first, so the later booking, at station 3, is row 0.
        assertTrue(row(rows, 0).contains("海珠车检服务站") && row(rows, 1).contains("天河机动车检测站"));

        // the older booking (天河) is second, newest first
        Intent open = openItem(list, 1, MineCheckOrderDetailsActivity.class);
        MineCheckOrderDetailsActivity details = launch(MineCheckOrderDetailsActivity.class, open);
        assertTrue(texts(details).contains("待确认"));
        click(details, R.id.tv_details_cancel_order);
        // The cancel dialog needs a reason chosen (the first radio button) before its confirm
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_check_order_01).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_order_confirm).performClick();
        Host.waitFor(() -> "取消订单成功".equals(toast()));
        returnTo(list, open, details);
        // row() returns "" until the row is laid out, so the wait keeps retrying until the
        // reloaded row shows the cancel.
        Host.waitFor(() -> row(rows, 1).contains("已取消"));
        // The store is checked directly: after this cancel the booking's status must be 4.
        assertEquals(4, Host.server().store().booking(toCancel).status());

        Intent open2 = openItem(list, 0, MineCheckOrderDetailsActivity.class);
        MineCheckOrderDetailsActivity details2 = launch(MineCheckOrderDetailsActivity.class, open2);
        assertTrue(texts(details2).contains("去评价"));
        click(details2, R.id.tv_details_cancel_order);
        Intent rate = started(CommentServerActivity.class);
        CommentServerActivity comment = launch(CommentServerActivity.class, rate);
        // Taps the fourth star of the rating.
        click(comment, R.id.iv_comment_star04);
        ((EditText) comment.findViewById(R.id.et_comment_content)).setText("检测很快，服务周到");
        click(comment, R.id.tv_comment_commit);
        returnTo(details2, rate, comment);
        // Once the rating screen's result comes back, the details screen no longer offers to rate.
        assertTrue(!texts(details2).contains("去评价"));
        returnTo(list, open2, details2);
        Host.waitFor(() -> !row(rows, 0).contains("去评价"));
        // Station 3's info is read as a guest; its comment list must now hold the text just sent.
        JsonObject info = api(null, "app/vehicleInspection/serverInfo", "server_id", "3");
        assertTrue(info.getAsJsonArray("commentList").toString().contains("检测很快，服务周到"));
    }

    @Test
    public void theStationConfirmsCompletesAndClosesItsBookings() {
        Account customer = register();
        Account me = register();
        // Links this account to station 5 before it logs in through the app, so the app's login
        // already sees it as a station.
        api(null, "stub/provider", "phone", me.phone, "server_id", "5");
        // Both bookings come from the customer at station 5; second is the newer one.
        String first = book(customer, "5");
        String second = book(customer, "5");

        MainActivity main = loginAndOpenMain(me);
        click(main, R.id.rl_tab_mine);
        click(main, R.id.tv_mine_check_order);
        CheckOrderManageActivity manage = follow(CheckOrderManageActivity.class);
        // tv_total shows the number of bookings; it reads "2" once the list has loaded.
        Host.waitFor(() -> "2".equals(((TextView) manage.findViewById(R.id.tv_total)).getText().toString()));

        // the newest first: confirm it in the list, which reloads
        RecyclerView rows = allList(manage);
        // Row 0 of the all tab is the newest booking, second, and its own confirm button acts from
        // the list.
        rows.getChildAt(0).findViewById(R.id.tv_order_manage_confirm).performClick();
        // The wait is on the store first, then on the screen's reload.
        Host.waitFor(() -> Host.server().store().booking(second).status() == 2);
        Host.waitFor(() -> texts(manage).contains("已确认"));

        // After the confirm, row 0 is still second, which now shows as confirmed.
        Intent open = openItem(manage, allList(manage), 0, CheckOrderDetailsActivity.class);
        CheckOrderDetailsActivity details = launch(CheckOrderDetailsActivity.class, open);
        // Completes the booking that was just confirmed.
        click(details, R.id.tv_order_details_complete);
        Host.waitFor(() -> texts(details).contains("已完成"));
        returnTo(manage, open, details);
        Host.waitFor(() -> row(allList(manage), 0).contains("已完成"));

        Intent open2 = openItem(manage, allList(manage), 1, CheckOrderDetailsActivity.class);
        CheckOrderDetailsActivity details2 = launch(CheckOrderDetailsActivity.class, open2);
        // first is still pending, so it is confirmed on this screen before the close button is
        // used. Closing then asks for a reason, as cancelling does.
        click(details2, R.id.tv_order_details_confirm);
        click(details2, R.id.tv_order_details_close);
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_check_order_01).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_order_confirm).performClick();
        Host.waitFor(() -> texts(details2).contains("已关闭"));
        returnTo(manage, open2, details2);
        Host.waitFor(() -> row(allList(manage), 1).contains("已关闭"));

        // the customer sees the station's moves
        String mine = api(customer, "app/facilitatorOrder/orderList").toString();
        // The customer's own order list must show both results the station set.
        assertTrue(mine.contains("已完成") && mine.contains("已关闭"));
        // After the close, the store must hold status 5 for first.
        assertEquals(5, Host.server().store().booking(first).status());
    }

    // ---- helpers ----

    private static final class Account {
        /**
         * Filled by login(); userId and token are what api() sends for calls made as this user.
         */
        String phone, userId, token;
    }

    /** A new user through the stand-in's own paths (code read from /stub/sms). */
    private Account register() {
        // Numbers are "139" plus eight zero-padded digits; for example, counter value 41235 gives
        // "13900041235".
        String phone = "139" + String.format(Locale.ROOT, "%08d", NEXT.incrementAndGet());
        // messageVerify makes the server issue a code, and stub/sms hands it back, so registration
        // passes without a real SMS.
        api(null, "app/index/messageVerify", "phone", phone, "type", "1");
        String code = api(null, "stub/sms", "phone", phone).get("code").getAsString();
        // Every account shares the password "123456", which login() and loginAndOpenMain() rely
        // on.
        api(null, "app/index/register", "phone", phone, "passwd", "123456", "verify_code", code);
        return login(phone);
    }

    private Account login(String phone) {
        // The login answer's data carries userID and token, which the account keeps.
        JsonObject s = api(null, "app/index/login", "phone", phone, "passwd", "123456");
        Account a = new Account();
        a.phone = phone;
        a.userId = s.get("userID").getAsString();
        a.token = s.get("token").getAsString();
        return a;
    }

    /** A vehicle added as the user through the stand-in. */
    private String vehicle(Account a, String plate, String type) {
        // addVehicle requires verify_code, so a fresh code is requested and read back before each
        // vehicle.
        api(null, "app/index/messageVerify", "phone", a.phone, "type", "333");
        String code = api(null, "stub/sms", "phone", a.phone).get("code").getAsString();
        return api(a, "app/user/addVehicle", "licence_num", plate, "vehicle_type", type, "linkman", "赵六",
                "phone", a.phone, "verify_code", code).get("vehicleID").getAsString();
    }

    /** A booking made as the customer through the stand-in: a new vehicle, then the order. */
    private String book(Account a, String serverId) {
        // The plate suffix is the counter modulo 100000, padded to five digits; for example, 41236
        // gives "41236". Plates therefore stay distinct for 100000 bookings.
        String vehicle = vehicle(a, "粤C" + String.format(Locale.ROOT, "%05d", NEXT.incrementAndGet() % 100000), "1");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 5);
        // The price is read from the station's own info, so the order sends the amount the server
        // lists.
        String price = api(null, "app/vehicleInspection/serverInfo", "server_id", serverId)
                .getAsJsonObject("info").get("price").getAsString();
        // Sets the appointment five days ahead, in yyyy-MM-dd, and returns the server's orderID
        // for later checks.
        return api(a, "app/facilitatorOrder/createOrder", "server_id", serverId, "vehicle_id", vehicle, "price", price,
                "appoint_time", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime())).get("orderID").getAsString();
    }

    /** Logs in through LoginActivity, then opens the main screen. */
    private MainActivity loginAndOpenMain(Account a) {
        // Logging in through the screen fills the app's own session, which the API calls above do
        // not touch.
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_user)).setText(a.phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        click(login, R.id.bt_login_login);
        // A nonempty user_id in the session shows the login reply was handled. MainActivity is
        // launched only after that, so it starts with the session in place.
        Host.waitFor(() -> !CEApplication.instance.getSession().get("user_id", "").isEmpty());
        return launch(MainActivity.class);
    }

    private void fillVehicle(EditVehicleActivity edit, String plate, String type, String name, String phone) {
        ((EditText) edit.findViewById(R.id.et_vehicle_number)).setText(plate);
        // The vehicle type is chosen by clicking its shown label.
        clickText(Host.root(edit), type);
        ((EditText) edit.findViewById(R.id.et_vehicle_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_vehicle_phone)).setText(phone);
        // The send-code click makes the app request a code; the stub/sms read that follows must
        // come after it, or no code would exist yet.
        click(edit, R.id.tv_vehicle_code_send);
        ((EditText) edit.findViewById(R.id.et_vehicle_code)).setText(api(null, "stub/sms", "phone", phone).get("code").getAsString());
    }

    /**
     * nextStarted() yields the next intent an activity started, or null if none was started, which
     * fails the check.
     */
    private Intent started(Class<? extends Activity> type) {
        Intent next = nextStarted();
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Hands the child's result back to the screen that started it (the user goes back if it is still open). */
    private void returnTo(Activity parent, Intent started, Activity child) {
        // A child that already finished itself, for example after saving, is not sent back again.
        // Otherwise back ends it as a user would and sets its result.
        if (!child.isFinishing()) child.onBackPressed();
        // The parent and child were launched separately, so the result is handed over by hand,
        // with the original intent as the request.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs whatever the parent's result handling queued, such as a reload.
        settle();
    }

    private Intent openItem(Activity activity, int position, Class<? extends Activity> type) {
        // Lists on these screens use the id swipe_target.
        return openItem(activity, (RecyclerView) activity.findViewById(R.id.swipe_target), position, type);
    }

    private Intent openItem(Activity activity, RecyclerView list, int position, Class<? extends Activity> type) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list scrolls and settles first.
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return started(type);
    }

    /** The texts of a list row, scrolled into view. */
    private String row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // 50 ms of looper time lets the scroll's layout pass run.
        Host.idle(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns "" while the row is not laid out, so callers inside waitFor simply try again.
        return holder == null ? "" : Host.texts(holder.itemView);
    }

    /** The list of the "all" tab. */
    private RecyclerView allList(CheckOrderManageActivity manage) {
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            // Each tab has its own CheckOrderListFragment; the one whose type is 0 is the all tab.
            if (f instanceof CheckOrderListFragment && ((CheckOrderListFragment) f).getType() == 0) {
                return f.getView().findViewById(R.id.swipe_target);
            }
        }
        throw new AssertionError("no list");
    }

    private static TextView textView(View view, String text) {
        // Depth-first search for a shown view whose whole text equals the given text; the first
        // match in layout order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void clickText(View root, String text) {
        TextView view = textView(root, text);
        assertNotNull("no text " + text, view);
        view.performClick();
        settle();
    }

    /** Clicks the list row that shows the text. */
    private void clickItem(View root, String text) {
        View view = textView(root, text);
        assertNotNull("no text " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** Posts to the stand-in as the account (or as a guest) and returns data; fails unless code 200. */
    private static JsonObject api(Account a, String path, String... kv) {
        // With no account, no user id or token is sent, so the call is made as a guest.
        return apiPost(a == null ? null : a.userId, a == null ? null : a.token, path, kv);
    }
}
