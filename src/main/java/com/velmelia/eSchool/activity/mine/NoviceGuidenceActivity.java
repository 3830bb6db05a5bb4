/*
 * Shows a fixed guide screen whose content comes from its layout. The only setup is passing the
 * system_bar color to Tool's status-bar setup.
 */
package com.velmelia.eSchool.activity.mine;

import android.widget.ImageView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.util.Tool;

public class NoviceGuidenceActivity extends BaseSkipActivity {

    @BindView(R.id.iv_novice)
    ImageView ivNovice;

    @Override
    public void initView() {
        Tool
                .getInstance()
                .initStateBar(this, R.color.system_bar);
    }

    @Override
    public void getData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novice_guidence;
    }

    @Override
    protected void initListener() {
    }

}
