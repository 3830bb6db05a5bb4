package com.velmelia.eSchool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the jobs' tests: the app runs under Robolectric against the backend stand-in, and each
 * test goes through the screens as a user does. Started activities are launched as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The screens a test launched, ended after it (receivers and shared fragments go with them). */
    protected final List<ActivityController<?>> launched = new ArrayList<>();

    /** Launches an activity and lets the stand-in answer its first requests. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        settle();
        return controller.get();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : launched) {
            controller.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Launches the activity that the app started last, which must be of the given class. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent next = nextStarted();
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    protected Intent nextStarted() {
        Intent next = null;
        for (int t = 0; t < 50 && next == null; t++) {
            Host.idle(100);
            Host.sleep(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** Runs the looper a while so pending HTTP answers arrive. */
    protected void settle() {
        for (int t = 0; t < 10; t++) {
            Host.idle(50);
            Host.sleep(30);
        }
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        settle();
    }

    protected String texts(Activity activity) {
        return Host.texts(Host.root(activity));
    }

    protected String dialogTexts() {
        return Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
