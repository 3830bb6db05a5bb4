/*
 * Shows the installed version name and, when the button is pressed, runs a version check through
 * UpdateVersionUtil.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.util.UpdateVersionUtil;
import com.velmelia.eSchool.view.TitleView;

/**
 * 版本更新：显示当前版本，检查更新（VERSION_INFO，由 UpdateVersionUtil 比较并提示下载）。
 */
public class VersionActivity extends BaseSkipActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version;
    }

    @Override
    public void initView() {
        TitleView title_view = findViewById(R.id.title_view);
        title_view.setCenterText("版本更新");
        TextView tv_version_name = findViewById(R.id.tv_version_name);
        // The "V" is added here, so a version name "2.3.1" is shown as "当前版本：V2.3.1".
        tv_version_name.setText("当前版本：V" + Tool.getInstance().getAppVersionName(context));
    }

    @Override
    protected void initListener() {
        // A new UpdateVersionUtil is created on every press, so each tap starts its own check.
        findViewById(R.id.bt_version_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有监听时，已是最新版本会提示
                new UpdateVersionUtil(context, null).checkVersion();
            }
        });
    }
}
