/*
 * Shows the app name with the installed version name, and opens two PDF documents from their text
 * links. Both links go to PDFViewActivity, each with a different int argument.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.PDFViewActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleView;

/**
 * 关于我们：应用名、版本和简介，可查看用户协议（PDFViewActivity 444）和隐私政策（333）。
 */
public class AboutUsActivity extends BaseSkipActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        TitleView title_view = findViewById(R.id.title_view);
        title_view.setCenterText("关于我们");
        TextView tv_about_version = findViewById(R.id.tv_about_version);
        // The version text is built at runtime from the installed package's version name, after
        // the app name and " V".
        tv_about_version.setText(getString(R.string.app_name) + " V" + Tool.getInstance().getAppVersionName(context));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_about_agreement).setOnClickListener(this);
        findViewById(R.id.tv_about_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through and do nothing.
        if (v.getId() == R.id.tv_about_agreement) {
            startActivity(444, PDFViewActivity.class);
        } else if (v.getId() == R.id.tv_about_privacy) {
            startActivity(333, PDFViewActivity.class);
        }
    }
}
