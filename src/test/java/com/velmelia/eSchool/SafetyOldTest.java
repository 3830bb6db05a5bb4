/*
 * Walks the older post-suitability screen opened from Mine: the exam is refused until the safety
 * class's material is studied. The material is then played on the idled clock until the Store
 * holds its 60 seconds, and a freshly launched screen starts the exam paper.
 */
package com.velmelia.eSchool;

import android.content.Intent;

import com.velmelia.eSchool.activity.MainActivity;
import com.velmelia.eSchool.activity.home.PostSuitedOldActivity;
import com.velmelia.eSchool.activity.home.QuestionDetailActivity;
import com.velmelia.eSchool.activity.home.VideoDetailActivity;
import com.velmelia.eSchool.activity.home.VideoListActivity;

import org.junit.Test;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older post-suitability screen of Mine: the safety train's video materials, then its exam. */
public class SafetyOldTest extends AppTest {

    @Test
    public void theOldStudyFromMineIsRecordedAndThenTheExamOpens() {
        // The random part runs from 0 to 8998, so the suffix falls between 1000 and 9998.
        String phone = "1371600" + (1000 + (int) (Math.random() * 8999));
        Store store = Host.server().store();
        store.register(phone, "abc123");
        store.certify(phone, 2);
        signIn(phone, "abc123");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rl_tab_mine);
        click(main, R.id.tv_mine_post_suited);
        PostSuitedOldActivity old = follow(PostSuitedOldActivity.class);
        // nothing studied yet: the exam sends to the study
        click(old, R.id.tv_home_optimum_exam);
        assertTrue(dialogTexts().contains("课程未学完，暂无法考试！"));
        click(old, R.id.tv_home_optimum_study);
        VideoListActivity list = follow(VideoListActivity.class);
        Host.waitFor(() -> texts(list).contains("岗位适应培训"));
        clickText(list, "岗位适应培训");
        clickText(list, "岗位安全操作规程");
        VideoDetailActivity detail = follow(VideoDetailActivity.class);
        Host.waitFor(() -> texts(detail).contains("岗位安全操作规程"));
        // the stand-in media lasts 60 s, the material asks for 60
        Store.SafetyClass c = store.safetyClass(store.user(phone), "2103");
        // One simulated second per pass; 70 passes cover the 60 seconds with slack, and the
        // waitFor demands exactly 60.
        for (int t = 0; t < 70 && store.materialSeconds(c, "21311") < 60; t++) Host.idle(1000);
        Host.waitFor(() -> store.materialSeconds(c, "21311") == 60);
        // studied: the exam's paper opens
        PostSuitedOldActivity again = launch(PostSuitedOldActivity.class);
        click(again, R.id.tv_home_optimum_exam);
        Intent exam = nextStarted();
        assertEquals(QuestionDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(2, exam.getIntExtra("study_type", 0));
    }
}
