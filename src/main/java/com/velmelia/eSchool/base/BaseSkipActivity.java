/*
 * Base activity that subclasses extend to get a layout from getLayoutId, listener setup through
 * initListener, login checks, intent-building launch helpers and a session-expired dialog.
 * onCreate reads the stored user id, sets the layout, then registers with EventBus. onDestroy runs
 * the registered destroy listeners and unregisters, so each instance receives events only between
 * those two calls. Every live instance receives an EB_ShowOutOfDataDialog event, but only the one
 * on top of the task acts on it. The GPS and permission flows end in overridable hooks
 * (savePlayerState, playVideoContent) that do nothing here.
 */
package com.velmelia.eSchool.base;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.velmelia.eSchool.activity.MainActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.bean.EB_ShowOutOfDataDialog;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.util.Tool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSkipActivity extends BaseActivity {
    /**
     * Copy of the session's user id, filled in onCreate and refreshed by each isLogin call; it is
     * empty when nobody is logged in.
     */
    protected String user_id;
    /**
     * Set to this in onCreate and null before that, so dialogs built from it need onCreate to have
     * run.
     */
    protected BaseActivity context;
    /**
     * Created on the first expired-session event and reused for every later one.
     */
    public CommonDialog outLoginDialog;
    protected static final int REQUEST_SETTING_GPS = 12;
    private CommonDialog gpsDialog;
    /**
     * Called in insertion order from onDestroy. Entries are never removed, so a listener added
     * twice is called twice.
     */
    private ArrayList<OnDestroyListener> onDestroyListeners = new ArrayList<>();
    protected static final int REQUEST_LOGIN = 101;

    protected abstract void initListener();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        user_id = CEApplication.instance.getSession().get("user_id", "");
        // The layout is set before super.onCreate, so the views already exist when the base
        // class's onCreate runs.
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);
        // EventBus registration needs at least one @Subscribe method, and onEventMain supplies it
        // for every subclass. This is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Re-reads the session on each call, so it sees a logout done elsewhere. CEApplication.logout
     * sets this same key to an empty string, which makes this return false.
     */
    public boolean isLogin() {
        user_id = CEApplication.instance.getSession().get("user_id", "");
        return !TextUtils.isEmpty(user_id);
    }

    /**
     * When nobody is logged in, it opens LoginActivity with REQUEST_LOGIN (101) and returns false.
     * The subclass gets the outcome in onActivityResult.
     */
    public boolean checkLogin() {
        if (!isLogin()) {
            startActivityForResult(LoginActivity.class, REQUEST_LOGIN);
            return false;
        }
        return true;
    }

    @Override
    public void setData() {
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onDestroyListeners.size() > 0) {
            for (OnDestroyListener listener : onDestroyListeners) {
                listener.onDestroy();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Puts the int under the "type" extra, and the target reads it with that key.
     */
    public void startActivity(int type, Class pClass) {
        Intent intent = new Intent(this, pClass);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void startActivity(Bundle bundle, Class pClass) {
        Intent intent = new Intent(this, pClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class pClass, int requestCode) {
        Intent intent = new Intent(this, pClass);
        startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult(int type, Class pClass, int requestCode) {
        Intent intent = new Intent(this, pClass);
        intent.putExtra("type", type);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The payload travels under the "data" extra, which is why it must be Serializable.
     */
    public void startActivityForResult(Serializable data, Class pClass, int requestCode) {
        Intent intent = new Intent(this, pClass);
        intent.putExtra("data", data);
        startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult(Bundle bundle, Class pClass, int requestCode) {
        Intent intent = new Intent(this, pClass);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }


    /**
     * Runs on the main thread, and only the foreground instance reacts. With a stored user id it
     * shows the session dialog, but never over LoginActivity: confirm opens login for a result,
     * and cancel logs out and finishes unless this is MainActivity. With no user id it simply
     * finishes any activity other than MainActivity. Exceptions are printed and swallowed.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(EB_ShowOutOfDataDialog event) {
        try {
            if (isForeground()) {
                String user_id = CEApplication.instance.getSession().get("user_id", "");
                if (Tool.getInstance().isNotEmpty(user_id)) {
                    // The dialog is built once with the first event's message, so later events
                    // reuse it and keep that text.
                    if (outLoginDialog == null) {
                        outLoginDialog = new CommonDialog(context, event.getMessage());
                        outLoginDialog.showCancel();
                        outLoginDialog.setTitle("温馨提示");
                        outLoginDialog.setConfirmText("去登陆");
                        outLoginDialog.setCanceledOnTouchOutside(false);
                        outLoginDialog.setCancelable(false);
                        outLoginDialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
                            @Override
                            public void onCancel() {
                                CEApplication.instance.logout();
                                if (!(context instanceof MainActivity)) {
                                    finish();
                                }
                            }
                        });
                    }

                    if (!(context instanceof LoginActivity)) {
                        // Skipping when the dialog is already showing stops repeated events from
                        // stacking show calls.
                        if (!outLoginDialog.isShowing()) {
                            outLoginDialog.show(new CommonDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    startActivityForResult(LoginActivity.class, REQUEST_LOGIN);
                                }
                            });
                        }
                    }
                } else {
                    if (context instanceof MainActivity) {
                        return;
                    }
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Compares this class's name with the top activity of the most recent task. Two instances of
     * the same class both report true, and a null or empty task list gives false.
     */
    public boolean isForeground() {
        String className = this.getClass().getName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
        boolean isForeground = (list != null && list.size() > 0) && className.equals(list.get(0).topActivity.getClassName());
        return isForeground;
    }

    public void startActivity(Class pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    protected void openGPS() {
        // A GPS dialog already on screen blocks a second one.
        if (gpsDialog != null && gpsDialog.isShow()) return;
        // Hook for subclasses to save playback before the dialog covers the screen; it is empty
        // here.
        savePlayerState();
        gpsDialog = new CommonDialog(context, "当前功能需要打开GPS定位功能。");
        gpsDialog.showCancel();
        gpsDialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                // Declining to turn on GPS closes the activity.
                finish();
            }
        });
        gpsDialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The result comes back under REQUEST_SETTING_GPS (12) in onActivityResult.
                startActivityForResult(intent, REQUEST_SETTING_GPS);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 4 is handled, and only the first grant result is checked. An empty
        // result array, as when the request is interrupted, counts as denied and finishes the
        // activity.
        if (requestCode == 4) {
            if (grantResults.length == 0 || grantResults[0] != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                finish();
            } else {
                startSpeed();
            }
        }
    }

    /**
     * By default this just calls playVideoContent; subclasses may override either method.
     */
    protected void startSpeed() {
        playVideoContent();
    }

    protected void playVideoContent() {
    }

    protected void savePlayerState() {
    }

    public void addOnDestroyListener(OnDestroyListener listener) {
        onDestroyListeners.add(listener);
    }

    public interface OnDestroyListener {
        void onDestroy();
    }
}
