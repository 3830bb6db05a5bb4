/*
 * Checks the first launches through AppTest's launch, follow and click helpers. Confirming the
 * privacy dialog on the splash leads to RegisterActivity and finishes the splash. A second splash
 * launch then goes on to MainActivity, whose home and news tabs must show seeded texts. Cancelling
 * the dialog instead must finish the splash.
 */
package com.velmelia.eSchool;

import android.app.Dialog;

import com.velmelia.eSchool.activity.MainActivity;
import com.velmelia.eSchool.activity.mine.RegisterActivity;
import com.velmelia.eSchool.activity.mine.StartUpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** The start: splash, privacy consent, then registration on a first run and the main screen after. */
public class StartTest extends AppTest {

    @Test
    public void agreeingGoesOnAndTheNextStartShowsTheHomeModules() {
        StartUpActivity splash = launch(StartUpActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tv_common_confirm).performClick();
        follow(RegisterActivity.class);
        assertTrue(splash.isFinishing());

        // No dialog is confirmed this time: the test expects this launch to go on to MainActivity
        // by itself.
        launch(StartUpActivity.class);
        MainActivity main = follow(MainActivity.class);
        // the first module of the stand-in's seed
        Host.waitFor(() -> texts(main).contains("继续教育"));
        // the Services tab shows the stand-in's services
        click(main, R.id.rl_tab_news);
        Host.waitFor(() -> texts(main).contains("优惠加油"));
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        StartUpActivity splash = launch(StartUpActivity.class);
        // tv_common_cancel is the dialog's other button; settle lets the close take effect before
        // the assertion.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_cancel).performClick();
        settle();
        assertTrue(splash.isFinishing());
    }
}
