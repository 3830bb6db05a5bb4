/*
 * Drives continuing education (type 1) and the coach line (type 4) through EducationActivity and
 * the screens it opens, against the server's Store. Each test registers a new phone and signs in,
 * and most certify the user and order a course through the app's createOrder endpoint, then mark
 * the order paid in the store. Watching is either played out by idling through the media or
 * recorded straight into the store with recordStudy. Face, camera and signature screens are
 * answered by handing their result intents back with receiveResult. Assertions read both screen
 * texts and store state such as videoOver, studySeconds, gathered and exams.
 */
package com.velmelia.eSchool;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.velmelia.eSchool.activity.home.CCVideoDetailActivity;
import com.velmelia.eSchool.activity.home.CameraActivity;
import com.velmelia.eSchool.activity.home.GraduationImageActivity;
import com.velmelia.eSchool.activity.home.QuestionDetailActivity;
import com.velmelia.eSchool.activity.home.TestResultActivity;
import com.velmelia.eSchool.activity.home.VideoAskActivity;
import com.velmelia.eSchool.activity.home.VideoDetailActivity;
import com.velmelia.eSchool.activity.home.VideoListActivity;
import com.velmelia.eSchool.activity.mine.EducationActivity;
import com.velmelia.eSchool.activity.mine.FeedbackDetailsActivity;
import com.velmelia.eSchool.activity.mine.FaceLivenessExpActivity;
import com.velmelia.eSchool.activity.mine.WorkAutActivity;
import com.velmelia.eSchool.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Continuing education: the study hub, course videos with face checks, completion proofs. */
public class StudyTest extends AppTest {
    private static int nextPhone = 1;

    @Test
    public void studyBeforeCertificationLeadsToCertifyFirst() {
        // Without certify, the hub shows the enrolment tip, and study leads to WorkAutActivity.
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
        // The hub reports none of the course's 3 study hours done yet.
        Host.waitFor(() -> texts(hub).contains("已学0学时，全部3学时"));
        click(hub, R.id.tv_home_education_study);
        VideoListActivity list = follow(VideoListActivity.class);
        Host.waitFor(() -> texts(list).contains("第一章 安全行车法规"));
        clickText(list, "第一章 安全行车法规");
        clickText(list, "道路交通安全法要点");
        // CAMERA is granted before the detail screen opens, so neither face check stops for a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        VideoDetailActivity detail = follow(VideoDetailActivity.class);
        Host.waitFor(() -> texts(detail).contains("驾驶员必须掌握的道路交通安全法规定。"));
        // unwatched: seeking locked until the identity check at the start
        assertFalse(detail.findViewById(R.id.sb_progress).isEnabled());
        // bt_idtest starts the liveness screen, which faceCheck runs and answers.
        detail.findViewById(R.id.bt_idtest).performClick();
        faceCheck(detail, 100);
        // the stand-in media lasts 60 s: play it to the end, then the end check
        for (int t = 0; t < 65 && !endCheckShown(); t++) Host.idle(1000);
        assertTrue(endCheckShown());
        Dialog end = ShadowDialog.getLatestDialog();
        // Confirming the end tip starts the second liveness check.
        end.findViewById(R.id.tv_common_confirm).performClick();
        faceCheck(detail, 102);
        Store.User user = Host.server().store().user(phone);
        Host.waitFor(() -> Host.server().store().videoOver(user, "11011"));
        // Video 11011 must hold 60 s of study and the user two gathered pictures, one from each
        // face check.
        assertEquals(60, Host.server().store().studySeconds(user, "11011"));
        assertEquals(2, Host.server().store().gathered(user).size());
        // the next video of the chapter follows
        Host.waitFor(() -> texts(detail).contains("弯道、坡道和隧道的驾驶要领。"));
        // A freshly launched hub reloads the statistics and must now count one hour.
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
        // The empty-state view is shown, and the list adapter holds no items.
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) proofs.findViewById(R.id.rv_graduation)).getAdapter().getItemCount());

        Store store = Host.server().store();
        // The three videos of the course are recorded as watched directly in the store.
        for (String video : new String[]{"11011", "11012", "11021"}) {
            store.recordStudy(store.user(phone), video, 60, true);
        }
        // A new hub instance reads the updated store; its exam tip shows the course counts as
        // finished.
        EducationActivity done = hub();
        Host.waitFor(() -> texts(done).contains("您还未参加考试，快去考试吧！"));
        click(done, R.id.tv_home_education_prove);
        GraduationImageActivity proved = follow(GraduationImageActivity.class);
        Host.waitFor(() -> texts(proved).contains("道路运输从业人员继续教育证明"));
        assertEquals(View.GONE, proved.findViewById(R.id.ll_not_data).getVisibility());
    }

    @Test
    public void aPassedExamLeavesTheHubExamined() {
        String phone = newUser();
        login(phone);
        certifyAndBuy(phone);
        Store store = Host.server().store();
        for (String video : new String[]{"11011", "11012", "11021"}) store.recordStudy(store.user(phone), video, 60, true);
        EducationActivity hub = hub();
        Host.waitFor(() -> texts(hub).contains("您还未参加考试，快去考试吧！"));
        click(hub, R.id.tv_home_education_exam);
        QuestionDetailActivity exam = follow(QuestionDetailActivity.class);
        // Permission first, then the confirm starts the liveness screen, whose intent is kept for
        // the reply.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        Intent started = nextStarted();
        // Host.idle(1200) lets the liveness screen capture before the wait for it to finish.
        ActivityController<FaceLivenessExpActivity> face = Robolectric.buildActivity(FaceLivenessExpActivity.class, started).setup();
        Host.idle(1200);
        Host.waitFor(() -> face.get().isFinishing());
        // Its result intent reaches the exam as the reply to the same request, and the questions
        // load after it.
        shadowOf(exam).receiveResult(started, Activity.RESULT_OK, shadowOf(face.get()).getResultIntent());
        settle();
        Host.waitFor(() -> texts(exam).contains("道路运输从业人员从业资格证有效期为几年？"));
        // both right
        click(exam, R.id.rl_option_C);
        // Page 1's option A is found through the fragment the pager holds for index 1, because
        // both pages use the same view ids and a lookup through the activity would not pick the
        // second page's.
        androidx.viewpager.widget.ViewPager pager = exam.findViewById(R.id.viewPager);
        ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.rl_option_A).performClick();
        click(exam, R.id.right_ll);
        follow(TestResultActivity.class);
        EducationActivity examined = hub();
        Host.waitFor(() -> texts(examined).contains("您已通过考试，可前往办理换证"));
        click(examined, R.id.tv_home_education_exam);
        // Once passed, the exam button answers with a dialog instead of opening the exam again.
        assertTrue(dialogTexts().contains("您已通过本期考试"));
        click(examined, R.id.tv_home_education_prove);
        GraduationImageActivity proofs = follow(GraduationImageActivity.class);
        Host.waitFor(() -> texts(proofs).contains("道路运输从业人员继续教育证明"));
    }

    @Test
    public void aCoachCourseVideoPlaysThroughTheCcPlayer() throws Exception {
        String phone = newUser();
        login(phone);
        // Type 4 with course 401 at 150.00 is the coach line.
        certifyAndBuy(phone, 4, "401", "150.00");
        // the CC player, as the stored setting picks it
        SharedPreferencesUtils.put("isCCVideo", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EducationActivity hub = launch(EducationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EducationActivity.class).putExtra("type", 4));
        // the coach's study photo comes first
        assertTrue(dialogTexts().contains("请先完成本人学习照片采集"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takepic).performClick();
        Intent photo = nextStarted();
        // The take-picture intent is answered with the file from photo() under imgfile, as the hub
        // expects.
        shadowOf(hub).receiveResult(photo, Activity.RESULT_OK, new Intent().putExtra("imgfile", photo()));
        Host.waitFor(() -> "提交成功".equals(toast()));
        settle();
        click(hub, R.id.tv_home_education_study);
        VideoListActivity list = follow(VideoListActivity.class);
        Host.waitFor(() -> texts(list).contains("第一章 教学规范"));
        clickText(list, "第一章 教学规范");
        clickText(list, "教练员职业道德");
        CCVideoDetailActivity detail = follow(CCVideoDetailActivity.class);
        // The 60 s media shows as one minute and zero seconds.
        Host.waitFor(() -> texts(detail).contains("视频时长：1分0秒"));
        // the photo check before the first play: the camera screen gathers a picture
        detail.findViewById(R.id.bt_idtest).performClick();
        Intent started = nextStarted();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        CameraActivity camera = launch(CameraActivity.class, started);
        // tv_select_image starts a picker, whose intent is answered with the photo's URI; the
        // camera screen's own result then goes to the detail screen.
        camera.findViewById(R.id.tv_select_image).performClick();
        shadowOf(camera).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        Host.waitFor(camera::isFinishing);
        shadowOf(detail).receiveResult(started, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        settle();
        // the stand-in media lasts 60 s; played through, the course is done and the exam is offered
        Store store = Host.server().store();
        Store.User user = store.user(phone);
        // Up to 65 one-second idles for the 60 s media, then waitFor for anything still pending.
        for (int t = 0; t < 65 && !store.videoOver(user, "41011"); t++) Host.idle(1000);
        Host.waitFor(() -> store.videoOver(user, "41011"));
        assertEquals(60, store.studySeconds(user, "41011"));
        Host.waitFor(() -> dialogTexts().contains("您已学完本期全部课程，请尽快参加课程考试！"));
    }

    @Test
    public void theCoachExamIsHandedInSigned() throws Exception {
        String phone = newUser();
        login(phone);
        certifyAndBuy(phone, 4, "401", "150.00");
        Store store = Host.server().store();
        // One recorded video is enough for the coach exam to open.
        store.recordStudy(store.user(phone), "41011", 60, true);
        EducationActivity hub = launch(EducationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EducationActivity.class).putExtra("type", 4));
        settle();
        click(hub, R.id.tv_home_education_exam);
        QuestionDetailActivity exam = follow(QuestionDetailActivity.class);
        Host.waitFor(() -> texts(exam).contains("教练员应当按照教学大纲进行教学。"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        Intent camera = nextStarted();
        // The camera's reply is built by hand with isSucceed and a gather_image path instead of
        // running CameraActivity.
        shadowOf(exam).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("isSucceed", true).putExtra("gather_image", "static/gather/exam.jpg"));
        settle();
        click(exam, R.id.rl_option_A);
        click(exam, R.id.right_ll);
        // the coach signs before the hand-in
        assertTrue(dialogTexts().contains("考试已完成，请签字确认"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        Intent signing = nextStarted();
        // The signing screen's reply carries an image path; the exam then hands in and opens
        // TestResultActivity.
        shadowOf(exam).receiveResult(signing, Activity.RESULT_OK, new Intent().putExtra("image_path", "static/upload/sign.png"));
        follow(TestResultActivity.class);
        Store.Exam handedIn = store.exams(store.user(phone)).get(0);
        assertEquals(4, handedIn.line);
        assertEquals(100, handedIn.score);
    }

    @Test
    public void aQuestionUnderAVideoIsAskedThenShown() {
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
        VideoDetailActivity detail = follow(VideoDetailActivity.class);
        Host.waitFor(() -> texts(detail).contains("驾驶员必须掌握的道路交通安全法规定。"));
        click(detail, R.id.tv_ask);
        VideoAskActivity ask = follow(VideoAskActivity.class);
        // An empty commit must be refused with a toast before any question is sent.
        click(ask, R.id.tv_opinion_commit);
        assertEquals("请输入提问内容", toast());
        ((EditText) ask.findViewById(R.id.et_opinion_describe)).setText("高速公路上的最低车速是多少？");
        click(ask, R.id.tv_opinion_commit);
        Host.waitFor(() -> dialogTexts().contains("提交成功，感谢您的提问"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        // Confirming the success dialog must finish the ask screen.
        assertTrue(ask.isFinishing());
        // asked once: the button now shows the question and its state
        click(detail, R.id.tv_ask);
        FeedbackDetailsActivity asked = follow(FeedbackDetailsActivity.class);
        Host.waitFor(() -> texts(asked).contains("高速公路上的最低车速是多少？") && texts(asked).contains("待回复"));
        // a follow-up under it
        ((EditText) asked.findViewById(R.id.et_feedback_reply)).setText("最高车速呢？");
        click(asked, R.id.tv_feedback_reply);
        Host.waitFor(() -> "发送成功".equals(toast()));
    }

    private static boolean endCheckShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // True only while the latest dialog is showing and carries the end-of-video tip.
        return d != null && d.isShowing() && Host.texts(d.getWindow().getDecorView()).contains("视频播放完成，请进行身份识别");
    }

    /** Lets the liveness stand-in capture for the request code, then hands its result back. */
    private void faceCheck(VideoDetailActivity detail, int requestCode) {
        // Fails unless the started intent targets FaceLivenessExpActivity. That activity is then
        // built, given 1200 ms of idling and waited on until it finishes with RESULT_OK. Its
        // result intent then goes to the detail screen as the reply to the same intent.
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
        // Each call launches a new EducationActivity with type 1, so its statistics are fetched
        // again after the store changes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EducationActivity.class).putExtra("type", 1);
        return launch(EducationActivity.class, intent);
    }

    private static String newUser() {
        // The prefix differs from StudyLinesTest's, so the two classes never register the same
        // phone.
        String phone = String.format(Locale.ROOT, "1371300%04d", nextPhone++);
        Host.server().store().register(phone, "abc123");
        return phone;
    }

    private void login(String phone) {
        signIn(phone, "abc123");
    }

    /** Certification for continuing education, and its course ordered as the app orders it, then marked paid. */
    private static void certifyAndBuy(String phone) {
        // Continuing education is type 1, course 101 at 120.00.
        certifyAndBuy(phone, 1, "101", "120.00");
    }

    /** Certification for the study type, and its course ordered as the app orders it, then marked paid. */
    private static void certifyAndBuy(String phone, int type, String serverId, String price) {
        // The order goes through postAsApp as the signed-in app, and any failure becomes an
        // AssertionError so callers need no throws clause. The new user's first and only order is
        // then marked paid, and markPaid must return true.
        Store store = Host.server().store();
        store.certify(phone, type);
        try {
            postAsApp("app/orderNew/createOrder", "server_id=" + serverId + "&price=" + price);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Store.Order order = store.orders(store.user(phone).id).get(0);
        assertTrue(store.markPaid(order.id, "支付宝"));
    }
}
