/*
 * Drives the post-suitability screens under Robolectric against the server's Store, which each
 * test both seeds (register, certify, buy, recordStudy) and reads back. A test makes a fresh
 * account with studentOf6, or with newUser plus login, then opens OptimumActivity from the home
 * grid through hub. It then clicks buttons and checks the Intent each click starts or the screen
 * it leads to. nextStarted returns started intents in order, so each click's intent is taken
 * before the next click.
 */
package com.velmelia.eSchool;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.activity.MainActivity;
import com.velmelia.eSchool.activity.PDFViewActivity;
import com.velmelia.eSchool.activity.home.CameraActivity;
import com.velmelia.eSchool.activity.home.QuestionDetailActivity;
import com.velmelia.eSchool.activity.home.TestResultActivity;
import com.velmelia.eSchool.activity.home.VideoDetailActivity;
import com.velmelia.eSchool.activity.home.VideoListActivity;
import com.velmelia.eSchool.activity.mine.NewPostVideoDetailsActivity;
import com.velmelia.eSchool.activity.mine.NewPostVideoListActivity;
import com.velmelia.eSchool.activity.mine.OptimumActivity;
import com.velmelia.eSchool.activity.mine.PostCompletePDFActivity;
import com.velmelia.eSchool.activity.mine.PostSpecialActivity;
import com.velmelia.eSchool.activity.mine.StartUpActivity;
import com.velmelia.eSchool.activity.more.SignatureActivity;
import com.velmelia.eSchool.activity.more.SignatureInfoActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.QuestionBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post-suitability training (Home module 6) and its regulatory-platform courses. */
public class PostSuitedTest extends AppTest {
    /**
     * Shared by all tests of the class and only incremented, so every newUser call gets a phone
     * number no earlier call used.
     */
    private static int nextPhone = 1;

    /**
     * A bought, watched student: practice must start as list_type 4, the exam with a four-question
     * paper tied to the Store's id for this user, and the question exam as list_type 10 with
     * examTime 30.
     */
    @Test
    public void hubPracticeAndExams() throws Exception {
        // Marking the videos watched before the hub opens lets the exam button start the paper
        // instead of the unfinished-course dialog.
        watched(studentOf6());
        OptimumActivity hub = hub(phone);
        click(hub, R.id.tv_post_exercise);
        Intent practice = nextStarted();
        assertEquals(QuestionDetailActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(4, practice.getIntExtra("list_type", 0));
        click(hub, R.id.tv_post_exam);
        Intent exam = nextStarted();
        assertEquals(QuestionDetailActivity.class.getName(), exam.getComponent().getClassName());
        List<QuestionBean> paper = exam.getParcelableArrayListExtra("allQuestions");
        assertEquals(4, paper.size());
        assertEquals(Host.server().store().user(phone).id, exam.getStringExtra("studentID"));
        click(hub, R.id.tv_post_q_exam);
        Intent questionExam = nextStarted();
        assertEquals(10, questionExam.getIntExtra("list_type", 0));
        assertEquals(30, questionExam.getIntExtra("examTime", 0));
    }

    /**
     * The exam is refused until both videos are recorded; then a partly answered paper is handed
     * in, scored and stored, and a reopened hub shows the pass and answers a second try with a
     * toast.
     */
    @Test
    public void postExamAfterTheVideosIsHandedInAndPassed() throws Exception {
        OptimumActivity hub = hub(studentOf6());
        click(hub, R.id.tv_post_exam);
        assertTrue(dialogTexts().contains("课程未学完，暂无法考试！"));
        watched(phone);
        OptimumActivity ready = hub(phone);
        click(ready, R.id.tv_post_exam);
        QuestionDetailActivity exam = follow(QuestionDetailActivity.class);
        // The paper loads asynchronously; waiting for the first question's text makes sure its
        // pages exist before clickInPage reaches into them.
        Host.waitFor(() -> texts(exam).contains("道路运输从业人员应当取得什么证件后方可上岗？"));
        // three of four right, the multiple-choice one left open
        clickInPage(exam, 0, R.id.rl_option_B);
        clickInPage(exam, 1, R.id.rl_option_B);
        clickInPage(exam, 3, R.id.rl_option_A);
        click(exam, R.id.right_ll);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        TestResultActivity result = follow(TestResultActivity.class);
        // Three right answers out of four give 3 / 4 = 75, which still counts as a pass.
        assertEquals("75", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(texts(result).contains("合格"));
        Store store = Host.server().store();
        // The stored exam's line matches the certify(phone, 6) this user was given.
        assertEquals(6, store.exams(store.user(phone)).get(0).line);
        OptimumActivity passed = hub(phone);
        assertTrue(texts(passed).contains("您已通过岗位适任考试"));
        click(passed, R.id.tv_post_exam);
        Host.waitFor(() -> toasted("您已通过考试"));
    }

    @Test
    public void courseVideosFromTheHubPlayInOrder() throws Exception {
        OptimumActivity hub = hub(studentOf6());
        click(hub, R.id.tv_post_study);
        VideoListActivity list = follow(VideoListActivity.class);
        Host.waitFor(() -> texts(list).contains("第一章 岗位适任基础"));
        clickText(list, "第一章 岗位适任基础");
        clickText(list, "安全运营常识");
        assertTrue(toasted("请按顺序练习"));
        clickText(list, "从业人员岗位职责");
        VideoDetailActivity detail = follow(VideoDetailActivity.class);
        Host.waitFor(() -> texts(detail).contains("道路运输从业人员的岗位职责与行为规范。"));
        // no photo rule: it plays at once; the stand-in media lasts 60 s
        Store store = Host.server().store();
        // Each pass idles one simulated second; 70 passes leave ten seconds of slack over the
        // 60-second playback, and the waitFor after the loop covers a finish that lands just after
        // it.
        for (int t = 0; t < 70 && !store.videoOver(store.user(phone), "61011"); t++) Host.idle(1000);
        Host.waitFor(() -> store.videoOver(store.user(phone), "61011"));
        assertEquals(60, store.studySeconds(store.user(phone), "61011"));
    }

    /**
     * Clicking an area must start QuestionDetailActivity with tableType post_area2 and the area's
     * own name as specialName.
     */
    @Test
    public void specialPracticeByArea() throws Exception {
        OptimumActivity hub = hub(studentOf6());
        click(hub, R.id.tv_post_q_category);
        PostSpecialActivity special = follow(PostSpecialActivity.class);
        Host.waitFor(() -> texts(special).contains("法律法规") && texts(special).contains("单选题"));
        clickText(special, "安全驾驶");
        Intent started = nextStarted();
        assertEquals(QuestionDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("post_area2", started.getStringExtra("tableType"));
        assertEquals("安全驾驶", started.getStringExtra("specialName"));
    }

    @Test
    public void signatureSavedThenShown() throws Exception {
        OptimumActivity hub = hub(studentOf6());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(hub, R.id.tv_post_signature);
        SignatureActivity sign = follow(SignatureActivity.class);
        View pad = sign.findViewById(R.id.lpv_sign);
        long t = SystemClock.uptimeMillis();
        // One down, move and up sequence draws a stroke from (20,20) to (60,50), all sharing
        // downTime t, so the pad holds ink when tv_save is clicked.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 50, 0));
        click(sign, R.id.tv_save);
        Host.waitFor(sign::isFinishing);
        // Once a signature is saved, the same button opens SignatureInfoActivity with the uploaded
        // image's URL instead of the pad.
        click(hub, R.id.tv_post_signature);
        Intent info = nextStarted();
        assertEquals(SignatureInfoActivity.class.getName(), info.getComponent().getClassName());
        assertTrue(info.getStringExtra("signature").startsWith(Host.serverUrl() + "static/upload/ps_signature/"));
    }

    @Test
    public void platformVideoPlaysAfterThePhotoCheck() throws Exception {
        String phone = newUser();
        login(phone);
        Host.server().store().certify(phone, 7);
        OptimumActivity hub = hub(phone);
        click(hub, R.id.tv_new_post_study);
        RecyclerView classes = ShadowDialog.getLatestDialog().findViewById(R.id.rl_list);
        classes.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewPostVideoListActivity list = follow(NewPostVideoListActivity.class);
        Host.waitFor(() -> texts(list).contains("第一章 法规常识"));
        clickText(list, "第一章 法规常识");
        Host.waitFor(() -> texts(list).contains("安全生产责任"));
        clickText(list, "从业资格管理");
        NewPostVideoDetailsActivity details = follow(NewPostVideoDetailsActivity.class);
        Host.waitFor(() -> texts(details).contains("从业资格管理"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.bt_idtest).performClick();
        Intent started = nextStarted();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("type", 0));
        // the camera screen: a picture chosen from the gallery goes through the platform's check
        CameraActivity camera = launch(CameraActivity.class, started);
        click(camera, R.id.tv_select_image);
        Intent pick = nextStarted();
        // The gallery pick is answered by hand with a file URI to a freshly written JPEG.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(camera))));
        Host.waitFor(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // Robolectric does not pass results between activities by itself, so the camera's result
        // intent is relayed under the original request.
        shadowOf(details).receiveResult(started, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        // played to the end on the player's clock: the whole length is recorded
        Store store = Host.server().store();
        // Each pass also sleeps 20 ms of real time, so threads outside the main looper get to run
        // beside each simulated second.
        for (int s = 0; s < 70 && !store.videoOver(store.user(phone), "g1101"); s++) {
            Host.idle(1000);
            Host.sleep(20);
        }
        assertEquals(View.GONE, details.findViewById(R.id.fl_preview).getVisibility());
        Host.waitFor(() -> store.videoOver(store.user(phone), "g1101"));
    }

    /**
     * Both platform videos recorded as finished complete only the first class; that class alone is
     * listed, and opening it gives a non-empty PDF file to PDFViewActivity as type 222.
     */
    @Test
    public void certificateOfACompletedClass() throws Exception {
        String phone = newUser();
        login(phone);
        Store store = Host.server().store();
        store.certify(phone, 7);
        store.recordStudy(store.user(phone), "g1101", 60, true);
        store.recordStudy(store.user(phone), "g1102", 60, true);
        OptimumActivity hub = hub(phone);
        click(hub, R.id.tv_post_complete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete_pdf).performClick();
        PostCompletePDFActivity complete = follow(PostCompletePDFActivity.class);
        Host.waitFor(() -> texts(complete).contains("2026年第一期岗位适任班"));
        assertTrue(!texts(complete).contains("2026年第二期岗位适任班"));
        clickText(complete, "2026年第一期岗位适任班");
        PDFViewActivity pdf = follow(PDFViewActivity.class);
        assertEquals(222, pdf.getIntent().getIntExtra("type", 0));
        assertTrue(((File) pdf.getIntent().getSerializableExtra("file")).length() > 0);
        Host.waitFor(() -> texts(pdf).contains("结业证"));
    }

    @Test
    public void notCertifiedNorBought() throws Exception {
        String phone = newUser();
        login(phone);
        Host.server().store().certify(phone, 6);
        OptimumActivity hub = hub(phone);
        click(hub, R.id.tv_post_exercise);
        Host.waitFor(() -> dialogTexts().contains("去购买"));
        click(hub, R.id.tv_new_post_study);
        Host.waitFor(() -> toasted("请先完成广州平台学员认证"));
    }

    /**
     * Set only by studentOf6; tests that call newUser hold a local phone that hides this field and
     * pass it to hub and watched.
     */
    private String phone;

    /** A user certified for post-suitability with its course paid. */
    private String studentOf6() throws Exception {
        phone = newUser();
        login(phone);
        Host.server().store().certify(phone, 6);
        buy(phone, "app/orderNew/createOrder", "server_id=601&price=98.00");
        return phone;
    }

    /** The course's videos recorded as watched through. */
    private static void watched(String phone) {
        Store store = Host.server().store();
        for (String video : new String[]{"61011", "61012"}) store.recordStudy(store.user(phone), video, 60, true);
    }

    /** The hub as Home's module 6 opens it, once its statistics are in. */
    private OptimumActivity hub(String phone) {
        // On a run without the consent flag, the StartUpActivity dialog is confirmed and the
        // activity it starts is taken, so later nextStarted calls see only the hub's intents.
        if (!CEApplication.instance.getSession().getBoolean("isConsent", false)) {
            launch(StartUpActivity.class);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
            settle();
            nextStarted();
        }
        MainActivity main = launch(MainActivity.class);
        Host.waitFor(() -> texts(main).contains("岗位适任"));
        RecyclerView grid = main.findViewById(R.id.rv_home);
        // Position 5 is the sixth tile; findViewHolderForAdapterPosition returns null for a
        // position not laid out, hence the scroll and idle first.
        grid.scrollToPosition(5);
        Host.idle(100);
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        OptimumActivity hub = follow(OptimumActivity.class);
        // tv_hint stays empty until the statistics arrive, so the hub is returned only once
        // loaded.
        Host.waitFor(() -> !((TextView) hub.findViewById(R.id.tv_hint)).getText().toString().isEmpty());
        return hub;
    }

    /**
     * Writes a 120 by 160 plain gray JPEG at quality 90 to face.jpg in the cache, overwriting any
     * earlier one.
     */
    private static File photo(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "face.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static String newUser() {
        // The counter is padded to four digits after a fixed prefix; nextPhone 12 gives a number
        // ending 0012.
        String phone = String.format(Locale.ROOT, "1371700%04d", nextPhone++);
        Host.server().store().register(phone, "abc123");
        return phone;
    }

    private void login(String phone) {
        // The loop drains every activity sign-in started, so a test's first nextStarted returns an
        // intent from its own clicks.
        signIn(phone, "abc123");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }
}
