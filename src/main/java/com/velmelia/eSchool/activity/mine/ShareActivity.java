/*
 * Shows the activity_share layout with no listeners, view setup or data loading; every
 * BaseSkipActivity hook besides getLayoutId is left empty.
 */
package com.velmelia.eSchool.activity.mine;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;

/**
 * Description: 分享
 */
public class ShareActivity extends BaseSkipActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void getData() {

    }
}
