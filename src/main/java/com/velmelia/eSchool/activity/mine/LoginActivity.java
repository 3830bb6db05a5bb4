/*
 * Shows the login form, fills it from the saved session, and posts the account and password to the
 * login endpoint. The listeners set in initListener show the clear-account icon only while the
 * account field has text (and focus), and switch password masking on and off. On a code-200 reply,
 * the callback saves the returned user id, phone, token and isFru, plus the typed credentials,
 * into the session and sets the push alias. It then either opens MainActivity or returns RESULT_OK
 * to the caller. isFirst, read in getData from the first_app extra, picks that branch and also
 * hides the register link.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.MainActivity;
import com.velmelia.eSchool.activity.PDFViewActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.BroadcastManager;
import com.velmelia.eSchool.util.EditInputListener;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseSkipActivity {
    /**
     * Request codes for the register and retrieve-password screens; onActivityResult acts only on
     * REQUEST_REGISTER.
     */
    private static final int REQUEST_REGISTER = 2;
    private static final int REQUEST_UPDATE_PASSWORD = 3;
    @BindView(R.id.tv_login_register)
    TextView tv_login_register;     //注册按钮
    @BindView(R.id.iv_login_close)
    ImageView iv_login_close;       //关闭界面
    @BindView(R.id.bt_login_login)
    Button bt_login_login;          //登录按钮
    @BindView(R.id.iv_login_user_close)
    ImageView iv_login_user_close;  //清除账号
    @BindView(R.id.iv_login_pwd_close)
    ImageView iv_login_pwd_close;   //显示隐藏密码
    @BindView(R.id.et_login_user)
    EditText et_login_user;         //账号
    @BindView(R.id.et_login_password)
    EditText et_login_password;     //密码
    @BindView(R.id.tv_login_forgetpd)
    TextView tv_login_forgetpd;     //忘记密码
    @BindView(R.id.tv_login_see)
    TextView tv_login_see;

    /**
     * Starts false, so the first tap on the eye icon switches to the visible icon and plain text.
     */
    private boolean isShowPwd;      //是否显示密码
    /**
     * Set from the first_app intent extra in getData and read again in the login callback to
     * choose where to go after success.
     */
    private boolean isFirst;        //是否第一次加载

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initListener() {
        // Shows the clear icon whenever the account text is non-empty and hides it as INVISIBLE,
        // which keeps its space in the layout, once the text is emptied.
        et_login_user.addTextChangedListener(new EditInputListener() {
            @Override
            public void input(String text) {
                if (text.length() > 0) {
                    iv_login_user_close.setVisibility(View.VISIBLE);
                } else {
                    iv_login_user_close.setVisibility(View.INVISIBLE);
                }
            }
        });

        // On a focus change the icon shows only if the field has focus and holds text; losing
        // focus always hides it.
        et_login_user.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && et_login_user.length() > 0) {
                    iv_login_user_close.setVisibility(View.VISIBLE);
                } else {
                    iv_login_user_close.setVisibility(View.INVISIBLE);
                }
            }
        });

        //设置密码显隐
        iv_login_pwd_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips between the masking and the plain transformation and swaps the
                // icon to match.
                if (isShowPwd) {
                    iv_login_pwd_close.setImageResource(R.mipmap.icon_pwd_invisible);
                    et_login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShowPwd = false;
                } else {
                    iv_login_pwd_close.setImageResource(R.mipmap.icon_pwd_visible);
                    et_login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShowPwd = true;
                }
                // Changing the transformation method resets the cursor, so the cursor is moved
                // back to the end of the password text.
                et_login_password.setSelection(et_login_password.getText().toString().length());
            }
        });
    }

    @Override
    public void getData() {
        // Defaults to false when the extra is absent, so the register link stays visible.
        isFirst = getIntent().getBooleanExtra("first_app", false);
        if (isFirst) {
            tv_login_register.setVisibility(View.GONE);
        }
        // Both values come from the session that login() writes on success, so a past successful
        // login fills the form again; an empty saved value leaves that field untouched.
        String name = CEApplication.instance.getSession().get("username", "");
        String pwd = CEApplication.instance.getSession().get("user_password", "");

        if (!TextUtils.isEmpty(name)) {
            et_login_user.setText(name);
            et_login_user.setSelection(name.length());
            // Shows the clear icon for the prefilled name.
            iv_login_user_close.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(pwd)) {
            et_login_password.setText(pwd);
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_login_close,      //关闭界面
            R.id.iv_login_user_close,   //清除账号
            R.id.tv_agreement,          //用户协议
            R.id.tv_privacy,            //隐私保护政策
            R.id.bt_login_login,        //登录
            R.id.tv_login_forgetpd,     //找回密码
            R.id.tv_login_register,     //注册
            R.id.tv_login_see})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_close:
                finish();
                break;
            case R.id.iv_login_user_close:
                // Clears both fields, not just the account, then returns focus to the account
                // field.
                et_login_user.setText("");
                et_login_password.setText("");
                et_login_user.requestFocus();
                break;
            case R.id.tv_agreement:
                // Both links open PDFViewActivity and differ only in the integer passed with it.
                startActivity(444, PDFViewActivity.class);
                break;
            case R.id.tv_privacy:
                startActivity(333, PDFViewActivity.class);
                break;
            case R.id.bt_login_login:
                login();
                break;
            case R.id.tv_login_forgetpd:
                startActivityForResult(RetrievePwdActivity.class, REQUEST_UPDATE_PASSWORD);
                break;
            case R.id.tv_login_register:
                startActivityForResult(RegisterActivity.class, REQUEST_REGISTER);
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Text is sent exactly as typed, with no trimming, so a field holding only spaces passes
        // the empty checks below.
        String userName = et_login_user.getText().toString();
        String password = et_login_password.getText().toString();

        // Both empty checks return before the loading dialog opens, so a failed check leaves no
        // dialog showing.
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShort(this, "用户名不能为空");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(this, "密码不能为空");
            return;
        }

        showLoadingDialog();

        Map<String, String> param = new HashMap<>();
        param.put("phone", userName);
        param.put("passwd", password);
        // The request is tagged LOGIN_DATA, and each callback path closes the loading dialog
        // itself.
        HttpUtils.post(HttpConfig.getInstance().LOGIN_DATA, param, "LOGIN_DATA", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Only code 200 counts as success; any other code shows the server's msg field,
                // and getString throws JSONException if msg is missing, which onResponse declares.
                if (response.optInt("code") == 200) {
                    // The login broadcast goes out before the session values below are written.
                    BroadcastManager.sendBroadcast("com.android.user.login");
                    ToastUtil.showShort(LoginActivity.this, "登录成功");

                    // Each stored value uses optString, so a missing key is saved as an empty
                    // string instead of failing.
                    JSONObject data = response.optJSONObject("data");
                    CEApplication.instance.getSession().set("user_id", data.optString("userID"));
                    CEApplication.instance.getSession().set("user_phone", data.optString("userPhone"));
                    CEApplication.instance.getSession().set("token", data.optString("token"));
                    CEApplication.instance.getSession().set("isFru", data.optString("isFru"));
                    // The typed credentials are kept so getData can refill the form on the next
                    // visit.
                    CEApplication.instance.getSession().set("username", userName);
                    CEApplication.instance.getSession().set("user_password", password);
                    // The alias is a fixed prefix plus the returned user id, set with sequence
                    // number 0.
                    JPushInterface.setAlias(LoginActivity.this, 0, "online_jpush_alias_" + data.optString("userID"));

                    // On first launch, opens the main screen and sends the close-register
                    // broadcast; otherwise reports success to the screen that started this one.
                    if (isFirst) {
                        startActivity(MainActivity.class);
                        BroadcastManager.sendBroadcast("com.android.close.register");
                    } else {
                        setResult(RESULT_OK);
                    }

                    finish();
                } else {
                    ToastUtil.showShort(LoginActivity.this, response.getString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errorMsg) {
                // A null message falls back to a generic request-failed toast.
                if (errorMsg != null) {
                    ToastUtil.showShort(context, errorMsg);
                } else {
                    ToastUtil.showShort(LoginActivity.this, "请求数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful registration the login screen also closes with RESULT_OK, passing
        // success on to its own caller; retrieve-password results are ignored.
        switch (requestCode) {
            case REQUEST_REGISTER:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
