/*
 * Shows the safety-education usage guide layout and nothing else; it binds no views, sets no
 * listeners and loads no data.
 */
package com.velmelia.eSchool.activity.home;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;

/**
 *
 *安全教育使用说明
 *
 */
public class SafetyGuideActivity extends BaseSkipActivity {



    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety_guide;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void getData() {

    }
}
