/*
 * Shows a fixed guide screen: it only hands its layout resource to the base activity and leaves
 * the data, listener and view hooks empty.
 */
package com.velmelia.eSchool.activity.home;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;

public class AssessGuideActivity extends BaseSkipActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_assess_guide;
    }

    @Override
    public void getData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {

    }
}
