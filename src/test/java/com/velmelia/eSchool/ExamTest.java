/*
 * Exercises question practice, the special exercise by kind, and the mock exams through the app's
 * real screens. learner() makes and logs in a new user, certifies them for a line and creates the
 * course order over HTTP with the session's userid and token headers. It then marks that order
 * paid in the Store. Each test opens a hub screen and follows into QuestionDetailActivity. There
 * it passes the identity step with identify(), which returns a camera result, and answers by
 * clicking option rows. The tests then check the shown counts, the local wrong-question table, the
 * result screen and the exam records the server stored.
 */
package com.velmelia.eSchool;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velmelia.eSchool.activity.home.CameraActivity;
import com.velmelia.eSchool.activity.home.QuestionDetailActivity;
import com.velmelia.eSchool.activity.home.SpecialExerciseActivity;
import com.velmelia.eSchool.activity.home.StartTestActivity;
import com.velmelia.eSchool.activity.home.TestResultActivity;
import com.velmelia.eSchool.activity.mine.CarHailActivity;
import com.velmelia.eSchool.activity.mine.DangerousGoodsActivity;
import com.velmelia.eSchool.activity.mine.EducationActivity;
import com.velmelia.eSchool.activity.mine.FaceLivenessExpActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.TwoClassActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.database.WrongQuestionRecordTableUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Question practice from the local or the server's bank, the special exercise by kind, the mock exam and its result. */
public class ExamTest extends AppTest {
    /**
     * Counts up from 1 for each learner in a run; the first phone is 13714000001.
     */
    private static int nextPhone = 1;

    @Test
    public void practiceShowsRightOrWrongKeepsTheWrongCountAndThePosition() {
        String phone = learner(11, "1101", "68.00");
        CarHailActivity hub = launch(CarHailActivity.class);
        click(hub, R.id.tv_national_study);
        QuestionDetailActivity detail = follow(QuestionDetailActivity.class);
        // The identity dialog must be confirmed before the questions show, so identify runs before
        // waiting for the first question.
        identify(detail);
        Host.waitFor(() -> texts(detail).contains("网约车驾驶员应当具有几年以上驾驶经历？"));
        // a wrong pick: the standard answer and the analysis show, the page stays
        click(detail, R.id.rl_option_A);
        assertTrue(texts(detail).contains("标准答案：C"));
        assertTrue(texts(detail).contains("取得相应准驾车型机动车驾驶证并具有3年以上驾驶经历。"));
        assertEquals("1", ((android.widget.TextView) detail.findViewById(R.id.tv_wrong_num)).getText().toString());
        String user = CEApplication.instance.getSession().get("user_id", "");
        // The wrong pick is recorded once in the local table under question 11001. wrongTimes
        // gives -1 if the question is missing.
        assertEquals(1, wrongTimes(user, 11001));
        // the true/false question on the next page, answered right
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        settle();
        clickInPage(detail, 1, R.id.rl_option_B);
        assertEquals("1", ((android.widget.TextView) detail.findViewById(R.id.tv_right_num)).getText().toString());

        // opened again: the records and the last position come back
        click(hub, R.id.tv_national_study);
        QuestionDetailActivity again = follow(QuestionDetailActivity.class);
        identify(again);
        Host.waitFor(() -> toasted("已默认回到上次答题位置"));
        settle();
        // Page 1, the last one answered, is restored as the current page.
        assertEquals(1, ((ViewPager) again.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("1", ((android.widget.TextView) again.findViewById(R.id.tv_wrong_num)).getText().toString());
    }

    @Test
    public void specialExerciseListsTheLocalBankByKind() {
        learner(8, "802", "30.00");
        TwoClassActivity hub = launch(TwoClassActivity.class);
        Host.waitFor(() -> texts(hub).contains("已开通题库练习和模拟考试"));
        click(hub, R.id.tv_home_education_study);
        SpecialExerciseActivity kinds = follow(SpecialExerciseActivity.class);
        // Waits for exactly four kinds, so the case-question row at index 3 exists.
        Host.waitFor(() -> ((RecyclerView) kinds.findViewById(R.id.rv_special_exercise)).getAdapter().getItemCount() == 4);
        settle();
        String shown = texts(kinds);
        assertTrue(shown, shown.contains("单选题") && shown.contains("多选题") && shown.contains("判断题"));
        // the case question (the last row): several picks, then submit
        RecyclerView list = kinds.findViewById(R.id.rv_special_exercise);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled and settled first.
        list.scrollToPosition(3);
        settle();
        assertTrue(texts(kinds).contains("案例分析"));
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        settle();
        QuestionDetailActivity detail = follow(QuestionDetailActivity.class);
        Host.waitFor(() -> texts(detail).contains("该企业存在哪些问题？"));
        assertTrue(texts(detail).contains("案例"));
        click(detail, R.id.rl_option_A);
        click(detail, R.id.rl_option_B);
        // Several picks are possible on the case question, so nothing is scored until commit.
        // Picking A and B must count as one right answer.
        click(detail, R.id.bt_one_question_commit);
        assertEquals("1", ((android.widget.TextView) detail.findViewById(R.id.tv_right_num)).getText().toString());
    }

    @Test
    public void mockExamIsHandedInScoredAndStored() {
        String phone = learner(11, "1101", "68.00");
        CarHailActivity hub = launch(CarHailActivity.class);
        click(hub, R.id.tv_national_exam);
        StartTestActivity info = follow(StartTestActivity.class);
        String shown = texts(info);
        assertTrue(shown, shown.contains("网约车全国公共科目") && shown.contains("60分钟") && shown.contains("满分100分，90分及格"));
        click(info, R.id.btn_start);
        QuestionDetailActivity exam = follow(QuestionDetailActivity.class);
        identify(exam);
        Host.waitFor(() -> texts(exam).contains("网约车驾驶员应当具有几年以上驾驶经历？"));
        // the first right; handing in with the second unanswered asks first
        click(exam, R.id.rl_option_C);
        // right_ll hands in the exam. With the second question unanswered, a confirm dialog comes
        // first.
        click(exam, R.id.right_ll);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("您还未做完，确定交卷吗？"));
        ask.findViewById(R.id.tv_common_confirm).performClick();
        TestResultActivity result = follow(TestResultActivity.class);
        // One right out of two questions gives 50, below the 90 pass mark shown on the info
        // screen.
        assertEquals("50", ((android.widget.TextView) result.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(texts(result).contains("不合格"));
        // The hand-in was stored for this user: one exam with score 50 and one wrong answer.
        List<Store.Exam> exams = Host.server().store().exams(Host.server().store().user(phone));
        assertEquals(1, exams.size());
        assertEquals(50, exams.get(0).score);
        assertEquals(1, exams.get(0).wrong);
    }

    @Test
    public void dangerousGoodsExamAllAnsweredHandsInToItsOwnPath() {
        String phone = learner(12, "1201", "88.00");
        DangerousGoodsActivity hub = launch(DangerousGoodsActivity.class);
        click(hub, R.id.tv_national_exam);
        StartTestActivity info = follow(StartTestActivity.class);
        assertTrue(texts(info).contains("危货驾驶员公共题"));
        click(info, R.id.btn_start);
        QuestionDetailActivity exam = follow(QuestionDetailActivity.class);
        identify(exam);
        Host.waitFor(() -> texts(exam).contains("运输危险货物的车辆应当悬挂或者喷涂什么标志？"));
        // This exam's only question is answered, so hand-in goes straight to the result, and one
        // right gives 100.
        click(exam, R.id.rl_option_B);
        // all answered: no question asked before handing in
        click(exam, R.id.right_ll);
        TestResultActivity result = follow(TestResultActivity.class);
        assertEquals("100", ((android.widget.TextView) result.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(texts(result).contains("合格"));
        Store.Exam stored = Host.server().store().exams(Host.server().store().user(phone)).get(0);
        assertEquals(12, stored.line);
        assertEquals(100, stored.score);
    }

    @Test
    public void continuingEducationExamFollowsTheVideosAndIsScoredAgainstItsBank() {
        String phone = learner(1, "101", "120.00");
        EducationActivity hub = launch(EducationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EducationActivity.class).putExtra("type", 1));
        click(hub, R.id.tv_home_education_exam);
        // The exam is refused until the course's videos are done.
        Host.waitFor(() -> toasted("请先完成全部视频学习后再考试"));
        Store store = Host.server().store();
        // The course's three videos are recorded as studied for 60 each and finished, directly in
        // the store. This unlocks the exam without playing them.
        for (String video : new String[]{"11011", "11012", "11021"}) store.recordStudy(store.user(phone), video, 60, true);
        click(hub, R.id.tv_home_education_exam);
        QuestionDetailActivity exam = follow(QuestionDetailActivity.class);
        // the course's photo rule: the liveness check
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        Intent started = nextStarted();
        assertEquals(FaceLivenessExpActivity.class.getName(), started.getComponent().getClassName());
        // The liveness screen is built from the exact intent started, then time is advanced so it
        // finishes on its own. Its result is handed back to the exam screen.
        ActivityController<FaceLivenessExpActivity> face = Robolectric.buildActivity(FaceLivenessExpActivity.class, started).setup();
        Host.idle(1200);
        Host.waitFor(() -> face.get().isFinishing());
        shadowOf(exam).receiveResult(started, Activity.RESULT_OK, shadowOf(face.get()).getResultIntent());
        settle();
        Host.waitFor(() -> texts(exam).contains("道路运输从业人员从业资格证有效期为几年？"));
        // the first right, the second wrong
        click(exam, R.id.rl_option_C);
        // The second question is answered wrong on page 1 without swiping, which gives 50 and one
        // wrong answer.
        clickInPage(exam, 1, R.id.rl_option_B);
        click(exam, R.id.right_ll);
        TestResultActivity result = follow(TestResultActivity.class);
        assertEquals("50", ((android.widget.TextView) result.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(texts(result).contains("不合格"));
        Store.Exam stored = store.exams(store.user(phone)).get(0);
        assertEquals(1, stored.line);
        assertEquals(1, stored.wrong);
    }

    /** Confirms the identity dialog; the camera screen hands back its checked photo. */
    private void identify(QuestionDetailActivity detail) {
        // The loop keeps the last showing dialog whose text has "身份识别". Instead of running
        // CameraActivity, the test returns a result with isSucceed true and an image path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Dialog face = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Host.texts(d.getWindow().getDecorView()).contains("身份识别")) face = d;
        }
        assertNotNull("no identity dialog", face);
        face.findViewById(R.id.tv_common_confirm).performClick();
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("isSucceed", true).putExtra("gather_image", "static/gather/exam.jpg"));
        settle();
    }

    private static int wrongTimes(String user, int questionID) {
        // A linear scan of this user's local wrong-question records.
        for (QuestionBean q : WrongQuestionRecordTableUtil.getInstance(RuntimeEnvironment.getApplication()).getQuestionRecordList(user)) {
            if (q.getQuestionID() == questionID) return q.getWrongTimes();
        }
        return -1;
    }

    /** A new user certified for the line with its course bought (ordered as the app orders, then marked paid), logged in. */
    private String learner(int line, String course, String price) {
        // For example, nextPhone 7 gives 13714000007.
        String phone = String.format(Locale.ROOT, "1371400%04d", nextPhone++);
        Store store = Host.server().store();
        store.register(phone, "abc123");
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("abc123");
        click(login, R.id.bt_login_login);
        // Waits for the login screen to finish, after which the session holds the user_id and
        // token that the order request sends.
        Host.waitFor(login::isFinishing);
        // Certified after login, before the order is created for the line's course.
        store.certify(phone, line);
        try {
            // The order is made with a raw form POST that carries the session's userid and token
            // headers, so the server ties it to this user.
            HttpURLConnection http = (HttpURLConnection) new URL(Host.serverUrl() + "app/orderNew/createOrder").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.setRequestProperty("userid", CEApplication.instance.getSession().get("user_id", ""));
            http.setRequestProperty("token", CEApplication.instance.getSession().get("token", ""));
            try (OutputStream out = http.getOutputStream()) {
                // The values are only digits and a dot, so the form body needs no URL encoding.
                out.write(("server_id=" + course + "&price=" + price).getBytes(StandardCharsets.UTF_8));
            }
            // Any status but 200 fails. Any I/O error becomes an AssertionError through the catch
            // below.
            assertEquals(200, http.getResponseCode());
            http.getInputStream().close();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The user's only order is marked paid in the store, which unlocks the course without
        // payment.
        Store.Order order = store.orders(store.user(phone).id).get(0);
        assertTrue(store.markPaid(order.id, "支付宝"));
        return phone;
    }
}
