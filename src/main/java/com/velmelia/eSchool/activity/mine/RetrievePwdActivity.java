/*
 * Lets a user reset a forgotten password in two steps. The send-code view asks for an SMS code for
 * the typed phone number, and the submit button posts the phone number, the code and the new
 * password to RETRIEVE_PASSWORD_DATA. Both paths check the input on the device first and stop with
 * a toast at the first failed check, so bad input never opens the loading dialog. Every network
 * callback dismisses that dialog before doing anything else. onDestroy cancels the resend
 * countdown that starts after a successful send.
 */
package com.velmelia.eSchool.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.CodeCountDownUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码：手机号 + 短信验证码（VERIFY_DATA，类型 222）设置新密码（RETRIEVE_PASSWORD_DATA）。
 */
public class RetrievePwdActivity extends BaseSkipActivity implements View.OnClickListener {
    /**
     * Passed unchanged as the code type to HttpDataManage.sendCode; the reset request itself does
     * not send it.
     */
    private static final String CODE_TYPE = "222";

    private EditText et_retrieve_phone;
    private EditText et_retrieve_code;
    private EditText et_retrieve_pwd;
    private EditText et_retrieve_pwd_again;
    private TextView tv_retrieve_send_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_pwd;
    }

    @Override
    public void initView() {
        TitleView title_view = findViewById(R.id.title_view);
        title_view.setCenterText("找回密码");
        et_retrieve_phone = findViewById(R.id.et_retrieve_phone);
        et_retrieve_code = findViewById(R.id.et_retrieve_code);
        et_retrieve_pwd = findViewById(R.id.et_retrieve_pwd);
        et_retrieve_pwd_again = findViewById(R.id.et_retrieve_pwd_again);
        tv_retrieve_send_code = findViewById(R.id.tv_retrieve_send_code);
    }

    @Override
    protected void initListener() {
        tv_retrieve_send_code.setOnClickListener(this);
        findViewById(R.id.bt_retrieve).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both views share this listener, so the branch picks the action by view id, and any other
        // id is ignored.
        if (v.getId() == R.id.tv_retrieve_send_code) {
            sendCode();
        } else if (v.getId() == R.id.bt_retrieve) {
            retrieve();
        }
    }

    /**
     * Only checks that the trimmed number has exactly 11 characters, so "1380013800 " trims to 10
     * and is rejected; digits are not checked.
     */
    private void sendCode() {
        String phone = et_retrieve_phone.getText().toString().trim();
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
                // The countdown starts only after the server accepts, so a failed send leaves the
                // view ready for another try at once.
                CodeCountDownUtils.schedule(RetrievePwdActivity.this, tv_retrieve_send_code);
            }

            @Override
            public void file(String error) {
                dismissLoadingDialog();
                ToastUtil.showShort(context, error);
            }
        });
    }

    private void retrieve() {
        String phone = et_retrieve_phone.getText().toString().trim();
        String code = et_retrieve_code.getText().toString().trim();
        // Unlike the phone number and the code, the password is not trimmed, so spaces are kept
        // and count toward the six-character minimum.
        String pwd = et_retrieve_pwd.getText().toString();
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
        // Compared with the raw confirm field, so "abc123" and "abc123 " count as a mismatch.
        if (!pwd.equals(et_retrieve_pwd_again.getText().toString())) {
            ToastUtil.showShort(context, "两次输入的密码不一致");
            return;
        }
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verify_code", code);
        params.put("passwd", pwd);
        HttpUtils.post(HttpConfig.getInstance().RETRIEVE_PASSWORD_DATA, params, "RETRIEVE_PASSWORD_DATA", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (isSucceed(response)) {
                    ToastUtil.showShort(context, "密码已重置，请用新密码登录");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // When isSucceed is false the server's "msg" is shown, and optString gives an
                    // empty string if the key is missing.
                    ToastUtil.showShort(context, response.optString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                dismissLoadingDialog();
                // A null error falls back to a fixed message, so the toast always has text.
                ToastUtil.showShort(context, error != null ? error : "重置密码失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started in sendCode when this screen goes away.
        CodeCountDownUtils.cancel();
        super.onDestroy();
    }
}
