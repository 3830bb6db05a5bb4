/*
 * Handles push broadcasts and, when a notification is opened, turns the push's extra JSON into a
 * string map and starts a screen chosen by its "type" value. onReceive branches on the intent
 * action, and only the opened-notification branch calls checkReceiver, which is public static and
 * can also be called directly. checkReceiver first checks the login state in the application
 * session, so a user without a user_id goes to the login screen whatever the push contains.
 * Activities are started with FLAG_ACTIVITY_NEW_TASK because a receiver's context is not an
 * Activity.
 */
package com.velmelia.eSchool.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velmelia.eSchool.activity.home.GraduationImageActivity;
import com.velmelia.eSchool.activity.mine.CertificateActivity;
import com.velmelia.eSchool.activity.mine.CurriculumActivity;
import com.velmelia.eSchool.activity.mine.FeedbackDetailsActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.MineCheckOrderDetailsActivity;
import com.velmelia.eSchool.activity.mine.MyNewsActivity;
import com.velmelia.eSchool.activity.mine.WorkAutActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    /**
     * Routes push broadcasts by action. Only opened notifications lead to
     * navigation; the other actions are ignored or only logged. Any exception here is printed and
     * swallowed instead of leaving the receiver.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing extras bundle leaves this null; the rich-push branch and checkReceiver
            // would then throw, and the catch at the end absorbs it.
            Bundle bundle = intent.getExtras();

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // 获取到 registration id

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // 获取到 消息
                LogUtil.getInstance().i("TAG", "[MyReceiver] 接收到自定义消息");
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // 通知已接收

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.getInstance().i("TAG", "[MyReceiver] 用户点击打开了通知");
                checkReceiver(context, bundle);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                String message = bundle.getString("cn.jpush.android.EXTRA");
                LogUtil.getInstance().i("TAG", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + message);
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkReceiver(Context context, Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        // Only the push extra key is used; all other bundle keys are passed over.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.EXTRA")) {
                // An absent or empty extra leaves the map empty, so after the login check no
                // screen is opened.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }
                try {
                    // Each top-level key is stored through optString, so non-string values become
                    // their text, e.g. {"type":104,"id":"9"} gives type "104" and id "9".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        map.put(myKey, json.optString(myKey));
                    }
                } catch (JSONException e) {
                    // The parse fails in the constructor before any key is read, so the map stays
                    // empty.
                    LogUtil.getInstance().i("TAG", "Get message extra JSON error!");
                }

            }
        }
        // This runs before the type lookup, so even a push with no type sends a logged-out user to
        // login.
        if (TextUtils.isEmpty(CEApplication.instance.getSession().get("user_id", ""))) {//未登录
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        if (map.containsKey("type")) {
            Intent intent = null;
            // optString never yields null, so the switch is safe here; a type matching no case
            // leaves intent null and nothing is started.
            switch (map.get("type")) {
                case "101"://消息中心
                    intent = new Intent(context, MyNewsActivity.class);
                    break;
                case "102"://作业或考试
                    intent = new Intent(context, WorkAutActivity.class);
                    break;
                case "103"://我的证书
                    intent = new Intent(context, CertificateActivity.class);
                    break;
                case "104"://订单商品
                    intent = new Intent(context, MineCheckOrderDetailsActivity.class);
                    // If the push has no "id", this extra is null.
                    intent.putExtra("order_id", map.get("id"));
                    break;
                case "105"://意见反馈
                    intent = new Intent(context, FeedbackDetailsActivity.class);
                    intent.putExtra("id", map.get("id"));
                    break;
                case "106"://课程
                    intent = new Intent(context, CurriculumActivity.class);
                    intent.putExtra("order_id", map.get("id"));
                    break;
                case "110"://远程考试 第三方
                    intent = new Intent(context, GraduationImageActivity.class);
                    // These extras are fixed values and do not come from the push.
                    intent.putExtra("studyType", 8);
                    intent.putExtra("type", 1);
                    break;
            }
            if (intent != null) {
                // setFlags replaces any flags already on the intent rather than adding to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
