/*
 * Drives course buying, order handling, invoicing and platform ratings through the app's real
 * screens under Robolectric, with the test server's Store as the backend. The tests also seed and
 * read that Store directly. Each test first calls login() to make and sign in a fresh user, then
 * launches a screen and acts on it with click, clickItem and clickText. It moves to the next
 * screen with follow or nextStarted. Where the app waits for an activity result, the test hands it
 * back with receiveResult. find searches the shown view tree depth first. api posts with the token
 * the app session holds, so it only works after login().
 */
package com.velmelia.eSchool;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velmelia.eSchool.activity.PDFViewActivity;
import com.velmelia.eSchool.activity.mine.CurriculumActivity;
import com.velmelia.eSchool.activity.mine.EvaActivity;
import com.velmelia.eSchool.activity.mine.EvaListActivity;
import com.velmelia.eSchool.activity.mine.InvoiceApplyActivity;
import com.velmelia.eSchool.activity.mine.InvoiceInfoActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.MineOrderActivity;
import com.velmelia.eSchool.activity.mine.OrderConfirmActivity;
import com.velmelia.eSchool.activity.mine.OrderDetailsActivity;
import com.velmelia.eSchool.activity.more.SignatureActivity;
import com.velmelia.eSchool.base.CEApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Courses: buying one (payment can't go through here), my orders, invoices, ratings. */
public class CourseOrderTest extends AppTest {
    /**
     * Seeded from nanoTime mod 100000 so that phone numbers and review texts made in different
     * runs are unlikely to repeat. incrementAndGet gives every call within one run its own value.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));
    /**
     * Used both as the row clicked in the course list and as the row expected in my orders after
     * an order for server_id 101. The store must therefore list course 101 under this title.
     */
    private static final String COURSE = "道路运输从业人员继续教育（年度课程）";

    @Test
    public void buyingACourseLeavesTheOrderUnpaid() {
        Store.User me = login();
        // Granted before the course screen starts, so storage checks made on the way to the
        // confirm screen pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CurriculumActivity courses = launch(CurriculumActivity.class);
        // The list loads from the server after launch. Clicking before this wait would find no
        // row, and the assertNotNull in clickItem would fail.
        Host.waitFor(() -> texts(courses).contains(COURSE));
        clickItem(Host.root(courses), COURSE);

        OrderConfirmActivity confirm = follow(OrderConfirmActivity.class);
        // Choosing the course created an order on the server. get(0) is that order because the
        // user is brand new and has no others.
        Store.Order order = store().orders(me.id).get(0);
        assertEquals(1, order.status());
        // a harmless mistake: paying before agreeing to the notice
        click(confirm, R.id.tv_order_pay_confirm);
        assertEquals(confirm.getString(R.string.paynotice_check_warning), toast());
        ((CheckBox) confirm.findViewById(R.id.cb_order_pay_notice)).setChecked(true);
        click(confirm, R.id.tv_order_pay_alipay);
        click(confirm, R.id.tv_order_pay_confirm);
        // the real Alipay SDK can't reach its app here: the code's own message for a result other than 9000
        Host.waitFor(() -> "支付失败".equals(toast()) || "您已经取消了订单".equals(toast()));
        // A failed payment must leave the confirm screen open, so the WeChat attempt below still
        // runs on the same screen.
        assertFalse(confirm.isFinishing());
        // the real WeChat SDK finds no WeChat here
        click(confirm, R.id.tv_order_pay_wechat);
        click(confirm, R.id.tv_order_pay_confirm);
        Host.waitFor(() -> "请先安装微信APP".equals(toast()));
        // Checked after both payment attempts: the status is still 1, the value it had right after
        // the confirm screen opened.
        assertEquals(1, order.status());
    }

    @Test
    public void aCourseWithAContractIsSignedBeforeTheOrderConfirms() {
        Store.User me = login();
        // Certified again, with 2 after login's 1. The test relies on this for the listed course
        // that leads to a contract PDF.
        store().certify(me.phone, 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CurriculumActivity courses = launch(CurriculumActivity.class);
        Host.waitFor(() -> texts(courses).contains("日常安全学习课程（年度）"));
        clickItem(Host.root(courses), "日常安全学习课程（年度）");

        PDFViewActivity pdf = follow(PDFViewActivity.class);
        // The contract reaches the PDF screen as a File in the "file" extra. It must be non-empty.
        assertTrue(((File) pdf.getIntent().getSerializableExtra("file")).length() > 0);
        Store.Order order = store().orders(me.id).get(0);
        click(pdf, R.id.tv_signature);
        // The intent the PDF screen started for signing. It is kept so the signature's result can
        // be returned against that same request.
        Intent signing = nextStarted();
        SignatureActivity sign = launch(SignatureActivity.class, signing);
        // a harmless mistake: saving an empty pad
        click(sign, R.id.tv_save);
        assertEquals("请书写有效签名", toast());
        View pad = sign.findViewById(R.id.lpv_sign);
        // One stroke: down at (20,20), then move and up at (60,50), all with the same down time.
        // This gives the pad a non-empty drawing, which save needs to accept it.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 50, 0));
        click(sign, R.id.tv_save);
        // Saving finishes the screen asynchronously, so the result intent is only read after this
        // wait.
        Host.waitFor(sign::isFinishing);
        // Robolectric does not pass results between activities by itself. The signature's result
        // goes to the PDF screen under the original intent so it matches the pending request.
        shadowOf(pdf).receiveResult(signing, Activity.RESULT_OK, shadowOf(sign).getResultIntent());

        OrderConfirmActivity confirm = follow(OrderConfirmActivity.class);
        // The -1 default means a missing "type" extra fails the comparison rather than passing.
        assertEquals(OrderConfirmActivity.DEFAULT, confirm.getIntent().getIntExtra("type", -1));
        // signed: the order no longer carries a contract to sign
        assertEquals("", api(me, "app/order/orderInfo", "order_id", order.id).get("contractPdfUrl").getAsString());
        assertEquals(1, order.status());
    }

    @Test
    public void myOrdersPayAgainAsTheOrderKindAndCancel() {
        Store.User me = login();
        // The order is created as the app creates it, for course 101 at 120.00. The new order's id
        // comes back under orderID.
        String orderId = api(me, "app/orderNew/createOrder", "server_id", "101", "price", "120.00").get("orderID").getAsString();
        MineOrderActivity orders = launch(MineOrderActivity.class);
        Host.waitFor(() -> texts(orders).contains(COURSE));

        clickItem(Host.root(orders), COURSE);
        OrderDetailsActivity details = follow(OrderDetailsActivity.class);
        Host.waitFor(() -> texts(details).contains("待支付"));

        // With null text and a button id, find returns the first shown view with that id, of any
        // view type. That is the pay button of the first order row.
        clickText(Host.root(orders), null, R.id.bt_mine_order_pay);
        Intent pay = nextStarted();
        assertEquals(OrderConfirmActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(OrderConfirmActivity.DEFAULT, pay.getIntExtra("type", -1));

        clickText(Host.root(orders), null, R.id.bt_mine_order_cancel);
        // Cancelling asks for confirmation first. The order changes only after the dialog's
        // confirm is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        Host.waitFor(() -> "取消订单成功".equals(toast()));
        // The order is read by id from the store. After the cancel it must hold status 3.
        assertEquals(3, store().order(orderId).status());
    }

    @Test
    public void anInvoiceForAPaidCourseIsAppliedForOnce() {
        Store.User me = login();
        String orderId = api(me, "app/orderNew/createOrder", "server_id", "101", "price", "120.00").get("orderID").getAsString();
        // The course must be paid before an invoice can be applied for. The test requires markPaid
        // to report success.
        assertTrue(store().markPaid(orderId, "支付宝"));
        // With order_id in the extras, the course screen shows this paid order and its "申请发票"
        // entry.
        Intent bought = new Intent(RuntimeEnvironment.getApplication(), CurriculumActivity.class).putExtra("order_id", orderId);
        CurriculumActivity courses = launch(CurriculumActivity.class, bought);
        Host.waitFor(() -> texts(courses).contains("申请发票"));
        // With id 0, only a TextView whose text equals the given text matches.
        clickText(Host.root(courses), "申请发票", 0);

        InvoiceApplyActivity apply = follow(InvoiceApplyActivity.class);
        click(apply, R.id.tv_invoice_select_info);
        Intent form = nextStarted();
        InvoiceInfoActivity info = launch(InvoiceInfoActivity.class, form);
        click(info, R.id.tv_info_type);
        // The type picker is a dialog. clickItem searches the dialog's decor view and climbs from
        // the text to its list row.
        clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "个人发票");
        click(info, R.id.tv_info_cost);
        clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "培训费");
        // a harmless mistake: no e-mail
        click(info, R.id.bt_into_save);
        assertEquals("请输入电子邮箱", toast());
        ((EditText) info.findViewById(R.id.et_info_email)).setText("me@example.com");
        click(info, R.id.bt_into_save);
        assertTrue(info.isFinishing());
        // Returns the info screen's own result code and intent to the apply screen, as the
        // framework would. settle then lets the apply screen show the chosen details.
        shadowOf(apply).receiveResult(form, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        settle();
        assertTrue(texts(apply).contains("me@example.com"));

        click(apply, R.id.tv_invoice_commit);
        // The success dialog appears after a server round trip, so the test polls for it rather
        // than checking once.
        Host.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && dialogTexts().contains("申请成功"));
        // Read back from the server: exactly one invoice shows the commit was stored once, with
        // the e-mail entered on the form.
        com.google.gson.JsonArray held = api(me, "app/user/invoiceList").getAsJsonArray("invoiceList");
        assertEquals(1, held.size());
        assertEquals("me@example.com", held.get(0).getAsJsonObject().get("email").getAsString());
    }

    @Test
    public void ratingThePlatformChecksTheTextThenShowsInTheList() {
        login();
        // Type 1 is the extra this test uses for the platform's own rating list. The same intent
        // is reused to reopen the list at the end.
        Intent platform = new Intent(RuntimeEnvironment.getApplication(), EvaListActivity.class).putExtra("type", 1);
        EvaListActivity list = launch(EvaListActivity.class, platform);
        click(list, R.id.tv_eva);
        EvaActivity eva = follow(EvaActivity.class);
        // A star must be picked before submitting, so the later failures come from the text alone.
        click(eva, R.id.iv_server_details_star04);
        // harmless mistakes: no text, then a sensitive word
        click(eva, R.id.tv_opinion_commit);
        assertEquals("请输入评价内容", toast());
        ((EditText) eva.findViewById(R.id.et_opinion_describe)).setText("老师是骗子");
        click(eva, R.id.tv_opinion_commit);
        assertEquals("您提交的内容包含敏感词汇，请修改后再提交。", toast());

        // A unique suffix keeps the final list check from matching a review left by an earlier
        // run.
        String text = "课程讲解清楚" + NEXT.incrementAndGet();
        ((EditText) eva.findViewById(R.id.et_opinion_describe)).setText(text);
        click(eva, R.id.tv_opinion_commit);
        Host.waitFor(() -> dialogTexts().contains("提交成功"));
        // A new list screen reloads from the server, so the text appears only if the submitted
        // review was stored.
        EvaListActivity again = launch(EvaListActivity.class, platform);
        Host.waitFor(() -> texts(again).contains(text));
    }

    // ---- helpers ----

    private static Store store() {
        // The Store behind the test server that the app calls. Tests seed it and read it directly.
        return Host.server().store();
    }

    /** A new user (made in the stand-in's store, certified for continuing education), logged in through LoginActivity. */
    private Store.User login() {
        // "137" plus NEXT zero-padded to eight digits; for example, 4213 gives 13700004213.
        // Locale.ROOT keeps the digits ASCII.
        String phone = "137" + String.format(Locale.ROOT, "%08d", NEXT.incrementAndGet());
        // Registered and certified in the store directly, without the SMS step that a real sign-up
        // takes.
        store().register(phone, "123456");
        store().certify(phone, 1);
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        click(login, R.id.bt_login_login);
        // Login completes asynchronously. It is done once the session holds a non-empty user_id.
        Host.waitFor(() -> !CEApplication.instance.getSession().get("user_id", "").isEmpty());
        // The store's record for the phone. Its id is what api and the order lookups use.
        return store().user(phone);
    }

    /** Clicks the first shown view with the text (any text when null) and, unless 0, the id. */
    private void clickText(View root, String text, int id) {
        View view = find(root, text, id);
        assertNotNull("no view " + text, view);
        view.performClick();
        // settle runs the work the click queued, so callers can check the result right away.
        settle();
    }

    /**
     * A pre-order depth-first search that skips a hidden view's whole subtree. A match needs the
     * id when id is non-zero and the exact text when text is non-null. With id 0 only a TextView
     * matches, so find(root, null, 0) returns the first shown TextView. The first match in child
     * order wins, and null means none.
     */
    private static View find(View view, String text, int id) {
        if (!view.isShown()) return null;
        boolean idOk = id == 0 || view.getId() == id;
        boolean textOk = text == null || view instanceof TextView && text.equals(((TextView) view).getText().toString());
        if (idOk && textOk && (id != 0 || view instanceof TextView)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the list row that shows the text. */
    private void clickItem(View root, String text) {
        View view = find(root, text, 0);
        assertNotNull("no text " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** Posts to the stand-in as the user (the login token the app holds) and returns data; fails unless code 200. */
    private static JsonObject api(Store.User u, String path, String... kv) {
        // The token is read from the session at call time, so it is the one from the latest login.
        return apiPost(u.id, CEApplication.instance.getSession().get("token", ""), path, kv);
    }
}
