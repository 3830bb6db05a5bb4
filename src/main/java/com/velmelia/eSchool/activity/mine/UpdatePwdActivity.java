/*
 * Changes a logged-in user's password by posting the old and new passwords to MODIFY_PASSWD. The
 * checks run in order: old password present, new password at least six characters, confirmation
 * equal. The first failure shows a toast and stops. On success the screen closes and, only if a
 * password is already stored in the session, replaces it with the new one.
 */
package com.velmelia.eSchool.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码（已登录）：原密码 + 新密码（MODIFY_PASSWD）。
 */
public class UpdatePwdActivity extends BaseSkipActivity {

    private EditText et_update_old_pwd;
    private EditText et_update_pwd;
    private EditText et_update_pwd_again;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void initView() {
        TitleView title_view = findViewById(R.id.title_view);
        title_view.setCenterText("修改密码");
        et_update_old_pwd = findViewById(R.id.et_update_old_pwd);
        et_update_pwd = findViewById(R.id.et_update_pwd);
        et_update_pwd_again = findViewById(R.id.et_update_pwd_again);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.bt_update_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
    }

    private void update() {
        // Neither password field is trimmed, so spaces are kept and count toward the length.
        String oldPwd = et_update_old_pwd.getText().toString();
        // Final because the success callback writes it to the session.
        final String pwd = et_update_pwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showShort(context, "请输入原密码");
            return;
        }
        // Length counts characters, so "12345" fails and "123456" passes.
        if (pwd.length() < 6) {
            ToastUtil.showShort(context, "新密码不能少于6位");
            return;
        }
        // The confirmation is compared with the raw new password, so any difference in spacing
        // counts as a mismatch.
        if (!pwd.equals(et_update_pwd_again.getText().toString())) {
            ToastUtil.showShort(context, "两次输入的密码不一致");
            return;
        }
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("old_passwd", oldPwd);
        params.put("passwd", pwd);
        HttpUtils.post(HttpConfig.getInstance().MODIFY_PASSWD, params, "MODIFY_PASSWD", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (isSucceed(response)) {
                    ToastUtil.showShort(context, "密码修改成功");
                    // 登录页记住的密码随之更新
                    if (!TextUtils.isEmpty(CEApplication.instance.getSession().get("user_password", ""))) {
                        CEApplication.instance.getSession().set("user_password", pwd);
                    }
                    finish();
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                dismissLoadingDialog();
                // A null error falls back to a fixed message, so the toast always has text.
                ToastUtil.showShort(context, error != null ? error : "修改密码失败");
            }
        });
    }
}
