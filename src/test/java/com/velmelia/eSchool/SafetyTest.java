/*
 * Robolectric tests that walk the safety-study screens against a local server whose Store both
 * seeds data and records what the app sends. Each test registers a fresh, certified user with
 * newUser and signs in. It then drives the screens through helpers: course opens the class list
 * from the hub, openClass adds the study photo and opens the current class, and faceCheck runs the
 * liveness screen and hands its result back. Assertions read screen texts, started intents,
 * dialogs and Store records such as study seconds, material seconds, gathered photos and the
 * class's exam and signature fields.
 */
package com.velmelia.eSchool;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velmelia.eSchool.activity.PDFViewActivity;
import com.velmelia.eSchool.activity.home.CameraActivity;
import com.velmelia.eSchool.activity.home.GraduationImageActivity;
import com.velmelia.eSchool.activity.home.QuestionDetailActivity;
import com.velmelia.eSchool.activity.home.Safety2VideoDetailActivity;
import com.velmelia.eSchool.activity.home.SafetyCompanyListActivity;
import com.velmelia.eSchool.activity.home.SafetyCourseActivity;
import com.velmelia.eSchool.activity.home.SafetyCourseDetailsActivity;
import com.velmelia.eSchool.activity.home.SafetyHistoryActivity;
import com.velmelia.eSchool.activity.home.SafetyVideoDetailActivity;
import com.velmelia.eSchool.activity.home.StudyActivity;
import com.velmelia.eSchool.activity.home.TestResult2Activity;
import com.velmelia.eSchool.activity.mine.FaceLivenessExpActivity;
import com.velmelia.eSchool.activity.mine.SafetyStudyActivity;
import com.velmelia.eSchool.activity.more.SignatureActivity;
import com.velmelia.eSchool.bean.TongAnBridge;
import com.velmelia.eSchool.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily safety study: monthly classes, plan videos, company materials; and the web safety course. */
public class SafetyTest extends AppTest {
    /**
     * Static, so it keeps counting across tests in one run; each newUser call gets a distinct
     * phone number and therefore its own Store records.
     */
    private static int nextPhone = 1;

    @Test
    public void theStudyPhotoComesFirstAndAClassNotYetOpenShowsItsTips() {
        // The first tap on a class only asks for the study photo. Once the photo is taken, a class
        // that is not open yet shows its opening tip in a popup window rather than a dialog, which
        // is why popupTexts is used.
        login(newUser());
        SafetyCourseActivity course = course();
        clickText(course, "1月安全教育培训");
        assertTrue(dialogTexts().contains("请先完成本人学习照片采集"));
        studyPhoto(course);
        clickText(course, "1月安全教育培训");
        assertTrue(popupTexts().contains("本期课程2027-01-01开放，请届时学习"));
    }

    @Test
    public void aPlanVideoWatchedWithItsFaceCheckCountsInTheClass() {
        String phone = newUser();
        login(phone);
        SafetyCourseDetailsActivity details = openClass();
        clickText(details, "视频课程");
        Safety2VideoDetailActivity video = follow(Safety2VideoDetailActivity.class);
        Host.waitFor(() -> texts(video).contains("冬季行车安全"));
        // the face check before the first video
        dialogWith("视频课程需要进行身份识别").findViewById(R.id.tv_common_confirm).performClick();
        faceCheck(video, Safety2VideoDetailActivity.CAMERA_TEST_TAG);
        // the stand-in media lasts 60 s
        Store store = Host.server().store();
        Store.User user = store.user(phone);
        // Video keys are the class id, a slash and the video id, which is how the Store keys study
        // time per class and video.
        String classID = store.safetyClass(user, "2101").id;
        playUntilOver(store, user, classID + "/21011");
        // Exactly 60 recorded seconds means the watched time matched the media length, neither cut
        // short nor counted twice.
        assertEquals(60, store.studySeconds(user, classID + "/21011"));
        // the next video of the plan follows; the face checked once for the class, it counts when
        // watched to its end, and the class's history shows all its videos done
        playUntilOver(store, user, classID + "/21012");
        SafetyCourseActivity course = launch(SafetyCourseActivity.class);
        click(course, R.id.tv_archives);
        SafetyHistoryActivity history = follow(SafetyHistoryActivity.class);
        // With both videos done, the class shows 100.0% in its history entry; the wait lasts until
        // both texts appear on the history screen.
        Host.waitFor(() -> texts(history).contains("12月安全教育培训") && texts(history).contains("100.0%"));
    }

    @Test
    public void aPlanVideoPlaysThroughTheCcPlayerWhenSoSet() {
        String phone = newUser();
        login(phone);
        // the CC player, as the stored setting picks it
        SharedPreferencesUtils.put("isCCVideo", true);
        SafetyCourseDetailsActivity details = openClass();
        clickText(details, "视频课程");
        SafetyVideoDetailActivity video = follow(SafetyVideoDetailActivity.class);
        Host.waitFor(() -> texts(video).contains("冬季行车安全"));
        dialogWith("视频课程需要进行身份识别").findViewById(R.id.tv_common_confirm).performClick();
        faceCheck(video, SafetyVideoDetailActivity.CAMERA_TEST_TAG);
        // the stand-in media lasts 60 s
        Store store = Host.server().store();
        Store.User user = store.user(phone);
        String classID = store.safetyClass(user, "2101").id;
        // Up to 65 one-second ticks: 60 for the media plus 5 spare, stopping early once the Store
        // marks the video over. The waitFor after the loop covers a report that lands just after
        // it.
        for (int t = 0; t < 65 && !store.videoOver(user, classID + "/21011"); t++) {
            Host.idle(1000);
            Host.sleep(20);
        }
        Host.waitFor(() -> store.videoOver(user, classID + "/21011"));
        assertEquals(60, store.studySeconds(user, classID + "/21011"));
    }

    @Test
    public void aCompanyMaterialIsReadForItsTime() throws Exception {
        String phone = newUser();
        login(phone);
        SafetyCourseDetailsActivity details = openClass();
        clickText(details, "企业安全管理制度");
        SafetyCompanyListActivity list = follow(SafetyCompanyListActivity.class);
        // The identity dialog comes up before the list is filled, so the face check runs before
        // the wait for the material's title.
        dialogWith("企业课程需要进行身份识别").findViewById(R.id.tv_common_confirm).performClick();
        faceCheck(list, 100);
        Host.waitFor(() -> texts(list).contains("企业安全生产责任制"));
        clickText(list, "企业安全生产责任制");
        // The material opens in PDFViewActivity. Robolectric only records started intents, so that
        // intent is built into a separate controller and set up here.
        Intent started = nextStarted();
        assertEquals(PDFViewActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PDFViewActivity> pdf = Robolectric.buildActivity(PDFViewActivity.class, started).setup();
        // the material asks for 3 s of reading
        Thread.sleep(3500);
        Host.waitFor(() -> texts(pdf.get()).contains("已完成"));
        // The reader is taken down before the Store is checked, and the Store must then hold
        // exactly the 3 s required, not the 3.5 s that elapsed.
        pdf.pause().stop().destroy();
        Store store = Host.server().store();
        Store.SafetyClass c = store.safetyClass(store.user(phone), "2101");
        Host.waitFor(() -> store.materialSeconds(c, "21111") == 3);
    }

    @Test
    public void theExamHandedInAndSignedCompletesTheClass() {
        String phone = newUser();
        login(phone);
        SafetyCourseDetailsActivity details = openClass();
        clickText(details, "12月安全考试");
        // Before any study, the exam is refused with a toast asking for the videos and the company
        // course first.
        Host.waitFor(() -> "请先完成本期视频和企业课程学习".equals(toast()));
        // the videos watched and the material read (as the tests above do through the screens)
        Store store = Host.server().store();
        Store.User user = store.user(phone);
        Store.SafetyClass c = store.safetyClass(user, "2101");
        // The Store is seeded directly with both plan videos at 60 s each (flag set) and the
        // material at 3 s, which lifts the exam lock without replaying those screens.
        for (String video : new String[]{"21011", "21012"}) store.recordStudy(user, c.id + "/" + video, 60, true);
        store.recordMaterial(c, "21111", 3);
        clickText(details, "12月安全考试");
        Intent exam = nextStarted();
        assertEquals(QuestionDetailActivity.class.getName(), exam.getComponent().getClassName());
        // The exam intent carries type 2 and the paper's two questions; QuestionDetailActivity is
        // then launched with that same intent.
        assertEquals(2, exam.getIntExtra("type", 0));
        assertEquals(2, exam.getParcelableArrayListExtra("allQuestions").size());
        QuestionDetailActivity paper = launch(QuestionDetailActivity.class, exam);
        // the identity photo first (the camera screen hands back its gathered photo)
        dialogWith("在线考试需要进行身份识别").findViewById(R.id.tv_common_confirm).performClick();
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // This camera result carries isSucceed and a gather_image path, unlike the study photo,
        // which returns an "imgfile" File.
        shadowOf(paper).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("isSucceed", true).putExtra("gather_image", "static/gather/exam.jpg"));
        settle();
        click(paper, R.id.rl_option_B);
        ViewPager pager = paper.findViewById(R.id.viewPager);
        ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.rl_option_A).performClick();
        click(paper, R.id.right_ll);
        // all answered: the class's signature before the hand-in
        dialogWith("考试已完成，请签字确认").findViewById(R.id.tv_common_confirm).performClick();
        Intent signing = nextStarted();
        SignatureActivity sign = launch(SignatureActivity.class, signing);
        View pad = sign.findViewById(R.id.lpv_sign);
        // Down, move and up from one base time draw a single stroke from (20,20) to (60,50), so
        // the pad holds a signature when it is saved.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 50, 0));
        click(sign, R.id.tv_save);
        // Saving finishes the signature screen; only after that is the Store's signImage checked
        // for the signature folder prefix.
        Host.waitFor(sign::isFinishing);
        assertTrue(c.signImage.startsWith("static/upload/ps_signature/"));
        // The signature screen's own result intent is handed back to the exam screen under the
        // signing intent, which leads on to TestResult2Activity.
        shadowOf(paper).receiveResult(signing, Activity.RESULT_OK, shadowOf(sign).getResultIntent());
        TestResult2Activity result = follow(TestResult2Activity.class);
        assertEquals("100", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(texts(result).contains("合格"));
        // c is the Store's live object, so the server's updates to examPassed and signImage show
        // on it without looking it up again.
        assertTrue(c.examPassed);
        // the class complete: its completion image
        SafetyCourseActivity course = launch(SafetyCourseActivity.class);
        Host.waitFor(() -> texts(course).contains("12月安全教育培训"));
        clickText(course, "12月安全教育培训");
        SafetyCourseDetailsActivity done = follow(SafetyCourseDetailsActivity.class);
        Host.waitFor(() -> texts(done).contains("结业认证"));
        click(done, R.id.btn_signature);
        GraduationImageActivity image = follow(GraduationImageActivity.class);
        // One completion image for the single completed class; the item count is polled until the
        // list has been filled.
        Host.waitFor(() -> ((RecyclerView) image.findViewById(R.id.rv_graduation)).getAdapter().getItemCount() == 1);
        // the hub's completion button names no class: the user's completed classes
        SafetyStudyActivity hub = launch(SafetyStudyActivity.class);
        click(hub, R.id.tv_home_safety_complete);
        GraduationImageActivity all = follow(GraduationImageActivity.class);
        Host.waitFor(() -> ((RecyclerView) all.findViewById(R.id.rv_graduation)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void theWebCourseTakesTheFacePhotoThePageAsksFor() throws Exception {
        String phone = newUser();
        login(phone);
        Store store = Host.server().store();
        // Switches this user to the web course, so the hub's study button opens StudyActivity
        // instead of the class list.
        store.useSafetyWebCourse(store.user(phone));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SafetyStudyActivity hub = launch(SafetyStudyActivity.class);
        Host.waitFor(() -> texts(hub).contains("请按期完成每月安全教育学习"));
        click(hub, R.id.tv_home_safety_study);
        StudyActivity study = follow(StudyActivity.class);
        WebView web = study.findViewById(R.id.webview);
        // The loaded URL is read again with a plain HTTP request, so the script the page carries
        // can be checked as text.
        String url = shadowOf(web).getLastLoadedUrl();
        // the stand-in's course page calls the bridge with its session, asks for the photo and for back
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The session id is captured as one run of word characters between the quotes; group 1 is
        // later passed to the bridge as the page would pass it.
        Matcher session = Pattern.compile("TongAnBridge.setJSessionId\\('(\\w+)'\\)").matcher(page);
        assertTrue(session.find());
        assertTrue(page.contains("TongAnBridge.recognition('2101','1')"));
        assertTrue(page.contains("TongAnBridge.back(true)"));
        // the page's part: Robolectric's WebView runs no JavaScript
        TongAnBridge bridge = (TongAnBridge) shadowOf(web).getJavascriptInterface("TongAnBridge");
        bridge.setJSessionId(session.group(1));
        // The arguments are the ones found in the page's own recognition call.
        bridge.recognition("2101", "1");
        settle();
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(1, camera.getIntExtra("TAKE_TAG", 0));
        // CameraActivity with TAKE_TAG 1 hands back the photo file
        shadowOf(study).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("imgfile", photo()));
        // One gathered photo for the user shows that the upload arrived; the page's success
        // callback must then be the last script evaluated.
        Host.waitFor(() -> store.gathered(store.user(phone)).size() == 1);
        Host.waitFor(() -> "window.TongAnBridge.recognitionSuccess()".equals(shadowOf(web).getLastEvaluatedJavascript()));
        // the course's own links load; a page of another host, which would get the bridge, does not
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "#next"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/"));
        // back(true) from the page finishes the study screen at once.
        bridge.back(true);
        assertTrue(study.isFinishing());
    }

    /** The hub of the home screen's module 2, then its classes. */
    private SafetyCourseActivity course() {
        SafetyStudyActivity hub = launch(SafetyStudyActivity.class);
        // The hub's tip text is awaited before its study button is tapped, and the class list is
        // awaited until the current month's class shows.
        Host.waitFor(() -> texts(hub).contains("请按期完成每月安全教育学习"));
        click(hub, R.id.tv_home_safety_study);
        SafetyCourseActivity course = follow(SafetyCourseActivity.class);
        Host.waitFor(() -> texts(course).contains("12月安全教育培训"));
        return course;
    }

    /** The study photo, then the open class of this month and its details. */
    private SafetyCourseDetailsActivity openClass() {
        SafetyCourseActivity course = course();
        // The first tap only brings up the study-photo dialog that studyPhoto handles, and the
        // second tap opens the class. Camera permission is granted last, for the face checks the
        // callers run next.
        clickText(course, "12月安全教育培训");
        studyPhoto(course);
        clickText(course, "12月安全教育培训");
        SafetyCourseDetailsActivity details = follow(SafetyCourseDetailsActivity.class);
        Host.waitFor(() -> texts(details).contains("视频课程"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return details;
    }

    /** Confirms the study-photo dialog, takes the picture (the camera hands back its file) and waits for the save. */
    private void studyPhoto(SafetyCourseActivity course) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Confirming the first dialog shows a second one holding the take-picture button, so
        // getLatestDialog is read again rather than reused.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takepic).performClick();
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(course).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("imgfile", photo()));
        // The save is known to be done only from its success toast; settle then drains the work
        // that follows it.
        Host.waitFor(() -> "提交成功".equals(toast()));
        settle();
    }

    /** Lets the liveness stand-in capture for the request code, then hands its result back. */
    private void faceCheck(Activity screen, int requestCode) {
        Intent started = nextStarted();
        assertEquals(FaceLivenessExpActivity.class.getName(), started.getComponent().getClassName());
        // The liveness screen's start intent is only recorded, so it is built and set up here.
        // Idling 1200 ms lets it capture and finish itself with RESULT_OK.
        ActivityController<FaceLivenessExpActivity> face = Robolectric.buildActivity(FaceLivenessExpActivity.class, started).setup();
        Host.idle(1200);
        Host.waitFor(() -> face.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(face.get()).getResultCode());
        // a user's check takes a while (the screens drop a repeated save within a second)
        Host.sleep(1000);
        // The result is handed back under the intent that started the liveness screen, which
        // Robolectric matches to that start's request code.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, shadowOf(face.get()).getResultIntent());
        settle();
    }

    /** The shown dialog holding the text (a loading dialog may have come after it). */
    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs are searched in the order they were shown, skipping hidden ones. The first
            // showing dialog that holds the text wins, even when a later dialog covers it.
            if (d.isShowing() && Host.texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        throw new AssertionError("no dialog " + text);
    }

    /** The texts of every window shown (the app's long tips are a popup). */
    private static String popupTexts() {
        StringBuilder sb = new StringBuilder();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // The root views of every window are read, including popup windows that ShadowDialog does
        // not track.
        for (String name : windows.getViewRootNames()) sb.append(Host.texts(windows.getRootView(name)));
        return sb.toString();
    }

    /** Clicks the row holding the text (the nearest clickable ancestor), scrolling lists to it. */
    /** As the base's, but scrolls the screen's lists until the text shows. */
    @Override
    protected void clickText(Activity activity, String text) {
        View view = find(Host.root(activity), text);
        // Up to six rounds, each scrolling every list to the round's index (0 to 5) and searching
        // again. The assertion fails with the screen's texts when the text never appears.
        for (int t = 0; t < 6 && view == null; t++) {
            scrollLists(Host.root(activity), t);
            settle();
            view = find(Host.root(activity), text);
        }
        assertNotNull("no " + text + " in " + texts(activity), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    private static void scrollLists(View view, int position) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // The index is clamped to the last item; in round 5, a list of 3 items scrolls to
            // index 2.
            list.scrollToPosition(Math.min(position, list.getAdapter().getItemCount() - 1));
        }
        if (view instanceof ViewGroup) {
            // Descends into every child, RecyclerViews included, so nested lists are scrolled as
            // well.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollLists(((ViewGroup) view).getChildAt(i), position);
        }
    }

    /** A user certified for daily safety study. */
    private static String newUser() {
        // The counter fills the last four digits, zero-padded: counter 1 gives a number ending in
        // 0001, and counter 12 one ending in 0012.
        String phone = String.format(Locale.ROOT, "1371500%04d", nextPhone++);
        // The password here must match the one login signs in with.
        Host.server().store().register(phone, "abc123");
        Host.server().store().certify(phone, 2);
        return phone;
    }

    private void login(String phone) {
        signIn(phone, "abc123");
    }

    /** Plays on until the stand-in has the video over; the next video's details arrive over HTTP meanwhile. */
    private static void playUntilOver(Store store, Store.User user, String videoKey) {
        // Up to 300 one-second looper ticks, each with a 20 ms real sleep that lets work off the
        // main looper proceed. The assertTrue fails if the video is still not over after the last
        // tick.
        for (int t = 0; t < 300 && !store.videoOver(user, videoKey); t++) {
            Host.idle(1000);
            Host.sleep(20);
        }
        assertTrue(store.videoOver(user, videoKey));
    }
}
