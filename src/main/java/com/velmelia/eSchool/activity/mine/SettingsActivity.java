/*
 * Runs a settings screen that adapts to whether the session holds a user id. initView hides the
 * URL, ad-type, face, answer and video rows and wires the ad toggle, which keeps the isOpenAd
 * field and the preference of the same key in step. getData hides the mobile, password,
 * cancellation and logout entries when no user id is stored. Taps on the six @OnClick views arrive
 * through the binding class and are dispatched by view id to other screens, to a confirmation
 * dialog for logout, or back through onActivityResult, which closes this screen after a successful
 * account cancellation.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.TypeBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.SelectListDialog;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.util.BroadcastManager;
import com.velmelia.eSchool.util.SharedPreferencesUtils;

import java.util.ArrayList;

/**
 * Description: 设置
 */
public class SettingsActivity extends BaseSkipActivity {

    /**
     * Request codes handed to startActivityForResult; onActivityResult acts only on
     * REQUEST_CANCELLATION with RESULT_OK, so results for the other two codes go only to the
     * superclass.
     */
    private static final int REQUEST_CANCELLATION = 3;
    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_UPDATE_MOBILE = 4;

    @BindView(R.id.tv_mine_update_mobile)
    TextView tv_mine_update_mobile;

    @BindView(R.id.tv_mine_update_pwd)
    TextView tv_mine_update_pwd;

    @BindView(R.id.tr_url)
    TableRow tr_url;

    @BindView(R.id.tv_url)
    TextView tv_url;

    @BindView(R.id.tr_ad)
    TableRow tr_ad;

    @BindView(R.id.tv_ad)
    TextView tv_ad;

    @BindView(R.id.tr_face)
    TableRow tr_face;

    @BindView(R.id.tv_face)
    TextView tv_face;

    @BindView(R.id.tv_cancellation)
    TextView tv_cancellation;

    @BindView(R.id.tr_show_answer)
    TableRow tr_show_answer;

    @BindView(R.id.iv_show_answer)
    ImageView iv_show_answer;

    @BindView(R.id.tr_cc_video)
    TableRow tr_cc_video;

    @BindView(R.id.iv_cc_video)
    ImageView iv_cc_video;

    @BindView(R.id.tr_show_ad)
    TableRow tr_show_ad;

    @BindView(R.id.iv_show_ad)
    ImageView iv_show_ad;

    @BindView(R.id.btn_setting_exit)
    Button btn_setting_exit;

    private boolean isCCVideo;
    /**
     * In-memory copy of the isOpenAd preference, loaded in initView and flipped on each tap of the
     * ad row; the icon is redrawn from it after every change.
     */
    private boolean isOpenAd;
    private boolean isShowAnswer;

    /**
     * Layout whose ids the binding class looks up with findRequiredView; removing any bound id
     * from it makes binding throw.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void initView() {
        // These rows are always hidden here, yet their views are still bound, so their ids must
        // stay in the layout.
        tr_url.setVisibility(View.GONE);
        tr_ad.setVisibility(View.GONE);
        tr_face.setVisibility(View.GONE);
        tr_show_answer.setVisibility(View.GONE);
        tr_cc_video.setVisibility(View.GONE);

        // Defaults to true when the key was never written, so a first launch shows the
        // question_right icon with ads on.
        isOpenAd = SharedPreferencesUtils.get("isOpenAd", true);
        iv_show_ad.setImageResource(isOpenAd ? R.mipmap.question_right : R.mipmap.round_b);
        tr_show_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip, redraw, then persist: e.g. true becomes false, the icon switches to
                // round_b and false is stored, so the next initView reads back the same state.
                isOpenAd = !isOpenAd;

                iv_show_ad.setImageResource(isOpenAd ? R.mipmap.question_right : R.mipmap.round_b);
                SharedPreferencesUtils.put("isOpenAd", isOpenAd);
            }
        });
    }

    private String getFaceText() {
        int faceSetting = SharedPreferencesUtils.get("faceSetting", -1);
        String txt = "默认";
        switch (faceSetting) {
            case 0:
                txt = "不识别";
                break;
            case 1:
                txt = "拍照";
                break;
            case 2:
                txt = "活体检测";
                break;
            case -1:
            default:
                txt = "默认";
                break;
        }
        return txt;
    }

    private void setCCVideoImage(boolean isCCVideo) {
        iv_cc_video.setImageResource(isCCVideo ? R.mipmap.question_right : R.mipmap.round_b);
    }

    private void setShowAnswerImage(boolean isShowAnswer) {
        iv_show_answer.setImageResource(isShowAnswer ? R.mipmap.question_right : R.mipmap.round_b);
    }

    private void showSelectADDialog() {
        ArrayList<TypeBean> typeBeans = new ArrayList<>();
        typeBeans.add(new TypeBean(0, "无指定"));
        typeBeans.add(new TypeBean(1, "倍孜"));
        typeBeans.add(new TypeBean(2, "艾迪墨博"));

        TypeBean checkbox = new TypeBean(HttpConfig.getInstance().getIP());
        SelectListDialog dialog = new SelectListDialog(context, typeBeans, checkbox);
        dialog.show(new SelectListDialog.OnSelectListener() {
            @Override
            public void onSelect(int index, TypeBean checkbox) {
                SharedPreferencesUtils.put("ADTypeDebug", checkbox.getIndex());

                tv_ad.setText(checkbox.getName());
            }
        });
    }

    private void showSelectUrlDialog() {
        ArrayList<TypeBean> typeBeans = new ArrayList<>();
        typeBeans.add(new TypeBean("http://203.0.113.10:10008/"));
        typeBeans.add(new TypeBean("http://192.168.0.128:10008/"));
        typeBeans.add(new TypeBean("https://api.service.example/"));

        TypeBean checkbox = new TypeBean(HttpConfig.getInstance().getIP());
        SelectListDialog dialog = new SelectListDialog(context, typeBeans, checkbox);
        dialog.show(new SelectListDialog.OnSelectListener() {
            @Override
            public void onSelect(int index, TypeBean checkbox) {
                CEApplication.instance.getSession().set("test_url", checkbox.getName());

                HttpConfig.setIP(checkbox.getName());
                tv_url.setText(checkbox.getName());
            }
        });
    }

    private void showSelectFaceDialog() {
        ArrayList<TypeBean> typeBeans = new ArrayList<>();
        typeBeans.add(new TypeBean(-1, "默认"));
        typeBeans.add(new TypeBean(1, "拍照"));
        typeBeans.add(new TypeBean(2, "活体检测"));

        TypeBean checkbox = new TypeBean(tv_face.getText().toString());
        SelectListDialog dialog = new SelectListDialog(context, typeBeans, checkbox);
        dialog.show(new SelectListDialog.OnSelectListener() {
            @Override
            public void onSelect(int index, TypeBean checkbox) {
                SharedPreferencesUtils.put("faceSetting", checkbox.getIndex());

                tv_face.setText(checkbox.getName());
            }
        });
    }

    @Override
    public void getData() {
        // The empty-string default makes a missing key and a stored empty id both count as logged
        // out.
        String userId = CEApplication.instance.getSession().get("user_id", "");
        if (TextUtils.isEmpty(userId)) {
            tv_mine_update_mobile.setVisibility(View.GONE);
            tv_mine_update_pwd.setVisibility(View.GONE);
            btn_setting_exit.setVisibility(View.GONE);
            tv_cancellation.setVisibility(View.GONE);
        }
    }

    /**
     * The ad row is not in this list; its taps go to the listener set in initView instead.
     */
    @OnClick({R.id.btn_setting_versions, R.id.btn_setting_info, R.id.btn_setting_exit, R.id.tv_cancellation, R.id.tv_mine_update_pwd, R.id.tv_mine_update_mobile})
    public void onClick(View v) {
        // Read on each tap rather than taken from getData, so the login check reflects the session
        // at the moment of the click.
        String userId = CEApplication.instance.getSession().get("user_id", "");
        switch (v.getId()) {
            // 修改密码
            case R.id.tv_mine_update_pwd:
                if (TextUtils.isEmpty(userId)) {
                    // Without a user id the password change goes to login first; onActivityResult
                    // here takes no action for REQUEST_LOGIN, so the user has to tap again after
                    // logging in.
                    startActivityForResult(LoginActivity.class, REQUEST_LOGIN);
                } else {
                    startActivity(UpdatePwdActivity.class);
                }
                break;

            // 修改手机号
            case R.id.tv_mine_update_mobile:
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class, REQUEST_LOGIN);
                } else {
                    startActivityForResult(UpdateMobileActivity.class, REQUEST_UPDATE_MOBILE);
                }
                break;

            // 版本更新
            case R.id.btn_setting_versions:
                startActivity(new Intent(this, VersionActivity.class));
                break;

            // 关于我们
            case R.id.btn_setting_info:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;

            // 注销
            case R.id.tv_cancellation:
                // If the cancellation screen returns RESULT_OK, onActivityResult finishes this
                // activity too; no login check is made because getData hides this entry when no
                // user id is stored.
                startActivityForResult(CancellationAccountsActivity.class, REQUEST_CANCELLATION);
                break;

            // 退出当前登陆账号
            case R.id.btn_setting_exit:
                // Nothing changes until the user confirms; only the confirm callback sets the
                // result and logs out, so without confirming the session stays as it is.
                CommonDialog dialog = new CommonDialog(context, "是否确定退出当前账号");
                dialog.showCancel();
                dialog.show(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Set before exit() calls finish(), so the caller receives RESULT_OK for
                        // this screen.
                        setResult(RESULT_OK);
                        exit();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancellation that did not return RESULT_OK, or any other
        // request code, leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CANCELLATION) {
            finish();
        }
    }

    /**
     * 清空登录信息
     */
    private void exit() {
        // 发送退出通知
        BroadcastManager.sendBroadcast("com.android.user.login");

        // 当前页面退出
        CEApplication.instance.logout();
        // Only reached from the logout confirmation, which has already called setResult(RESULT_OK)
        // before this finish.
        finish();
    }

}
