/*
 * Shows a fixed guide screen: it only supplies its layout resource to the base activity, while the
 * view, data and listener hooks stay empty.
 */
package com.velmelia.eSchool.activity.home;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;

public class PostSuitedGuideActivity extends BaseSkipActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_suited_guide;
    }

    @Override
    public void initView() {

    }

    @Override
    public void getData() {

    }

    @Override
    protected void initListener() {

    }
}
