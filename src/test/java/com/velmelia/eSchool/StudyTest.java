package com.velmelia.eSchool;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velmelia.eSchool.activity.home.GraduationImageActivity;
import com.velmelia.eSchool.activity.home.VideoDetailActivity;
import com.velmelia.eSchool.activity.home.VideoListActivity;
import com.velmelia.eSchool.activity.mine.EducationActivity;
import com.velmelia.eSchool.activity.mine.FaceLivenessExpActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.WorkAutActivity;
import com.velmelia.eSchool.base.CEApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Continuing education: the study hub, course videos with face checks, completion proofs. */
public class StudyTest extends AppTest {
    private static int nextPhone = 1;

    @Test
    public void studyBeforeCertificationLeadsToCertifyFirst() {
        login(newUser());
        EducationActivity hub = hub();
        Host.waitFor(() -> texts(hub).contains("您还未报名，请先完善学员信息进行报名"));
        assertTrue(texts(hub).contains("学习类型：未认证"));
        click(hub, R.id.tv_home_education_study);
        assertEquals(WorkAutActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void watchingAVideoWithFaceChecksCountsInTheHub() {
        String phone = newUser();
        login(phone);
        certifyAndBuy(phone);
        EducationActivity hub = hub();
        Host.waitFor(() -> texts(hub).contains("已学0学时，全部3学时"));
        click(hub, R.id.tv_home_education_study);
        VideoListActivity list = follow(VideoListActivity.class);
        Host.waitFor(() -> texts(list).contains("第一章 安全行车法规"));
        clickText(list, "第一章 安全行车法规");
        clickText(list, "道路交通安全法要点");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        VideoDetailActivity detail = follow(VideoDetailActivity.class);
        Host.waitFor(() -> texts(detail).contains("驾驶员必须掌握的道路交通安全法规定。"));
        // unwatched: seeking locked until the identity check at the start
        assertFalse(detail.findViewById(R.id.sb_progress).isEnabled());
        detail.findViewById(R.id.bt_idtest).performClick();
        faceCheck(detail, 100);
        // the stand-in media lasts 60 s: play it to the end, then the end check
        for (int t = 0; t < 65 && !endCheckShown(); t++) Host.idle(1000);
        assertTrue(endCheckShown());
        Dialog end = ShadowDialog.getLatestDialog();
        end.findViewById(R.id.tv_common_confirm).performClick();
        faceCheck(detail, 102);
        Store.User user = Host.server().store().user(phone);
        Host.waitFor(() -> Host.server().store().videoOver(user, "11011"));
        assertEquals(60, Host.server().store().studySeconds(user, "11011"));
        assertEquals(2, Host.server().store().gathered(user).size());
        // the next video of the chapter follows
        Host.waitFor(() -> texts(detail).contains("弯道、坡道和隧道的驾驶要领。"));
        EducationActivity again = hub();
        Host.waitFor(() -> texts(again).contains("已学1学时，全部3学时"));
    }

    @Test
    public void completionImageAndProofOnceAllVideosAreWatched() {
        String phone = newUser();
        login(phone);
        certifyAndBuy(phone);
        EducationActivity hub = hub();
        click(hub, R.id.tv_home_education_complete);
        GraduationImageActivity proofs = follow(GraduationImageActivity.class);
        settle();
        // nothing watched yet: no completion image
        assertEquals(View.VISIBLE, proofs.findViewById(R.id.ll_not_data).getVisibility());
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) proofs.findViewById(R.id.rv_graduation)).getAdapter().getItemCount());

        Store store = Host.server().store();
        for (String video : new String[]{"11011", "11012", "11021"}) {
            store.recordStudy(store.user(phone), video, 60, true);
        }
        EducationActivity done = hub();
        Host.waitFor(() -> texts(done).contains("您还未参加考试，快去考试吧！"));
        click(done, R.id.tv_home_education_prove);
        GraduationImageActivity proved = follow(GraduationImageActivity.class);
        Host.waitFor(() -> texts(proved).contains("道路运输从业人员继续教育证明"));
        assertEquals(View.GONE, proved.findViewById(R.id.ll_not_data).getVisibility());
    }

    private static boolean endCheckShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && Host.texts(d.getWindow().getDecorView()).contains("视频播放完成，请进行身份识别");
    }

    /** Lets the liveness stand-in capture for the request code, then hands its result back. */
    private void faceCheck(VideoDetailActivity detail, int requestCode) {
        Intent started = nextStarted();
        assertEquals(FaceLivenessExpActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<FaceLivenessExpActivity> face = Robolectric.buildActivity(FaceLivenessExpActivity.class, started).setup();
        Host.idle(1200);
        Host.waitFor(() -> face.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(face.get()).getResultCode());
        shadowOf(detail).receiveResult(started, Activity.RESULT_OK, shadowOf(face.get()).getResultIntent());
        settle();
    }

    private EducationActivity hub() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EducationActivity.class).putExtra("type", 1);
        return launch(EducationActivity.class, intent);
    }

    /** Clicks the row holding the text (the nearest clickable ancestor). */
    private void clickText(Activity activity, String text) {
        View view = find(Host.root(activity), text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String newUser() {
        String phone = String.format(Locale.ROOT, "1371300%04d", nextPhone++);
        Host.server().store().register(phone, "abc123");
        return phone;
    }

    private void login(String phone) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("abc123");
        click(login, R.id.bt_login_login);
        Host.waitFor(login::isFinishing);
    }

    /** Certification for continuing education, and its course ordered as the app orders it, then marked paid. */
    private static void certifyAndBuy(String phone) {
        Store store = Host.server().store();
        store.certify(phone, 1);
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(Host.serverUrl() + "app/orderNew/createOrder").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.setRequestProperty("userid", CEApplication.instance.getSession().get("user_id", ""));
            http.setRequestProperty("token", CEApplication.instance.getSession().get("token", ""));
            try (OutputStream out = http.getOutputStream()) {
                out.write("server_id=101&price=120.00".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, http.getResponseCode());
            http.getInputStream().close();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Store.Order order = store.orders(store.user(phone).id).get(0);
        assertTrue(store.markPaid(order.id, "支付宝"));
    }
}
