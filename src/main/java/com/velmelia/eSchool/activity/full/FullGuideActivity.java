/*
 * Shows the activity_full_guide layout, with no views, data, or listeners of its own.
 */
package com.velmelia.eSchool.activity.full;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;

public class FullGuideActivity extends BaseSkipActivity {
    @Override
    public void initView() {
    }

    @Override
    public void getData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_guide;
    }

    @Override
    protected void initListener() {

    }
}
