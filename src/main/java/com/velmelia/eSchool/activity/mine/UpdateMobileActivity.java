/*
 * Changes the account's phone number. The send-code view asks for an SMS code for the new number,
 * and the submit button posts that number with the code to CHANGE_PHONE_DATA. Input is checked on
 * the device first, and each failed check shows a toast and returns before any network call. On
 * success the screen broadcasts a login event, logs out, stores the new number under "username" in
 * the session and closes with RESULT_OK. Every network callback dismisses the loading dialog
 * first, and onDestroy cancels the resend countdown.
 */
package com.velmelia.eSchool.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velmelia.eSchool.R;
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
 * 更换手机号：新号码 + 短信验证码（VERIFY_DATA，类型 555，发到新号码）提交 CHANGE_PHONE_DATA。
 * 手机号就是登录账号，更换后退出登录并以 RESULT_OK 返回。
 */
public class UpdateMobileActivity extends BaseSkipActivity implements View.OnClickListener {
    /**
     * Passed unchanged as the code type to HttpDataManage.sendCode.
     */
    private static final String CODE_TYPE = "555";

    private EditText et_update_mobile;
    private EditText et_update_mobile_code;
    private TextView tv_update_mobile_send_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_mobile;
    }

    @Override
    public void initView() {
        TitleView title_view = findViewById(R.id.title_view);
        title_view.setCenterText("更换手机号");
        TextView tv_update_mobile_current = findViewById(R.id.tv_update_mobile_current);
        // Shows the number stored under "user_phone" in the session, or nothing after the label if
        // no number is stored.
        tv_update_mobile_current.setText("当前手机号：" + CEApplication.instance.getSession().get("user_phone", ""));
        et_update_mobile = findViewById(R.id.et_update_mobile);
        et_update_mobile_code = findViewById(R.id.et_update_mobile_code);
        tv_update_mobile_send_code = findViewById(R.id.tv_update_mobile_send_code);
    }

    @Override
    protected void initListener() {
        tv_update_mobile_send_code.setOnClickListener(this);
        findViewById(R.id.bt_update_mobile).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update_mobile_send_code) {
            sendCode();
        } else if (v.getId() == R.id.bt_update_mobile) {
            update();
        }
    }

    /**
     * Sends the code to the number typed in the new-number field, not the stored one; the same
     * 11-character check applies again on submit.
     */
    private void sendCode() {
        String phone = et_update_mobile.getText().toString().trim();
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
                CodeCountDownUtils.schedule(UpdateMobileActivity.this, tv_update_mobile_send_code);
            }

            @Override
            public void file(String error) {
                dismissLoadingDialog();
                ToastUtil.showShort(context, error);
            }
        });
    }

    private void update() {
        // Final because the success callback writes it to the session after the request returns.
        final String phone = et_update_mobile.getText().toString().trim();
        String code = et_update_mobile_code.getText().toString().trim();
        if (phone.length() != 11) {
            ToastUtil.showShort(context, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(context, "请输入验证码");
            return;
        }
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verify_code", code);
        HttpUtils.post(HttpConfig.getInstance().CHANGE_PHONE_DATA, params, "CHANGE_PHONE_DATA", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (isSucceed(response)) {
                    ToastUtil.showShort(context, "手机号已更换，请重新登录");
                    // The "username" write below comes after logout, so whatever logout does to
                    // the session, the new number is the value left under that key.
                    BroadcastManager.sendBroadcast("com.android.user.login");
                    CEApplication.instance.logout();
                    // 登录页预填新号码
                    CEApplication.instance.getSession().set("username", phone);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                dismissLoadingDialog();
                // A null error falls back to a fixed message, so the toast always has text.
                ToastUtil.showShort(context, error != null ? error : "更换手机号失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started by sendCode when this screen goes away.
        CodeCountDownUtils.cancel();
        super.onDestroy();
    }
}
