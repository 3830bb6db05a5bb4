package com.velmelia.eSchool.activity.more;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.util.Tool;

/**
 * VIP购买会员
 */
public class VipBuyActivity extends BaseSkipActivity {

    @BindView(R.id.fl_group)
    FrameLayout fl_group;

    @Override
    public void initView() {
        // Uses the same system_bar status bar colour as VipDetailsActivity.
        Tool.getInstance().initStateBar(this, R.color.system_bar);
        getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public void getData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_buy;
    }
}
