/*
 * Exercises three study lines against the server's Store. Each test registers a fresh phone, signs
 * in, certifies the user for a line (8, 11 or 12), orders that line's course through buy, and then
 * drives the hub activity. Robolectric only records started activities, so each intent is taken
 * with nextStarted and its target is built here. Where a camera, signature or face screen would
 * reply, the result is fed back with receiveResult. Store calls such as recordStudy and
 * passTwoKindsClass set server state directly where playing the flow through would take too long.
 * The helpers at the end answer exam pages, take photos and read dialogs.
 */
package com.velmelia.eSchool;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velmelia.eSchool.activity.home.CameraActivity;
import com.velmelia.eSchool.activity.home.QuestionDetailActivity;
import com.velmelia.eSchool.activity.home.StartTestActivity;
import com.velmelia.eSchool.activity.home.TestResultActivity;
import com.velmelia.eSchool.activity.home.TwoKindsHistoryActivity;
import com.velmelia.eSchool.activity.home.TwoKindsVideoActivity;
import com.velmelia.eSchool.activity.home.VideoDetailActivity;
import com.velmelia.eSchool.activity.home.VideoListActivity;
import com.velmelia.eSchool.activity.mine.CarHailActivity;
import com.velmelia.eSchool.activity.mine.DangerousGoodsActivity;
import com.velmelia.eSchool.activity.mine.EnterTwoClassActivity;
import com.velmelia.eSchool.activity.mine.StudentAutActivity;
import com.velmelia.eSchool.activity.mine.TwoClassActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.TwoKindsExamBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two-kinds personnel, car-hailing and dangerous-goods study lines. */
public class StudyLinesTest extends AppTest {
    /**
     * Suffix counter for newUser's phones; each call takes the next value, so two calls in one run
     * get distinct phones.
     */
    private static int nextPhone = 1;

    @Test
    public void twoKindsClassesStudyPhotoAndRecord() throws Exception {
        String phone = newUser();
        login(phone);
        // Type 8 is the same type the certification screen later receives from the uncertified
        // two-kinds hub; the order below uses service 801, which the exam intent carries as its
        // type.
        Host.server().store().certify(phone, 8);
        buy(phone, "app/orderNew/createOrder", "server_id=801&price=180.00");
        EnterTwoClassActivity enter = launch(EnterTwoClassActivity.class);
        // ll_group_coach opens the two-kinds hub, which follow takes from the started intents.
        click(enter, R.id.ll_group_coach);
        TwoClassActivity hub = follow(TwoClassActivity.class);
        Host.waitFor(() -> texts(hub).contains("学习类型：两类人员"));
        // the short class ends within 30 days: the expiry tip
        Host.waitFor(() -> latestDialog().contains("课程即将到期通知"));
        assertTrue(latestDialog().contains("事故案例警示专题班"));
        click(hub, R.id.tv_coach_study);
        // The intent is kept: it builds the class list now, builds a second instance later, and
        // identifies the request when the hub's result is delivered.
        Intent started = nextStarted();
        TwoKindsVideoActivity classes = launch(TwoKindsVideoActivity.class, started);
        Host.waitFor(() -> texts(classes).contains("两类人员安全生产知识（年度班）"));
        // no study photo yet: the class asks for one, which goes up as TWO_KINDS_UPDATE_STUDYIMAGE
        clickText(classes, "两类人员安全生产知识（年度班）");
        assertTrue(latestDialog().contains("请先完成本人学习照片采集"));
        takePhoto(classes);
        Host.waitFor(() -> "上传成功".equals(anyToast()));
        // once the list has reloaded with the photo, the class opens
        Host.waitFor(() -> {
            clickText(classes, "两类人员安全生产知识（年度班）");
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        VideoListActivity videos = follow(VideoListActivity.class);
        Host.waitFor(() -> texts(videos).contains("两类人员安全生产知识（年度班）"));
        clickText(videos, "两类人员安全生产知识（年度班）");
        assertTrue(texts(videos).contains("企业安全生产主体责任"));
        // all videos watched: the video screen hands back OK, which leads the hub to the exam
        Store store = Host.server().store();
        Store.User user = store.user(phone);
        // All four videos are recorded as fully watched at 60 s each straight into the store,
        // instead of being played.
        for (String v : new String[]{"81011", "81012", "81021", "81031"}) store.recordStudy(user, v, 60, true);
        // A second class screen built from the same intent loads the completed record and must set
        // RESULT_OK without any click.
        ActivityController<TwoKindsVideoActivity> again = Robolectric.buildActivity(TwoKindsVideoActivity.class, started).setup();
        launched.add(again);
        Host.waitFor(() -> shadowOf(again.get()).getResultCode() == Activity.RESULT_OK);
        // handed back to the hub: it fetches the exam of the watched class and opens it
        shadowOf(hub).receiveResult(started, Activity.RESULT_OK, null);
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent exam = nextStarted();
        // The exam must open QuestionDetailActivity with type 801 and carry the four questions
        // fetched for the class.
        assertEquals(QuestionDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(801, exam.getIntExtra("type", 0));
        assertEquals(4, exam.getParcelableArrayListExtra("allQuestions").size());
        // the class exam passed: the class shows in the record
        store.passTwoKindsClass(user, "8101");
        // The record button is taken from the second class screen, which is still alive.
        click(again.get(), R.id.tv_archives);
        TwoKindsHistoryActivity history = follow(TwoKindsHistoryActivity.class);
        Host.waitFor(() -> texts(history).contains("两类人员安全生产知识（年度班）"));
        // Only class 8101 was marked passed, so the other class named in the expiry tip must stay
        // out of the record.
        assertFalse(texts(history).contains("事故案例警示专题班"));
    }

    @Test
    public void twoKindsClassVideoThenClassExamShowsInTheRecord() throws Exception {
        String phone = newUser();
        login(phone);
        Host.server().store().certify(phone, 8);
        buy(phone, "app/orderNew/createOrder", "server_id=801&price=180.00");
        // The class list is launched directly with type 801, which skips the hub and its expiry
        // tip.
        TwoKindsVideoActivity classes = launch(TwoKindsVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TwoKindsVideoActivity.class).putExtra("type", 801));
        String annual = "两类人员安全生产知识（年度班）";
        Host.waitFor(() -> texts(classes).contains(annual));
        // The first click meets the photo prompt, which takePhoto then confirms.
        clickText(classes, annual);
        takePhoto(classes);
        Host.waitFor(() -> "上传成功".equals(anyToast()));
        // once the list has reloaded with the photo, the class opens
        Host.waitFor(() -> {
            clickText(classes, annual);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        VideoListActivity videos = follow(VideoListActivity.class);
        Host.waitFor(() -> texts(videos).contains(annual));
        clickText(videos, annual);
        // Opening the first video of the class brings up the detail screen, which plays the
        // class's videos in turn.
        clickText(videos, "安全生产法律法规");
        VideoDetailActivity detail = follow(VideoDetailActivity.class);
        // the class's two videos played to their end, one after the other: the tip leads to the exam
        Store store = Host.server().store();
        // Gives playback up to 130 rounds of a 1000 ms idle and a 20 ms real sleep, stopping once
        // the latest dialog shows the exam tip; if the tip never comes, the videoOver assertion
        // below is what fails.
        for (int s = 0; s < 130 && !latestDialog().contains("请尽快参加班级考核"); s++) {
            Host.idle(1000);
            Host.sleep(20);
        }
        assertTrue(store.videoOver(store.user(phone), "81012"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        // Confirming the tip must finish the detail screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // the row's exam: the identity photo through the camera screen, all answered right, signed
        View row = find(Host.root(classes), annual);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The loop above climbs from the class title to the row that is a direct child of the
        // RecyclerView, so v_exam is found within that row only.
        row.findViewById(R.id.v_exam).performClick();
        QuestionDetailActivity exam = follow(QuestionDetailActivity.class);
        // Permissions are granted before the confirm so the identity photo is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        // The camera intent is kept so CameraActivity's result can be handed to the exam as the
        // reply to that same request.
        Intent started = nextStarted();
        CameraActivity camera = launch(CameraActivity.class, started);
        click(camera, R.id.tv_select_image);
        // A blank 120 × 160 JPEG written to the cache directory is the picture handed to the
        // camera screen.
        File file = new File(camera.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's intent is answered with the file's URI; CameraActivity then finishes, and
        // its result intent is passed on to the exam.
        shadowOf(camera).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Host.waitFor(camera::isFinishing);
        shadowOf(exam).receiveResult(started, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        settle();
        // Pages 0 and 1 take one click each; pages 2 and 3 take several options and then a
        // separate commit click, and the score of 100 asserted below requires every choice to be
        // right.
        answer(exam, 0, R.id.rl_option_A);
        answer(exam, 1, R.id.rl_option_A);
        answer(exam, 2, R.id.rl_option_A, R.id.rl_option_B, R.id.rl_option_C, R.id.bt_one_question_commit);
        answer(exam, 3, R.id.rl_option_A, R.id.rl_option_B, R.id.bt_one_question_commit);
        // right_ll hands the exam in, and the confirm leads to signing, whose reply is faked with
        // an image path.
        click(exam, R.id.right_ll);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        shadowOf(exam).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("image_path", "signature/face.png"));
        settle();
        TestResultActivity result = follow(TestResultActivity.class);
        // The result screen must show a score of exactly 100.
        assertEquals("100", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
        // passed: the class is complete and shows in the record
        click(classes, R.id.tv_archives);
        TwoKindsHistoryActivity history = follow(TwoKindsHistoryActivity.class);
        Host.waitFor(() -> texts(history).contains(annual));
        assertFalse(texts(history).contains("事故案例警示专题班"));
    }

    @Test
    public void twoKindsRecordBeforeCertificationOpensCertificationOnly() {
        login(newUser());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwoClassActivity.class).putExtra("type", 801);
        TwoClassActivity hub = launch(TwoClassActivity.class, intent);
        // Without certify, the hub shows the uncertified label.
        Host.waitFor(() -> texts(hub).contains("学习类型：未认证"));
        hub.findViewById(R.id.tv_coach_complete).performClick();
        Intent next = nextStarted();
        assertEquals(StudentAutActivity.class.getName(), next.getComponent().getClassName());
        // The certification screen gets type 8, while the hub itself was opened with 801.
        assertEquals(8, next.getIntExtra("type", 0));
        // no completion record opened behind it
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void carHailingPhotoThenLocalExam() throws Exception {
        String phone = newUser();
        login(phone);
        // Type 11 with service 1101 is the car-hailing line.
        Host.server().store().certify(phone, 11);
        buy(phone, "app/orderNew/createOrder", "server_id=1101&price=68.00");
        CarHailActivity hub = launch(CarHailActivity.class);
        Host.waitFor(() -> texts(hub).contains("学习类型：网约车驾驶员"));
        // CAR_HAIL_STUDENT_INFO has no study photo: the prompt, then CAR_HAIL_UPDATE_IMAGE
        Host.waitFor(() -> latestDialog().contains("请先完成本人学习照片采集"));
        takePhoto(hub);
        Host.waitFor(() -> "上传成功".equals(anyToast()));
        // The local exam opens StartTestActivity, which must name the regional subject and show 40
        // questions.
        click(hub, R.id.tv_local_exam);
        StartTestActivity exam = follow(StartTestActivity.class);
        Host.waitFor(() -> texts(exam).contains("网约车区域科目"));
        assertTrue(texts(exam).contains("40题"));
        // Back on the hub, national study opens a practice screen that must carry areaType "1".
        click(hub, R.id.tv_national_study);
        Intent practice = nextStarted();
        assertEquals(QuestionDetailActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("1", practice.getStringExtra("areaType"));
    }

    @Test
    public void dangerousGoodsSectionsAndVipQuestions() throws Exception {
        String phone = newUser();
        login(phone);
        Host.server().store().certify(phone, 12);
        // The first order is the line's course; the second buys VIP 1, which makes ll_vip visible
        // below.
        buy(phone, "app/orderNew/createOrder", "server_id=1201&price=88.00");
        buy(phone, "app/VIPOrder/buyVip", "server_id=1&price=99");
        DangerousGoodsActivity hub = launch(DangerousGoodsActivity.class);
        Host.waitFor(() -> texts(hub).contains("学习类型：危险货物道路运输驾驶员"));
        // the photo check runs after the statistics
        Host.waitFor(() -> latestDialog().contains("请先完成本人学习照片采集"));
        // Both exam buttons open StartTestActivity; examOf checks the target and returns the bean,
        // whose exam type tells the two apart.
        click(hub, R.id.tv_national_exam);
        assertEquals("危货驾驶员公共题", examOf(nextStarted()).getExamType());
        click(hub, R.id.tv_professional_exam);
        assertEquals("危货驾驶员专业题", examOf(nextStarted()).getExamType());
        click(hub, R.id.tv_professional_study);
        QuestionDetailActivity practice = launch(QuestionDetailActivity.class, nextStarted());
        Host.waitFor(() -> texts(practice).contains("装运易燃液体的罐车"));
        // a service package shows the VIP question courses
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_vip).getVisibility());
        // The RecyclerView is measured and laid out by hand at 1000 × 300 so it creates item
        // views; before a layout pass it has no child to click.
        RecyclerView vip = hub.findViewById(R.id.rv_vip_study);
        vip.measure(0, 0);
        vip.layout(0, 0, 1000, 300);
        vip.getChildAt(0).performClick();
        settle();
        Intent feature = nextStarted();
        assertEquals(QuestionDetailActivity.class.getName(), feature.getComponent().getClassName());
        assertEquals("危货VIP精选题", ((TwoKindsExamBean) feature.getSerializableExtra("twoKindsExamBean")).getExamType());
        // a wrong answer alone is saved when the user leaves the course
        QuestionDetailActivity vipPractice = launch(QuestionDetailActivity.class, feature);
        Host.waitFor(() -> texts(vipPractice).contains("危险货物运输车辆应当配备押运人员"));
        answer(vipPractice, 0, R.id.rl_option_B);
        // Pauses the most recently added controller, the VIP practice launched just above; this is
        // the leave that saves the single wrong answer.
        launched.get(launched.size() - 1).pause();
        // The session's user id and token let apiPost query the server as this user; waitFor
        // retries until wrongNum reaches 1.
        String userId = CEApplication.instance.getSession().get("user_id", "");
        String token = CEApplication.instance.getSession().get("token", "");
        Host.waitFor(() -> apiPost(userId, token, "app/dangerousGoods/questionFeatureInfo", "feature_id", "3")
                .get("wrongNum").getAsInt() == 1);
    }

    /** Clicks views of the question page at the index (the pager keeps its neighbours too). */
    private void answer(QuestionDetailActivity exam, int index, int... ids) {
        // setCurrentItem runs without smooth scrolling. instantiateItem hands back the fragment
        // the pager already holds for that index, and that fragment's view takes the clicks.
        // settle runs after each click so its reaction finishes before the next one.
        ViewPager pager = exam.findViewById(R.id.viewPager);
        pager.setCurrentItem(index, false);
        settle();
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
        for (int id : ids) {
            page.findViewById(id).performClick();
            settle();
        }
    }

    private static TwoKindsExamBean examOf(Intent started) {
        // Fails unless the intent targets StartTestActivity, then reads its exam bean.
        assertEquals(StartTestActivity.class.getName(), started.getComponent().getClassName());
        return (TwoKindsExamBean) started.getSerializableExtra("twoKindsExamBean");
    }

    private static String latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog was shown or the latest one is dismissed, so
        // callers can call contains without a null check.
        return d == null || !d.isShowing() ? "" : Host.texts(d.getWindow().getDecorView());
    }

    /** Confirms the photo prompt, takes the picture through GetPhotoDialog and hands the camera's file back. */
    private void takePhoto(Activity activity) throws Exception {
        // Permissions come first, so the photo prompt's confirm goes straight to the picker
        // dialog, whose tv_takepic starts CameraActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takepic).performClick();
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File file = new File(activity.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The reply passes the grey JPEG as a File under imgfile, not as a URI as in the
        // camera-screen path.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("imgfile", file));
        settle();
    }

    private static String newUser() {
        // The counter is padded to four digits after a fixed prefix, so 1 becomes ...0001 and
        // every phone has the same length up to 9999.
        String phone = String.format(Locale.ROOT, "1371600%04d", nextPhone++);
        Host.server().store().register(phone, "abc123");
        return phone;
    }

    private void login(String phone) {
        // The loop after sign-in drains every activity it started, so a later nextStarted or
        // follow sees only intents fired after login.
        signIn(phone, "abc123");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }
}
