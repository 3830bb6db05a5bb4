package com.velmelia.eSchool.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.MainActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.BroadcastManager;
import com.velmelia.eSchool.util.CodeCountDownUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册。短信验证码（VERIFY_DATA，类型 111），注册成功即登录（REGISTER_DATA 返回与登录相同的用户数据）。
 * 首次启动（"first_app"）时可跳过进首页，去登录时把 "first_app" 传给登录页；
 * 登录页首次登录后发 com.android.close.register，本页随之关闭。
 */
public class RegisterActivity extends BaseSkipActivity implements View.OnClickListener {
    /**
     * Code type sent with every SMS code request from this page.
     */
    private static final String CODE_TYPE = "111";

    private EditText et_register_phone;
    private EditText et_register_code;
    private EditText et_register_pwd;
    private EditText et_register_pwd_again;
    private TextView tv_register_send_code;

    /**
     * True only when the first_app extra is set. It decides whether the skip button appears, where
     * the login link goes, and whether MainActivity opens after registering.
     */
    private boolean isFirst;

    /**
     * Any com.android.close.register broadcast finishes this page, including the one register
     * sends just before its own finish.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        isFirst = getIntent().getBooleanExtra("first_app", false);
        TitleView title_view = findViewById(R.id.title_view);
        title_view.setCenterText("注册");
        if (isFirst) {
            title_view.setRightText("跳过");
            title_view.setOnRightClickListener(new TitleView.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    // Skip opens the main screen and finishes this page, so back does not return
                    // here.
                    startActivity(MainActivity.class);
                    finish();
                }
            });
        }
        et_register_phone = findViewById(R.id.et_register_phone);
        et_register_code = findViewById(R.id.et_register_code);
        et_register_pwd = findViewById(R.id.et_register_pwd);
        et_register_pwd_again = findViewById(R.id.et_register_pwd_again);
        tv_register_send_code = findViewById(R.id.tv_register_send_code);
        BroadcastManager.registerReceiver(closeReceiver, "com.android.close.register");
    }

    @Override
    protected void initListener() {
        tv_register_send_code.setOnClickListener(this);
        findViewById(R.id.bt_register).setOnClickListener(this);
        findViewById(R.id.tv_register_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_send_code:
                sendCode();
                break;
            case R.id.bt_register:
                register();
                break;
            case R.id.tv_register_login:
                if (isFirst) {
                    // With first_app set, a new login page is started with first_app still set,
                    // and this page stays open.
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("first_app", true);
                    startActivity(intent);
                } else {
                    // 从登录页来的，回到登录页
                    finish();
                }
                break;
        }
    }

    private void sendCode() {
        String phone = et_register_phone.getText().toString().trim();
        // Only the trimmed length is checked; anything other than 11 characters is refused before
        // any request.
        if (phone.length() != 11) {
            ToastUtil.showShort(context, "请输入正确的手机号");
            return;
        }
        showLoadingDialog();
        HttpDataManage.sendCode(phone, CODE_TYPE, new HttpDataManage.OnHttpRequestListener() {
            @Override
            public void succeed() {
                dismissLoadingDialog();
                ToastUtil.showShort(context, "验证码已发送");
                // The countdown starts only after the server accepts the request, so a failed send
                // starts no countdown.
                CodeCountDownUtils.schedule(RegisterActivity.this, tv_register_send_code);
            }

            @Override
            public void file(String error) {
                dismissLoadingDialog();
                ToastUtil.showShort(context, error);
            }
        });
    }

    private void register() {
        final String phone = et_register_phone.getText().toString().trim();
        String code = et_register_code.getText().toString().trim();
        // The password is not trimmed, so surrounding spaces count toward the 6-character minimum
        // and must match the repeat exactly.
        String pwd = et_register_pwd.getText().toString();
        if (phone.length() != 11) {
            ToastUtil.showShort(context, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(context, "请输入验证码");
            return;
        }
        if (pwd.length() < 6) {
            ToastUtil.showShort(context, "密码不能少于6位");
            return;
        }
        if (!pwd.equals(et_register_pwd_again.getText().toString())) {
            ToastUtil.showShort(context, "两次输入的密码不一致");
            return;
        }
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verify_code", code);
        params.put("passwd", pwd);
        HttpUtils.post(HttpConfig.getInstance().REGISTER_DATA, params, "REGISTER_DATA", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (isSucceed(response)) {
                    ToastUtil.showShort(context, "注册成功");
                    // 与登录相同，保存用户信息
                    JSONObject data = response.getJSONObject("data");
                    CEApplication.instance.getSession().set("user_id", data.optString("userID"));
                    CEApplication.instance.getSession().set("user_phone", data.optString("userPhone"));
                    CEApplication.instance.getSession().set("token", data.optString("token"));
                    CEApplication.instance.getSession().set("isFru", data.optString("isFru"));
                    // username is the phone typed on this page, not a server field.
                    CEApplication.instance.getSession().set("username", phone);
                    // The push alias is built from the returned userID; for example, userID 42
                    // gives online_jpush_alias_42. The sequence argument is 0.
                    JPushInterface.setAlias(context, 0, "online_jpush_alias_" + data.optString("userID"));
                    // Broadcasts the login so receivers of com.android.user.login see the new
                    // session.
                    BroadcastManager.sendBroadcast("com.android.user.login");
                    if (isFirst) {
                        startActivity(MainActivity.class);
                    }
                    // RESULT_OK tells the opener that registration finished and the user is now
                    // logged in.
                    setResult(RESULT_OK);
                    BroadcastManager.sendBroadcast("com.android.close.register");
                    finish();
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                dismissLoadingDialog();
                ToastUtil.showShort(context, error != null ? error : "注册失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the code countdown and drops the close receiver, so neither outlives the page.
        CodeCountDownUtils.cancel();
        BroadcastManager.unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
