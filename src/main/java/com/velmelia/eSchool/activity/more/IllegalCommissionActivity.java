/*
 * Shows an account and password form whose button checks that both fields are filled, prompting
 * for whichever is empty. Once both are filled it always shows the "account name or password
 * wrong" toast, and no request is made.
 */
package com.velmelia.eSchool.activity.more;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.util.ToastUtil;

public class IllegalCommissionActivity extends BaseSkipActivity {

    @BindView(R.id.et_illegal_account)
    EditText et_illegal_account;
    @BindView(R.id.et_illegal_password)
    EditText et_illegal_password;
    @BindView(R.id.bt_illegal_login)
    Button bt_illegal_login;

    @Override
    protected void initListener() {
        bt_illegal_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read fresh on each click. The account is checked first, so with
                // both fields empty only the account prompt appears.
                String account = et_illegal_account.getText().toString();
                String password = et_illegal_password.getText().toString();
                if(TextUtils.isEmpty(account)) {
                    ToastUtil.showShort(context,"请输入账号名");
                    return;
                }
                if(TextUtils.isEmpty(password)) {
                    ToastUtil.showShort(context,"请输入密码");
                    return;
                }
                // Reached only when both fields are non-empty; every filled submission gets this
                // same toast.
                ToastUtil.showShort(context,"账户名或密码错误");
            }
        });
    }


    @Override
    public void initView() {
    }

    @Override
    public void getData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_illegal_commission;
    }

}
