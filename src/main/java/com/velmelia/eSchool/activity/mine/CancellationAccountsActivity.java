/*
 * Lets the signed-in user delete their account with an SMS verification code. getData loads the
 * image captcha, and tapping the image reloads it. The send-code link opens an image-verification
 * dialog for the phone number stored in the session, and starts a countdown on the link once that
 * succeeds. The cancel button asks for confirmation, then posts the typed code. A 200 reply
 * broadcasts a login change, logs out through CEApplication and finishes with RESULT_OK; any other
 * reply or error only shows a toast.
 */
package com.velmelia.eSchool.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.ImageVerifyDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.BroadcastManager;
import com.velmelia.eSchool.util.CodeCountDownUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 注销帐号
 */
public class CancellationAccountsActivity extends BaseSkipActivity {
    @BindView(R.id.et_register_picverify)
    EditText etRegisterPicverify;
    @BindView(R.id.iv_pic_verify)
    ImageView ivPicVerify;
    @BindView(R.id.et_register_code)
    EditText et_register_code;
    @BindView(R.id.tv_register_send_code)
    TextView tv_register_send_code;
    @BindView(R.id.bt_cancellation)
    Button bt_cancellation;

    @Override
    public void initView() {

    }

    @Override
    public void getData() {
        // Appending the current time in milliseconds makes every request URL distinct, so the
        // image loader fetches a new captcha instead of reusing a cached one.
        Tool.getInstance().loadImageWithErrorAndPlaceholder(this, HttpConfig.getInstance().VERIFY_IMAGE + "?" + System.currentTimeMillis(), ivPicVerify);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation_accounts;
    }

    @Override
    protected void initListener() {
        ivPicVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same time-stamped reload as in getData, so each tap on the image
                // asks the server for a fresh captcha.
                Tool.getInstance().loadImageWithErrorAndPlaceholder(context, HttpConfig.getInstance().VERIFY_IMAGE + "?" + System.currentTimeMillis(), ivPicVerify);
            }
        });
        tv_register_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        bt_cancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm callback starts the request; dismissing the dialog any other
                // way leaves the account untouched.
                CommonDialog dialog = new CommonDialog(context, "是否确定注销帐号，注销后帐号数据将被清除。");
                dialog.showCancel();
                dialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The loading dialog is shown before the code is checked, so
                        // cancellationAccounts must dismiss it on every exit, including the early
                        // return for an empty code.
                        showLoadingDialog();
                        cancellationAccounts();
                    }
                });
                dialog.show();
            }
        });
    }


    // 注销帐号
    private void cancellationAccounts() {
        String verifyCode = et_register_code.getText().toString();
        // An empty code stops here and no request is sent.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showLong(context, "请输入验证码");
            dismissLoadingDialog();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("verify_code", verifyCode);
        HttpUtils.post(HttpConfig.getInstance().UNSUBSCRIBE, map, "UNSUBSCRIBE", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200) {
                    ToastUtil.showShort(context, "注销帐号成功");
                    // Listeners for this action are told that the login state changed before
                    // logout clears the session.
                    BroadcastManager.sendBroadcast("com.android.user.login");
                    CEApplication.instance.logout();
                    // RESULT_OK tells a caller that started this screen for a result that the
                    // account is gone.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The server's msg is shown as is and the screen stays open, so the user can
                    // try again with another code.
                    ToastUtil.showShort(context, object.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errorMsg) {
                // A null error message falls back to a fixed failure text, so the user always sees
                // a toast.
                if (errorMsg != null) {
                    ToastUtil.showShort(context, errorMsg);
                } else {
                    ToastUtil.showShort(context, "注销帐号失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    // 验证码
    private void sendCode() {
        // The phone number comes from the session and is an empty string when none is stored.
        String phone = CEApplication.instance.getSession().get("user_phone", "");
        // The dialog handles the image check and the sending; only onSucceed reacts here, and a
        // failure changes nothing on this screen.
        new ImageVerifyDialog(context).show(phone, "444", new ImageVerifyDialog.OnCallbackListener() {
            @Override
            public void onSucceed() {
                // The countdown runs on the send-code link only after the dialog reports success.
                CodeCountDownUtils.schedule((BaseSkipActivity) context, tv_register_send_code);
            }

            @Override
            public void onFailed() {
            }
        });
    }
}
