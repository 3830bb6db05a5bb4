/*
 * Gives every screen test a shared harness for driving the app as a user would. launch runs an
 * activity through Robolectric's full lifecycle and records its controller, and destroyScreens
 * tears it down after each test. settle and nextStarted pump the main looper through Host so HTTP
 * answers and started intents arrive before assertions run. follow chains screens by taking the
 * last intent the app started, checking its class and launching it with that intent. View helpers
 * click by id, text, pager page or list row and always settle afterwards, while the static HTTP
 * helpers post forms straight to Host's server, postAsApp with the headers signIn's session holds.
 */
package com.velmelia.eSchool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.base.CEApplication;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the jobs' tests: the app runs under Robolectric against the backend stand-in, and each
 * test goes through the screens as a user does. Started activities are launched as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The screens a test launched, ended after it (receivers and shared fragments go with them). */
    protected final List<ActivityController<?>> launched = new ArrayList<>();

    /** Launches an activity and lets the stand-in answer its first requests. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() drives create, start, resume and visible, so the returned activity is already on
        // screen; the controller is kept so destroyScreens can end it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        // Settling before returning gives requests made while the screen starts time to be
        // answered, so callers can usually read loaded views right away.
        settle();
        return controller.get();
    }

    /**
     * Runs after every test in launch order; pausing and stopping before destroy follows the
     * system's order, so work done in those callbacks happens too.
     */
    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : launched) {
            controller.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        // Without a caller's intent the screen gets a bare explicit intent, so any extras it reads
        // are absent.
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Launches the activity that the app started last, which must be of the given class. */
    protected <T extends Activity> T follow(Class<T> type) {
        // Waits for the app to start something; a flow that starts nothing fails below with "no
        // activity started".
        Intent next = nextStarted();
        assertNotNull("no activity started", next);
        // Comparing class names catches a flow that went to an unexpected screen before that
        // screen is launched with the app's own intent and extras.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    protected Intent nextStarted() {
        Intent next = null;
        // getNextStartedActivity consumes the intent, so each started activity is handed out once;
        // after 50 rounds of Host idling and a 20 ms sleep the loop gives up and returns null.
        for (int t = 0; t < 50 && next == null; t++) {
            Host.idle(100);
            Host.sleep(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** Runs the looper a while so pending HTTP answers arrive. */
    protected void settle() {
        // Ten rounds of Host.idle(50) plus a 30 ms sleep; the real sleeps leave wall-clock time
        // for answers from other threads. Anything slower needs Host.waitFor instead.
        for (int t = 0; t < 10; t++) {
            Host.idle(50);
            Host.sleep(30);
        }
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing id fails here with the id's number rather than a NullPointerException on the
        // click.
        assertNotNull("no view " + id, view);
        view.performClick();
        settle();
    }

    protected String texts(Activity activity) {
        return Host.texts(Host.root(activity));
    }

    protected String dialogTexts() {
        // Reads only the most recent dialog; with no dialog shown yet getLatestDialog returns null
        // and this throws.
        return Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Clicks the nearest clickable ancestor of the view that shows the text. */
    protected void clickText(Activity activity, String text) {
        View view = find(Host.root(activity), text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** The first text view under the view that shows exactly the text, or null. */
    protected static View find(View view, String text) {
        // Matching is exact, so partial text is not found; the search is depth-first in child
        // order, so the first match in layout order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view of the id on a page of the screen's question pager. */
    protected void clickInPage(Activity activity, int index, int id) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        page.getView().findViewById(id).performClick();
        settle();
    }

    /** Lays the list out on a phone-sized screen and clicks the row at the position. */
    protected void clickItem(RecyclerView rv, int position) {
        // Without a measure and layout pass the RecyclerView has bound no view holders, so
        // findViewHolderForAdapterPosition would return null.
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Measures and lays out the list on a 1080x1920 screen. */
    protected static void layout(RecyclerView rv) {
        // EXACTLY specs force the list to 1080x1920 whatever its layout params ask, so only rows
        // that fit in that height get bound; later positions stay null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /** The text of the latest toast, which must carry ToastUtil's own text view (null when none shown). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // The cast and lookup assume the toast's view carries R.id.toast_message; a plain text
        // toast does not, which is the case anyToast handles.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /** The text of the latest toast, ToastUtil's or a plain one (null when none shown). */
    protected static String anyToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        // A plain Toast.makeText toast may have a null view or one without that id, so the text
        // Robolectric recorded is used instead.
        TextView text = view == null ? null : view.findViewById(R.id.toast_message);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Whether any ToastUtil toast so far showed the text. */
    protected static boolean toasted(String text) {
        // Scans every toast shown during the test, not just the latest, so a message later covered
        // by another still counts.
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView message = t.getView() == null ? null : t.getView().findViewById(R.id.toast_message);
            if (message != null && text.contentEquals(message.getText())) return true;
        }
        return false;
    }

    /** Logs in through LoginActivity and waits for it to finish. */
    protected void signIn(String phone, String passwd) {
        // Launching adds LoginActivity to launched, so it is destroyed after the test like any
        // other screen.
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(passwd);
        click(login, R.id.bt_login_login);
        // Polls until the login screen finishes on its own after its request returns; a single
        // settle may not last long enough.
        Host.waitFor(login::isFinishing);
    }

    /** A 200x200 JPEG in the app's cache dir. */
    protected static File photo() {
        // nanoTime in the name keeps files from repeated calls distinct within one run.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A new ARGB_8888 bitmap is uniform, so the file holds a plain 200x200 image at JPEG
            // quality 90.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // Wrapping the IOException in an AssertionError lets callers use this without a throws
            // clause.
            throw new AssertionError(e);
        }
        return file;
    }

    /** Posts the form to the stand-in with the session's headers, as the app does; fails unless HTTP 200. */
    protected static void postAsApp(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(Host.serverUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Both headers come from CEApplication's session, so postAsApp only acts as the user after
        // signIn has run.
        http.setRequestProperty("userid", CEApplication.instance.getSession().get("user_id", ""));
        http.setRequestProperty("token", CEApplication.instance.getSession().get("token", ""));
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Only the HTTP status is checked, not the JSON code that apiPost checks; the response
        // stream is opened and closed to finish the exchange.
        assertEquals(200, http.getResponseCode());
        http.getInputStream().close();
    }

    /** Orders as the app orders (the user's session), then marks the new order paid. */
    protected static void buy(String phone, String path, String form) throws Exception {
        postAsApp(path, form);
        Store store = Host.server().store();
        // The order just posted is taken to be the last one in the user's list.
        List<Store.Order> orders = store.orders(store.user(phone).id);
        // markPaid returns false when it cannot mark the order, which fails the test here.
        assertTrue(store.markPaid(orders.get(orders.size() - 1).id, "支付宝"));
    }

    /** Posts the pairs to the stand-in (headers only when userId is set) and returns data; fails unless code 200. */
    protected static JsonObject apiPost(String userId, String token, String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            // kv holds names and values in turn and must have an even length; only values are
            // URL-encoded. Example: ("a", "1", "b", "x y") gives a=1&b=x+y.
            for (int i = 0; i < kv.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(Host.serverUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // A null userId sends no userid or token header, for calls made without a signed-in
            // user.
            if (userId != null) {
                c.setRequestProperty("userid", userId);
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(bytes);
            }
            // The reply must be a JSON object with an int code; the whole reply is the failure
            // message, so a non-200 code shows what the server said.
            JsonObject reply = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
            assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
            // Gson's getAsJsonObject gives null when data is absent and throws a
            // ClassCastException when it is not an object.
            return reply.getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
