/*
 * Builds the "mine" tab: it shows the logged-in phone number or a login prompt, shows or hides a
 * table row by the session's "isFru" flag, and routes each entry tap to its screen. Login state is
 * read each time from the application session's "user_id" key, and an empty value sends most taps
 * to LoginActivity instead. onResume and onHiddenChanged call getUserData, whose reply sets
 * isStudent and may show the unread badge before calling refreshView. View fields are bound in
 * onCreateView and released in onDestroyView, so they are usable only between those two calls.
 */
package com.velmelia.eSchool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.PostSuitedOldActivity;
import com.velmelia.eSchool.activity.mine.CertificateActivity;
import com.velmelia.eSchool.activity.mine.CheckOrderManageActivity;
import com.velmelia.eSchool.activity.mine.CurriculumActivity;
import com.velmelia.eSchool.activity.mine.EvaListActivity;
import com.velmelia.eSchool.activity.mine.IssueAndOpinionActivity;
import com.velmelia.eSchool.activity.mine.LiveListActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.MineCheckOrderActivity;
import com.velmelia.eSchool.activity.mine.MineOrderActivity;
import com.velmelia.eSchool.activity.more.RefuelOrderActivity;
import com.velmelia.eSchool.activity.mine.MyNewsActivity;
import com.velmelia.eSchool.activity.mine.NoviceGuidenceActivity;
import com.velmelia.eSchool.activity.mine.SettingsActivity;
import com.velmelia.eSchool.activity.mine.StudentAutListActivity;
import com.velmelia.eSchool.activity.mine.VehicleManageActivity;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.dialog.ShareDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.PhoneUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleView;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MineFragment extends BaseSkipFragment {

    /**
     * Holds the instance handed out by getInstance; it is written nowhere else, so once created
     * the same fragment object is returned for the life of the process.
     */
    private static MineFragment mineFragment;
    /**
     * Request code used when opening SettingsActivity from either the title's right button or the
     * setup icon; onActivityResult does not compare it, so any OK result refreshes the view.
     */
    private static final int REQUEST_SETUP = 2;
    private static final int REQUEST_UPDATE_MOBILE = 3;
    /**
     * isStudent is set from the server's "isAuditPass" and decides where the order entry leads; it
     * starts false, so a logged-in user who taps orders before the first reply arrives is sent to
     * the student form.
     */
    private boolean isStudent = false, canApplyCard = false;

    @BindView(R.id.title_mine)
    TitleView title_mine;
    @BindView(R.id.tv_mine_name)
    TextView tv_mine_name;
    @BindView(R.id.tv_mine_login)
    TextView tv_mine_login;
    @BindView(R.id.tv_mine_novice_guidence)
    TextView tv_mine_novice_guidence;
    @BindView(R.id.tv_mine_check_order)
    TextView tv_mine_check_order;
    @BindView(R.id.tv_refuel_order)
    TextView tv_refuel_order;
    @BindView(R.id.tv_mine_post_suited)
    TextView tv_mine_post_suited;
    @BindView(R.id.v_mine_post_suited_line)
    View v_mine_post_suited_line;
    @BindView(R.id.tv_placeholder)
    TextView tv_placeholder;
    @BindView(R.id.tv_mine_certificate)
    TextView tv_mine_certificate;
    @BindView(R.id.tr_mine_03)
    TableRow tr_mine_03;

    @BindView(R.id.iv_mine_news_hint)
    View iv_mine_news_hint;
    Unbinder unbinder;

    /**
     * Lazily creates the single instance with double-checked locking: the outer null test skips
     * the class lock once the instance exists, and the inner test stops two threads that both saw
     * null from each creating a fragment.
     */
    public static MineFragment getInstance() {
        if (mineFragment == null) {
            synchronized (MineFragment.class) {
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
            }
        }
        return mineFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view; binding is done on that returned view so the @BindView
        // fields point into this fragment's layout, and the Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View setView() {
        // Inflated with no parent, so no container's layout params are applied to the root at this
        // point.
        return LayoutInflater.from(activity).inflate(R.layout.fragment_mine, null);
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields and listeners before the base teardown runs.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void initView() {
        refreshView();
    }

    /**
     * Re-derives visibility from the session: a missing user_id hides the unread badge, and
     * "isFru" equal to "1" shows the third table row with the check-order entry while keeping the
     * placeholder invisible, otherwise the whole row is gone. It runs from initView, after an OK
     * activity result and after each successful user-data reply.
     */
    private void refreshView(){
        // An empty user_id means logged out; the badge is hidden here because getUserData, the
        // only place that shows it, is called only when a user id is present.
        if (TextUtils.isEmpty(CEApplication.instance.getSession().get("user_id", ""))) {
            canApplyCard = false;
            iv_mine_news_hint.setVisibility(View.GONE);
        }
        // Only the exact string "1" counts: a stored "0", a stored "true" or a missing key
        // (default "0") all give false and hide the row.
        boolean isFru=TextUtils.equals("1", CEApplication.instance.getSession().get("isFru","0"));
        if(isFru){
            tr_mine_03.setVisibility(View.VISIBLE);
            if(isFru){
                tv_mine_check_order.setVisibility(View.VISIBLE);
                tv_placeholder.setVisibility(View.INVISIBLE);
            }else{
                tv_mine_check_order.setVisibility(View.GONE);
                tv_placeholder.setVisibility(View.INVISIBLE);
            }
        }else{
            tr_mine_03.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Returning from hidden through show/hide does not trigger onResume, so user data is
        // re-fetched here when a user is logged in.
        if (!hidden && Tool.getInstance().isNotEmpty(CEApplication.instance.getSession().get("user_id", ""))) {
            getUserData();
        }
    }

    @Override
    public void getData() {
    }

    @Override
    public void setData() {
        // The title bar's right button and the iv_mine_setup icon both open settings with the same
        // request code.
        title_mine.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                startActivityForResult(SettingsActivity.class, REQUEST_SETUP);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens leave the view as it is; since the request code is not checked, an OK
        // result from the login screen (request code 1) also triggers refreshView.
        if (resultCode != Activity.RESULT_OK) return;
        refreshView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume chooses between the formatted phone number, taken from the session's
        // "username" through PhoneUtils.formatPhoneNumber, and the login prompt, and fetches user
        // data when logged in.
        if (Tool.getInstance().isNotEmpty(CEApplication.instance.getSession().get("user_id", ""))) {
            tv_mine_name.setVisibility(View.VISIBLE);
            String number = PhoneUtils.formatPhoneNumber(CEApplication.instance.getSession().get("username", ""));
            tv_mine_name.setText(number);
            tv_mine_login.setVisibility(View.GONE);
            getUserData();
        } else {
            tv_mine_name.setVisibility(View.GONE);
            tv_mine_login.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * One handler for all bound entries. user_id is read fresh on each tap, so a login finished
     * elsewhere takes effect on the next tap; account entries send a logged-out user to
     * LoginActivity with request code 1, while settings, novice guide, share and FAQ open without
     * that check.
     */
    @OnClick({R.id.tv_mine_vehicle_check, R.id.tv_mine_check_order, R.id.tv_refuel_order, R.id.tv_mine_novice_guidence, R.id.tv_mine_certificate,
            R.id.tv_mine_login, R.id.tv_mine_student_info, R.id.tv_mine_curriculum, R.id.tv_mine_order, R.id.tv_mine_cur_eva,
            R.id.tv_mine_eva, R.id.tv_mine_feedback, R.id.tv_mine_post_suited, R.id.tv_mine_faq, R.id.tv_mine_my_news, R.id.tv_mine_live,
            R.id.iv_mine_setup, R.id.iv_mine_news,R.id.tv_mine_vehicle,R.id.tv_mine_share, R.id.iv_mine_icon})
    public void onClick(View view) {
        String userId = CEApplication.instance.getSession().get("user_id", "");
        switch (view.getId()) {
            case R.id.iv_mine_setup:
                startActivityForResult(SettingsActivity.class, REQUEST_SETUP);
                break;
            case R.id.iv_mine_news:      //我的消息
            case R.id.tv_mine_my_news:   //我的消息
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class,1);
                } else {
                    // Opening messages clears the badge locally; it comes back only when a later
                    // getUserData sees unreadMsg above zero.
                    iv_mine_news_hint.setVisibility(View.GONE);
                    startActivity(MyNewsActivity.class);
                }
                break;
            case R.id.tv_mine_check_order:
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class,1);
                } else {
                    startActivity(CheckOrderManageActivity.class);
                }
                break;
            case R.id.tv_refuel_order: //加油卡订单
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class,1);
                } else {
                    startActivity(RefuelOrderActivity.class);
                }
                break;
            case R.id.tv_mine_novice_guidence: //新手指导
                startActivity(NoviceGuidenceActivity.class);
                break;
            case R.id.tv_mine_vehicle_check: //车辆检测
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class,1);
                } else {
                   startActivity(MineCheckOrderActivity.class);
                }
                break;
            case R.id.tv_mine_certificate: //我的证件
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class,1);
                } else {
                    startActivity(CertificateActivity.class);
                }
                break;
            case R.id.tv_mine_login:
                startActivityForResult(LoginActivity.class,1);
                break;
            case R.id.tv_mine_student_info:
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class,1);
                } else {
                    startActivity(StudentAutListActivity.class);
                }
                break;
            case R.id.tv_mine_curriculum:
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class,1);
                } else {
                    startActivity(CurriculumActivity.class);
                }
                break;

            case R.id.tv_mine_order:
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class,1);
                } else {
                    // isStudent reflects the last user-data reply; when false the user is taken to
                    // the student info list with a toast asking them to fill in student details
                    // first.
                    if (!isStudent) {
                        startActivity(StudentAutListActivity.class);
                        ToastUtil.showShort(activity, "请先填写学员信息");
                    } else {
                        startActivity(MineOrderActivity.class);
                    }
                }
                break;
            case R.id.tv_mine_cur_eva:
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class,1);
                } else {
                    // The two evaluation entries differ only in the number passed with
                    // EvaListActivity: 2 here and 1 for tv_mine_eva.
                    startActivity(2, EvaListActivity.class);
                }
                break;
            case R.id.tv_mine_eva:
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class,1);
                } else {
                    startActivity(1, EvaListActivity.class);
                }
                break;
            case R.id.tv_mine_post_suited:  //岗前适应
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class,1);
                } else {
                   startActivity(PostSuitedOldActivity.class);
                }
                break;
            case R.id.tv_mine_share:  //分享app
                // The share dialog takes its link from HttpConfig's SHARE_APP and its text from
                // the shareapp string resource.
                new ShareDialog(activity, HttpConfig.getInstance().SHARE_APP, getString(R.string.shareapp)).show();
                break;
            case R.id.tv_mine_faq:  //常见问题回答
                startActivity(IssueAndOpinionActivity.class);
                break;
            case R.id.tv_mine_live: //直播
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class,1);
                } else {
                    startActivity(LiveListActivity.class);
                }
                break;
            case R.id.tv_mine_vehicle: //车辆管理
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class,1);
                } else {
                    startActivity(VehicleManageActivity.class);
                }
                break;
        }
    }

    /**
     * GETs the USER_DATA endpoint with the tag "USER_DATA". On code 200 it copies data.isAuditPass
     * into isStudent, shows the badge when data.unreadMsg is above zero, then calls refreshView;
     * any other code changes nothing. Errors with text appear as a short toast, and a null error
     * is ignored.
     */
    private void getUserData() {
        HttpUtils.get(HttpConfig.getInstance().USER_DATA, "USER_DATA", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    JSONObject data = response.optJSONObject("data");
                    isStudent = data.optBoolean("isAuditPass");
                    // The badge is only shown here, never hidden: unreadMsg 3 shows it, while 0
                    // leaves whatever state it already had.
                    if (data.optInt("unreadMsg") > 0) {
                        iv_mine_news_hint.setVisibility(View.VISIBLE);
                    }
                    refreshView();
                }
            }

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(activity, error);
                }
            }
        });
    }
}
