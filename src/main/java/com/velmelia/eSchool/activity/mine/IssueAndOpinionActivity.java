/*
 * Feedback screen with two tabs sharing one container: an issue fragment shown at start, and an
 * opinion fragment that requires a logged-in user. initView adds the issue fragment and marks its
 * tab as selected. Taps on the tab rows go through switchFragment, which restyles both tab labels
 * and replaces the container's fragment. The title bar's service button opens a dialog whose
 * confirm opens the phone dialer, either at once when PermissionUtils.checkCallPhone returns true,
 * or later from onRequestPermissionsResult after the permission is granted.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseFragment;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.fragment.IssueFragment;
import com.velmelia.eSchool.fragment.OpinionFragment;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.view.TitleView;

/**
 * describe:问题反馈界面
 */

public class IssueAndOpinionActivity extends BaseSkipActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_problem_issue)
    TextView tv_problem_issue;
    @BindView(R.id.fl_problem_group)
    FrameLayout fl_problem_group;
    @BindView(R.id.tv_problem_opinion)
    TextView tv_problem_opinion;

    /**
     * Both fragments are created once in initView and reused on every switch.
     */
    private IssueFragment issueFragment;
    private OpinionFragment opinionFragment;
    private FragmentManager fm;
    /**
     * Label of the highlighted tab; it starts as the issue tab, and switchFragment compares
     * against it to ignore taps on the tab already shown.
     */
    private TextView selectView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_and_opinion;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        titleView.showRightLayout(true, R.mipmap.customerservice, "客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = new CommonDialog(context, R.string.server_work_time);
                dialog.setTitle("温馨提示");
                dialog.setConfirmText("拨打电话");
                dialog.showCancel();
                dialog.show(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // When this returns false, dialing is left to onRequestPermissionsResult.
                        if(PermissionUtils.checkCallPhone(context)){
                            toCall();
                        }
                    }
                });
            }
        });

        //初始化Fragment
        issueFragment = new IssueFragment();
        opinionFragment = new OpinionFragment();
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_problem_group,issueFragment);
        // No back stack entry is added, so Back leaves the screen instead of undoing a tab switch.
        ft.commit();
        selectView = tv_problem_issue;
    }

    @Override
    public void getData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only when the first result is granted and the request code is 0x003; a denial or
        // any other code does nothing.
        if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (requestCode == 0x003)) {
            toCall();
        }
    }

    private void toCall() {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02012345678"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick({R.id.tr_problem_issue,R.id.tr_problem_opinion})
    public void onClick(View v) {
        // Read on every tap, with an empty default meaning not logged in; only the opinion branch
        // uses it.
        String userId = CEApplication.instance.getSession().get("user_id", "");
        switch (v.getId()) {
            case R.id.tr_problem_issue:
                switchFragment(tv_problem_issue,issueFragment);
                break;
            case R.id.tr_problem_opinion:
                //点击意见反馈之前需要判断是否登录
                if (TextUtils.isEmpty(userId)) {
                    //未登录跳转到登录界面
                    startActivity(new Intent(this,LoginActivity.class));
                }else {
                    //已经登录跳转到意见反馈填写界面
                    switchFragment(tv_problem_opinion,opinionFragment);
                }
                break;

        }
    }

    /**
     * 切换Fragment
     * @param textView 跳转Fragment对应的顶部选项卡的选项
     * @param fragment 需要跳转的Fragment对象
     */
    private void switchFragment(TextView textView, BaseFragment fragment){
        // For example, tapping the issue tab right after start returns here, because selectView is
        // already tv_problem_issue.
        if(selectView == textView){
            //跳转的选项中已经是选中模式
            return;
        }
        textView.setBackgroundResource(R.drawable.shape_underline_green);
        textView.setTextColor(getResources().getColor(R.color.text_green));
        // Resource 0 removes the underline background from the tab being deselected.
        selectView.setBackgroundResource(0);
        selectView.setTextColor(getResources().getColor(R.color.text_black));
        selectView = textView;

        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace swaps out whichever fragment is in the container, so at most one tab's fragment
        // is attached.
        ft.replace(R.id.fl_problem_group,fragment);
        ft.commit();

    }
}
