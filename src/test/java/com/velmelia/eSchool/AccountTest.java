/*
 * Robolectric tests that drive the account screens through their views against the server's Store,
 * then check both the store and the app session. Each test creates phones with newPhone or
 * newUser, types into and clicks views, waits on Host.waitFor for asynchronous replies, and
 * follows the activities that were started. The private helpers chain these steps: settings logs
 * in, opens Mine and then its setup button, and expiredOnMine ends the server login so the next
 * Mine request brings up the expiry dialog.
 */
package com.velmelia.eSchool;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velmelia.eSchool.activity.MainActivity;
import com.velmelia.eSchool.activity.mine.AboutUsActivity;
import com.velmelia.eSchool.activity.mine.CancellationAccountsActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.RegisterActivity;
import com.velmelia.eSchool.activity.mine.RetrievePwdActivity;
import com.velmelia.eSchool.activity.mine.SettingsActivity;
import com.velmelia.eSchool.activity.mine.StartUpActivity;
import com.velmelia.eSchool.activity.mine.UpdateMobileActivity;
import com.velmelia.eSchool.activity.mine.UpdatePwdActivity;
import com.velmelia.eSchool.activity.mine.VersionActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.dialog.ImageVerifyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Locale;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account: register, log in, reset password, settings, log out, delete account, expired login. */
public class AccountTest extends AppTest {

    /**
     * Static and only ever incremented, so every phone made in one run is distinct; the first one
     * is 13707000001.
     */
    private static int nextPhone = 1;
    @Test
    public void firstRunRegistersWithAnSmsCodeAndOpensTheMainScreen() {
        RegisterActivity register = firstRunRegister();
        String phone = newPhone();
        type(register, R.id.et_register_phone, phone);
        click(register, R.id.tv_register_send_code);
        // The store holds a code only after the send request has been handled, so the test waits
        // before reading it.
        Host.waitFor(() -> store().smsCode(phone) != null);
        type(register, R.id.et_register_code, store().smsCode(phone));
        type(register, R.id.et_register_pwd, "abc123");
        type(register, R.id.et_register_pwd_again, "abc123");
        click(register, R.id.bt_register);
        Host.waitFor(register::isFinishing);

        // Registering on first run has to start MainActivity next.
        follow(MainActivity.class);
        Store.User user = store().user(phone);
        assertNotNull(user);
        // The store keeps the password exactly as typed.
        assertEquals("abc123", user.passwd);
        // The session holds the store's user id, so registering also logged the user in.
        assertEquals(user.id, session("user_id"));
        // the code is used up
        assertNull(store().smsCode(phone));
    }

    @Test
    public void registeringFromLoginGoesBackAndClosesLogin() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_login_register);
        RegisterActivity register = follow(RegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.et_register_phone, phone);
        click(register, R.id.tv_register_send_code);
        Host.waitFor(() -> store().smsCode(phone) != null);
        // a wrong code is the server's to refuse
        type(register, R.id.et_register_code, "000000".equals(store().smsCode(phone)) ? "111111" : "000000");
        type(register, R.id.et_register_pwd, "abc123");
        type(register, R.id.et_register_pwd_again, "abc123");
        click(register, R.id.bt_register);
        Host.waitFor(() -> "验证码错误".equals(anyToast()));
        // A refused registration creates no user.
        assertNull(store().user(phone));

        // The store still returns the code after the refused attempt, and that code now succeeds.
        type(register, R.id.et_register_code, store().smsCode(phone));
        click(register, R.id.bt_register);
        Host.waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Robolectric does not pass results between activities by itself, so register's OK result
        // is delivered to login by hand.
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(store().user(phone));
    }

    @Test
    public void firstRunLoginClosesRegisterAndOpensTheMainScreen() {
        String phone = newUser("abc123");
        RegisterActivity register = firstRunRegister();
        click(register, R.id.tv_register_login);
        Intent next = nextStarted();
        // first_app marks a login opened from the first-run register screen, and such a login
        // hides its register link.
        assertTrue(next.getBooleanExtra("first_app", false));
        LoginActivity login = launch(LoginActivity.class, next);
        assertEquals(View.GONE, login.findViewById(R.id.tv_login_register).getVisibility());
        type(login, R.id.et_login_user, phone);
        type(login, R.id.et_login_password, "abc123");
        click(login, R.id.bt_login_login);
        Host.waitFor(login::isFinishing);
        follow(MainActivity.class);
        // LoginActivity's broadcast closes the registration screen
        assertTrue(register.isFinishing());
    }

    @Test
    public void loggingInFromMineShowsTheUser() {
        String phone = newUser("abc123");
        ActivityController<MainActivity> main = mine();
        // While logged out, Mine shows its login entry.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tv_mine_login).getVisibility());
        click(main.get(), R.id.tv_mine_login);
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.et_login_user, phone);
        type(login, R.id.et_login_password, "abc123");
        click(login, R.id.bt_login_login);
        Host.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        Store.User user = store().user(phone);
        assertEquals(user.id, session("user_id"));
        assertFalse(session("token").isEmpty());
        // The alias stored in preferences is the fixed prefix followed by the user id.
        assertEquals("online_jpush_alias_" + user.id, RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null));

        // Mine goes through a pause and resume before its views are checked for the new login.
        main.pause().resume();
        settle();
        TextView name = main.get().findViewById(R.id.tv_mine_name);
        assertEquals(View.VISIBLE, name.getVisibility());
        // The name is the phone masked in the middle, so 13707000001 shows as 137****0001.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), name.getText().toString());
        assertEquals(View.GONE, main.get().findViewById(R.id.tv_mine_login).getVisibility());
        // USER_DATA answers with the new token: the welcome message is unread
        Host.waitFor(() -> main.get().findViewById(R.id.iv_mine_news_hint).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() {
        String phone = newUser("abc123");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.bt_login_login);
        // Empty fields are checked right after the click, with no wait, unlike the server's
        // replies below.
        assertEquals("用户名不能为空", anyToast());
        type(login, R.id.et_login_user, phone);
        click(login, R.id.bt_login_login);
        assertEquals("密码不能为空", anyToast());
        type(login, R.id.et_login_password, "wrong1");
        click(login, R.id.bt_login_login);
        Host.waitFor(() -> "密码错误".equals(anyToast()));
        assertFalse(login.isFinishing());
        // After a failed login, the user id reads as empty.
        assertEquals("", session("user_id"));
    }

    @Test
    public void resettingThePasswordLetsOnlyTheNewOneLogIn() {
        String phone = newUser("abc123");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_login_forgetpd);
        RetrievePwdActivity retrieve = follow(RetrievePwdActivity.class);
        type(retrieve, R.id.et_retrieve_phone, phone);
        click(retrieve, R.id.tv_retrieve_send_code);
        Host.waitFor(() -> store().smsCode(phone) != null);
        type(retrieve, R.id.et_retrieve_code, store().smsCode(phone));
        type(retrieve, R.id.et_retrieve_pwd, "new456");
        type(retrieve, R.id.et_retrieve_pwd_again, "new456");
        click(retrieve, R.id.bt_retrieve);
        Host.waitFor(retrieve::isFinishing);

        type(login, R.id.et_login_user, phone);
        type(login, R.id.et_login_password, "abc123");
        click(login, R.id.bt_login_login);
        // After the reset, the old password is refused.
        Host.waitFor(() -> "密码错误".equals(anyToast()));
        type(login, R.id.et_login_password, "new456");
        click(login, R.id.bt_login_login);
        Host.waitFor(login::isFinishing);
        assertEquals(store().user(phone).id, session("user_id"));
    }

    @Test
    public void settingsChangesThePassword() {
        String phone = newUser("abc123");
        SettingsActivity settings = settings(phone, "abc123");
        click(settings, R.id.tv_mine_update_pwd);
        UpdatePwdActivity update = follow(UpdatePwdActivity.class);
        type(update, R.id.et_update_old_pwd, "abc123");
        type(update, R.id.et_update_pwd, "new456");
        type(update, R.id.et_update_pwd_again, "new456");
        click(update, R.id.bt_update_pwd);
        Host.waitFor(update::isFinishing);
        assertEquals("new456", store().user(phone).passwd);
        // Changing the password also updates the password kept in the session.
        assertEquals("new456", session("user_password"));
    }

    @Test
    public void settingsChangesThePhoneAndStaysOpen() {
        String phone = newUser("abc123");
        String newPhone = newPhone();
        SettingsActivity settings = settings(phone, "abc123");
        click(settings, R.id.tv_mine_update_mobile);
        // The started intent is launched by hand and kept, so its result can be sent back to
        // settings afterwards.
        Intent next = nextStarted();
        UpdateMobileActivity update = launch(UpdateMobileActivity.class, next);
        type(update, R.id.et_update_mobile, newPhone);
        click(update, R.id.tv_update_mobile_send_code);
        Host.waitFor(() -> store().smsCode(newPhone) != null);
        type(update, R.id.et_update_mobile_code, store().smsCode(newPhone));
        click(update, R.id.bt_update_mobile);
        Host.waitFor(update::isFinishing);
        // The account moves to the new phone, and the old phone no longer has a user.
        assertNull(store().user(phone));
        assertNotNull(store().user(newPhone));

        // an OK from changing the phone is not the OK of a deleted account
        shadowOf(settings).receiveResult(next, Activity.RESULT_OK, null);
        // Settings finishes on an OK result only in the deleted-account case below.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void settingsShowsTheVersionAndAboutUs() {
        SettingsActivity settings = launch(SettingsActivity.class);
        // Without a login, the exit button is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_setting_exit).getVisibility());
        click(settings, R.id.btn_setting_versions);
        VersionActivity version = follow(VersionActivity.class);
        assertTrue(texts(version).contains("当前版本：V1.0.0"));
        click(version, R.id.bt_version_check);
        // The version check answers asynchronously, so the test waits for its toast.
        Host.waitFor(() -> "当前已是最新版本~".equals(anyToast()));

        click(settings, R.id.btn_setting_info);
        AboutUsActivity about = follow(AboutUsActivity.class);
        assertTrue(texts(about).contains("E学堂 V1.0.0"));
    }

    @Test
    public void loggingOutClearsTheSessionAndMineShowsLoggedOut() {
        String phone = newUser("abc123");
        login(phone, "abc123");
        ActivityController<MainActivity> main = mine();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tv_mine_name).getVisibility());
        click(main.get(), R.id.iv_mine_setup);
        SettingsActivity settings = follow(SettingsActivity.class);
        click(settings, R.id.btn_setting_exit);
        // Exit asks for confirmation, and confirming in the latest dialog logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        settle();
        assertTrue(settings.isFinishing());
        assertEquals("", session("user_id"));
        assertEquals("", session("token"));

        main.pause().resume();
        settle();
        // After logout, Mine hides the name and shows the login entry again.
        assertEquals(View.GONE, main.get().findViewById(R.id.tv_mine_name).getVisibility());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tv_mine_login).getVisibility());
    }

    @Test
    public void deletingTheAccountForgetsTheUser() {
        String phone = newUser("abc123");
        SettingsActivity settings = settings(phone, "abc123");
        click(settings, R.id.tv_cancellation);
        Intent next = nextStarted();
        CancellationAccountsActivity cancel = launch(CancellationAccountsActivity.class, next);
        click(cancel, R.id.tv_register_send_code);
        // the slide check: the piece is dragged to the cut-out, then the code goes to the phone
        ImageVerifyDialog check = null;
        // Keeps the last ImageVerifyDialog among the shown dialogs; the assertion below fails if
        // there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ImageVerifyDialog) check = (ImageVerifyDialog) d;
        }
        assertNotNull(check);
        // the picture has come: the piece is set at its row
        View piece = check.findViewById(R.id.iv_piece);
        Host.waitFor(() -> ((ViewGroup.MarginLayoutParams) piece.getLayoutParams()).topMargin > 0);
        // The thumb is dragged in a single move by the store's lastSlideX pixels.
        slide(check.findViewById(R.id.iv_move), store().lastSlideX());
        Host.waitFor(() -> store().smsCode(phone) != null);

        type(cancel, R.id.et_register_code, store().smsCode(phone));
        click(cancel, R.id.bt_cancellation);
        // Deletion asks for confirmation through the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        Host.waitFor(cancel::isFinishing);
        assertNull(store().user(phone));
        assertEquals("", session("user_id"));
        shadowOf(settings).receiveResult(next, Activity.RESULT_OK, null);
        // Here the OK result does close settings, unlike after the phone change.
        assertTrue(settings.isFinishing());

        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_login_user, phone);
        type(login, R.id.et_login_password, "abc123");
        click(login, R.id.bt_login_login);
        // The deleted phone is refused as unregistered rather than as a wrong password.
        Host.waitFor(() -> "该手机号未注册".equals(anyToast()));
    }

    @Test
    public void anExpiredLoginAsksToLogInAgain() {
        Dialog dialog = expiredOnMine();
        dialog.findViewById(R.id.tv_common_confirm).performClick();
        // Confirming the expiry dialog starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void decliningToLogInAgainLogsOut() {
        Dialog dialog = expiredOnMine();
        dialog.findViewById(R.id.tv_common_cancel).performClick();
        settle();
        // Declining clears both the user id and the token.
        assertEquals("", session("user_id"));
        assertEquals("", session("token"));
    }

    /** Logs in, then the server ends the login; Mine's next call answers -2. */
    private Dialog expiredOnMine() {
        String phone = newUser("abc123");
        login(phone, "abc123");
        // MainActivity is built here rather than through mine(), so the task list can be set
        // before the Mine tab is clicked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        launched.add(main);
        settle();
        // the system reports MainActivity as the top of the task
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(main.get(), MainActivity.class);
        shadowOf((ActivityManager) main.get().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        // Tokens are expired only after the main screen has settled, so the Mine click is the
        // first request to meet the expiry.
        store().expireTokens(phone);
        click(main.get(), R.id.rl_tab_mine);
        // Waits for a showing dialog with the expiry title; its body text is checked next.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogTexts().contains("温馨提示"));
        assertTrue(dialogTexts().contains("登录已过期，请重新登录"));
        return ShadowDialog.getLatestDialog();
    }

    /** Drags the slider's thumb by dx pixels and lets go. */
    private void slide(View thumb, int dx) {
        long t = SystemClock.uptimeMillis();
        // DOWN at x 0, then MOVE to x dx 100 ms later, then UP at the same x 100 ms after that;
        // all at y 0 with no meta state.
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, dx, 0, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, dx, 0, 0));
        settle();
    }

    private RegisterActivity firstRunRegister() {
        launch(StartUpActivity.class);
        // A fresh start shows a dialog whose confirm button leads to the register screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        return follow(RegisterActivity.class);
    }

    private ActivityController<MainActivity> mine() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        launched.add(main);
        settle();
        click(main.get(), R.id.rl_tab_mine);
        return main;
    }

    private SettingsActivity settings(String phone, String passwd) {
        login(phone, passwd);
        ActivityController<MainActivity> main = mine();
        click(main.get(), R.id.iv_mine_setup);
        return follow(SettingsActivity.class);
    }

    private void login(String phone, String passwd) {
        signIn(phone, passwd);
    }

    private static String newPhone() {
        // The number is always a fixed seven-digit prefix plus four zero-padded digits, so 12
        // gives 13707000012.
        return String.format(Locale.ROOT, "1370700%04d", nextPhone++);
    }

    private static String newUser(String passwd) {
        String phone = newPhone();
        // The user is written straight into the store, skipping the registration screens.
        store().register(phone, passwd);
        return phone;
    }

    private static Store store() {
        return Host.server().store();
    }

    private static String session(String key) {
        // A missing key reads as an empty string, which these tests take to mean logged out.
        return CEApplication.instance.getSession().get(key, "");
    }

    /**
     * Sets the text directly, with no key events or focus changes.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
