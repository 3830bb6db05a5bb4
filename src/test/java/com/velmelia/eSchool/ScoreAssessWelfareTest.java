/*
 * Drives the app's screens under Robolectric against the server reached through Host.server(),
 * covering full-score video study, the full-score exam, the gate on the second programme,
 * inspection-member videos and public-benefit videos. Each test except the last first calls
 * learner() to register, certify and log in a fresh user through the login screen. Results are
 * read from two places: the screens' texts, toasts and dialogs, and the Store's records.
 * BaseTimingActivity.studyTime is static, and the tests set it directly before saving or handing
 * in, so its value carries across screens.
 */
package com.velmelia.eSchool;

import android.widget.EditText;
import android.widget.TextView;

import com.velmelia.eSchool.activity.full.BaseTimingActivity;
import com.velmelia.eSchool.activity.full.FullMarkActivity;
import com.velmelia.eSchool.activity.full.ScoreExamActivity;
import com.velmelia.eSchool.activity.full.ScoreVideoDetailActivity;
import com.velmelia.eSchool.activity.full.ScoreVideoListActivity;
import com.velmelia.eSchool.activity.home.AssessGraduationActivity;
import com.velmelia.eSchool.activity.home.TestResultActivity;
import com.velmelia.eSchool.activity.home.VideoDetailActivity;
import com.velmelia.eSchool.activity.home.VideoListActivity;
import com.velmelia.eSchool.activity.mine.AssessorActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.PublicBenefitActivity;
import com.velmelia.eSchool.activity.mine.ScoreAndTrialActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Full-score / review education, inspection-member training and the public-benefit videos. */
public class ScoreAssessWelfareTest extends AppTest {
    /**
     * Shared by every test in the class and only ever incremented, so each learner() call
     * registers a phone number the Store has not seen in this run.
     */
    private static int nextPhone = 1;

    @Test
    public void fullScoreVideoStudyTimeIsSavedAndCounted() {
        String phone = learner(5);
        FullMarkActivity mark = fullMark();
        assertTrue(texts(mark).contains("满分教育网络学习"));
        click(mark, R.id.iv_study);
        ScoreVideoListActivity list = follow(ScoreVideoListActivity.class);
        Host.waitFor(() -> texts(list).contains("第一章 道路交通安全法律法规"));
        clickText(list, "第一章 道路交通安全法律法规");
        clickText(list, "记分制度与满分教育");
        ScoreVideoDetailActivity detail = follow(ScoreVideoDetailActivity.class);
        Host.waitFor(() -> texts(detail).contains("记分制度与满分教育"));
        // saving before 5 minutes is refused on the screen
        BaseTimingActivity.studyTime = 0;
        click(detail, R.id.ll_timing);
        assertTrue(toasted("您的学习时间少于5分钟，无法保存"));
        // six minutes studied (the timer thread counts real seconds), then saved
        BaseTimingActivity.studyTime = 6 * 60;
        click(detail, R.id.ll_timing);
        assertTrue(dialogTexts().contains("是否保存学时？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        Host.waitFor(detail::isFinishing);
        assertTrue(toasted("保存学时成功"));
        List<Store.Timing> saved = Host.server().store().timings(Host.server().store().user(phone));
        assertEquals(1, saved.size());
        // A saved video session is stored as type 2, while the exam test below expects type 1 for
        // a handed-in exam.
        assertEquals(2, saved.get(0).type);
        // The saved seconds come from the timer, which keeps counting until the dialog is
        // confirmed, so the value can run a little past the 360 set above; the upper bound of 400
        // allows for that.
        assertTrue(saved.get(0).seconds >= 360 && saved.get(0).seconds < 400);
        // the statistics count the day and the time
        FullMarkActivity again = fullMark();
        // tv_date counts studied days, and one saved session gives 1; the wait is needed because
        // the statistics arrive after the screen opens.
        Host.waitFor(() -> "1".contentEquals(((TextView) again.findViewById(R.id.tv_date)).getText()));
        // 6 × 60 seconds renders with minutes first, so the field starts with "06:".
        assertTrue(((TextView) again.findViewById(R.id.tv_audit_time1)).getText().toString().startsWith("06:"));
    }

    @Test
    public void fullScoreExamIsHandedInWithItsTimeAndScored() {
        String phone = learner(5);
        FullMarkActivity mark = fullMark();
        click(mark, R.id.iv_exam);
        ScoreExamActivity exam = follow(ScoreExamActivity.class);
        Host.waitFor(() -> texts(exam).contains("机动车驾驶人在一个记分周期内累积记分达到多少分，应当参加满分学习？"));
        // both right: 12分, then 正确 on the second page
        click(exam, R.id.rl_option_C);
        // Index 1 is the second question's page, which holds option A of that question.
        clickInPage(exam, 1, R.id.rl_option_A);
        // Five minutes ten seconds is set before handing in, so the exam is saved with a time, and
        // the Timing check below finds it.
        BaseTimingActivity.studyTime = 5 * 60 + 10;
        click(exam, R.id.right_ll);
        TestResultActivity result = follow(TestResultActivity.class);
        // Two right answers out of two gives 100.
        assertEquals("100", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(texts(result).contains("合格"));
        List<Store.Timing> saved = Host.server().store().timings(Host.server().store().user(phone));
        assertEquals(1, saved.size());
        assertEquals(1, saved.get(0).type);
    }

    @Test
    public void theOtherProgrammeIsRefusedUntilThisOneIsDone() {
        learner(5);
        ScoreAndTrialActivity hub = launch(ScoreAndTrialActivity.class);
        Host.waitFor(() -> texts(hub).contains("已学习0天，共需学习7天"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        click(hub, R.id.tv_home_trial_study);
        assertTrue(toasted("请先完成满分教育学习"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void inspectionMemberVideosCountInTheProgress() {
        String phone = learner(3);
        AssessorActivity hub = launch(AssessorActivity.class);
        // The learner was certified for type 3, whose hub starts at 0 of 2 hours.
        Host.waitFor(() -> texts(hub).contains("已学0学时，全部2学时"));
        click(hub, R.id.tv_assess_study);
        VideoListActivity list = follow(VideoListActivity.class);
        Host.waitFor(() -> texts(list).contains("第一章 考评工作规范"));
        clickText(list, "第一章 考评工作规范");
        clickText(list, "考评员职责与纪律");
        VideoDetailActivity detail = follow(VideoDetailActivity.class);
        Host.waitFor(() -> texts(detail).contains("考评员的工作职责、考评纪律与回避要求。"));
        // the stand-in media lasts 60 s; played to the end, the whole video is recorded and the
        // next one starts from its beginning
        Store store = Host.server().store();
        // Advances one second at a time for up to 65 seconds, past the media's end, and stops
        // early once the Store marks video 31011 over.
        for (int t = 0; t < 65 && !store.videoOver(store.user(phone), "31011"); t++) Host.idle(1000);
        Host.waitFor(() -> store.videoOver(store.user(phone), "31011"));
        Host.waitFor(() -> texts(detail).contains("考评的组织程序、评分标准与记录要求。"));
        settle();
        // The next video has only just started, so it must not count yet; the 1/2 progress below
        // depends on that.
        assertFalse(store.videoOver(store.user(phone), "31012"));
        click(hub, R.id.tv_assess_complete);
        AssessGraduationActivity progress = follow(AssessGraduationActivity.class);
        Host.waitFor(() -> texts(progress).contains("学习进度：1/2学时"));
        assertFalse(texts(progress).contains("本章视频已全部学完"));
    }

    @Test
    public void publicBenefitVideosPlayWithoutLogin() {
        PublicBenefitActivity list = launch(PublicBenefitActivity.class);
        Host.waitFor(() -> texts(list).contains("公益安全课堂"));
        assertTrue(texts(list).contains("优质公益值得看"));
        clickText(list, "公益安全课堂");
        clickText(list, "疲劳驾驶的危害");
        VideoDetailActivity detail = follow(VideoDetailActivity.class);
        Host.waitFor(() -> texts(detail).contains("疲劳驾驶的表现、危害与预防。"));
        // played through, the chapter's next video follows
        for (int t = 0; t < 65 && !texts(detail).contains("前后排乘员都应系好安全带。"); t++) Host.idle(1000);
        Host.waitFor(() -> texts(detail).contains("前后排乘员都应系好安全带。"));
    }

    /** Home module 3's hub, then the full-score programme's screen. */
    private FullMarkActivity fullMark() {
        ScoreAndTrialActivity hub = launch(ScoreAndTrialActivity.class);
        Host.waitFor(() -> texts(hub).contains("共需学习7天"));
        click(hub, R.id.tv_home_score_study);
        FullMarkActivity mark = follow(FullMarkActivity.class);
        // "/7天" appears only once the programme's day statistics have loaded, so callers read
        // filled-in fields.
        Host.waitFor(() -> texts(mark).contains("/7天"));
        return mark;
    }

    /** A new user certified for the study type, logged in through the login screen. */
    private String learner(int type) {
        // %04d zero-pads the counter, so the first call gives 13718000001; Locale.ROOT keeps the
        // digits ASCII whatever the default locale is.
        String phone = String.format(Locale.ROOT, "1371800%04d", nextPhone++);
        Host.server().store().register(phone, "abc123");
        // The type given here decides which programme the user may enter: the tests pass 5 for
        // full-score study and 3 for inspection members.
        Host.server().store().certify(phone, type);
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("abc123");
        click(login, R.id.bt_login_login);
        // Waiting for the login screen to finish keeps the caller's next screen from opening
        // before the login round trip is done.
        Host.waitFor(login::isFinishing);
        return phone;
    }
}
