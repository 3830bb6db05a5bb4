/*
 * Full-screen host for MoreFragment inside fl_group. A successful purchase in the fragment is
 * passed back to the opener as RESULT_OK, and then the screen closes.
 */
package com.velmelia.eSchool.activity.more;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.fragment.MoreFragment;
import com.velmelia.eSchool.util.Tool;

/**
 * VIP购买会员
 */
public class VipBuyActivity extends BaseSkipActivity {

    @BindView(R.id.fl_group)
    FrameLayout fl_group;

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(this, R.color.system_bar);
        // Hosts the package list; a package bought there is handed back to the opener.
        MoreFragment moreFragment = new MoreFragment();
        moreFragment.setOnPayListener(new MoreFragment.OnPayListener() {
            @Override
            public void onSucceed() {
                // No data intent is attached, so the opener only learns that a payment went
                // through.
                setResult(RESULT_OK);
                finish();
            }
        });
        // commitAllowingStateLoss lets the add go ahead even if the activity state was already
        // saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_group, moreFragment).commitAllowingStateLoss();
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
