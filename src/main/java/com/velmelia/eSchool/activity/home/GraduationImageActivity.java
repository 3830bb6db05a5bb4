/*
 * Shows graduation photos and a graduation proof page as two swipeable tabs. getData reads the
 * launch extras, passes type, study type and class id to the photo fragment, and fills the pager
 * with both fragments. It hides the tab row unless type is 1. The tab row and pager are kept in
 * step by listeners in both directions. A confirmed mail-service request posts to the server and,
 * on success, reloads the photo fragment. A result of 101 from another screen reloads it too. A
 * phone call can start at once when the permission check passes, or later from the permission
 * callback.
 */
package com.velmelia.eSchool.activity.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.GraduationPageAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.fragment.GraduationImageFragment;
import com.velmelia.eSchool.fragment.GraduationProveFragment;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.PhoneUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GraduationImageActivity extends BaseSkipActivity {


    @BindView(R.id.title_view)
    TitleView title_view;
    @BindView(R.id.tl_graduation_tab)
    TabLayout tl_graduation_tab;
    @BindView(R.id.vp_graduation_group)
    ViewPager vp_graduation_group;

    private String classID;
    private String phone;
    /**
     * Both ints default to 0 and are overwritten from the intent extras in getData, where a
     * missing extra also gives 0.
     */
    private int studyType = 0;
    private int type = 0;
    /**
     * These fields hold the pager's fragments so the reload paths below can reach the photo
     * fragment. They are assigned in getData, so they are null until it runs.
     */
    private GraduationImageFragment graduationImageFragment;
    private GraduationProveFragment graduationProveFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_graduation_image;
    }

    @Override
    public void initView() {

    }

    @Override
    public void getData() {
        type = getIntent().getIntExtra("type",0);
        studyType = getIntent().getIntExtra("studyType",0);
        classID = getIntent().getStringExtra("classID");
        boolean isProve = getIntent().getBooleanExtra("isProve", false);
        // Only type 1 shows the tab row. For any other type the row is gone, but both pages are
        // still added, so the proof page stays reachable by swiping.
        if (type!=1){
            tl_graduation_tab.setVisibility(View.GONE);
        }
        // Starts the title with an empty right action. showYouJiUpdate is what puts the
        // mail-service label and its click handler there.
        title_view.setRightText("");
        ArrayList<Fragment> fragments = new ArrayList<>();
        graduationImageFragment = new GraduationImageFragment();
        graduationImageFragment.setType(type);
        graduationImageFragment.setStudyType(studyType);
        graduationImageFragment.setClassID(classID);
        fragments.add(graduationImageFragment);
        graduationProveFragment = new GraduationProveFragment();
        fragments.add(graduationProveFragment);

        // The list order fixes the page indexes: 0 is the photo page and 1 is the proof page.
        GraduationPageAdapter mAdapter = new GraduationPageAdapter(getSupportFragmentManager(), fragments);
        vp_graduation_group.setAdapter(mAdapter);
        tl_graduation_tab.setupWithViewPager(vp_graduation_group);
        // When isProve is set, the pager jumps straight to index 1, the proof fragment, with no
        // scroll animation.
        if (isProve){
            vp_graduation_group.setCurrentItem(1, false);
        }

    }

    @Override
    protected void initListener() {
        // Tapping a tab scrolls the pager with animation, and the pager listener below moves the
        // tab indicator when the user swipes. Together they keep both views on the same index.
        tl_graduation_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_graduation_group.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vp_graduation_group.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_graduation_tab));
    }


    private void addPostServer() {
        // Success is judged by the JSON code field and not by the transport: only code 200 counts.
        // Any other code shows the server's msg text.
        HttpUtils.post(HttpConfig.getInstance().CREATE_POST, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                int code = jsonObject.optInt("code");
                if (code == 200) {
                    ToastUtil.showShort(context, "添加邮寄服务成功");
                    // The loading dialog is shown before the photo fragment reloads, so the list
                    // refreshes with the newly added mail service.
                    showLoadingDialog();
                    graduationImageFragment.loadData();
                } else {
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                // Shows the error text when one is given, and otherwise a fixed failure message.
                if (error != null) {
                    ToastUtil.showShort(context, error);
                } else {
                    ToastUtil.showShort(context, "添加邮寄服务失败");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the permission request was interrupted
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 3:
                    PhoneUtils.callPhone(context, phone);
                    break;
            }
        }
    }

    private View.OnClickListener callServiceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dials at once only when checkCallPhone returns true. Otherwise nothing is dialled
            // here, and the request-code-3 branch of onRequestPermissionsResult is the other path
            // that dials.
            if (PermissionUtils.checkCallPhone(context)) {
                PhoneUtils.callPhone(context, phone);
            }
        }
    };
    private void showYouJiUpdate() {
        title_view.setRightText("邮寄服务");
        // Each confirmed dialog sends one mail-service request, so tapping and confirming twice
        // posts twice.
        title_view.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                CommonDialog dialog = new CommonDialog(context, getString(R.string.dialog_huanzheng_youji));
                dialog.showCancel();
                dialog.setConfirmText("确认申请");
                dialog.show(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        addPostServer();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Request code 101 reloads the photo fragment.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    graduationImageFragment.loadData();
                    break;
            }
        }
    }
}
