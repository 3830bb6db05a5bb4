/*
 * Shows two entry rows that each open TwoClassActivity through BaseSkipActivity's startActivity
 * overload, passing 8 for the reeducation row and 801 for the coach row. Row labels and
 * backgrounds are rewritten by loadData on every onResume. The views come from @BindView fields
 * filled by EnterTwoClassActivity_ViewBinding.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;

public class EnterTwoClassActivity extends BaseSkipActivity {

    @BindView(R.id.ll_aut_reeducation)
    LinearLayout ll_aut_reeducation;
    @BindView(R.id.tv_aut_reeducation_status)
    TextView tv_aut_reeducation_status;
    @BindView(R.id.ll_aut_coach)
    LinearLayout ll_aut_coach;
    @BindView(R.id.tv_aut_coach_status)
    TextView tv_aut_coach_status;
    @BindView(R.id.tv_reeducation_title)
    TextView tv_reeducation_title;
    @BindView(R.id.tv_coach_title)
    TextView tv_coach_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_two_class;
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

    /**
     * Clicks come from the ll_group_* rows, not from the bound ll_aut_* layouts; any other id
     * falls through the switch with no effect.
     */
    @OnClick({R.id.ll_group_reeducation, R.id.ll_group_coach})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_group_reeducation:
                startActivity(8, TwoClassActivity.class);
                break;
            case R.id.ll_group_coach:
                startActivity(801, TwoClassActivity.class);
                break;
        }
    }

    /**
     * Runs on each resume, so the fixed texts and backgrounds are reapplied every time the screen
     * returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {

        tv_aut_reeducation_status.setText("两类人员-考前习题");
        ll_aut_reeducation.setBackgroundResource(R.mipmap.icon_aut_back_orange);

        tv_aut_coach_status.setText("两类人员-继续教育");
        ll_aut_coach.setBackgroundResource(R.mipmap.icon_aut_back_blue);

        // Both titles are emptied, so only the status labels carry text.
        tv_reeducation_title.setText("");
        tv_coach_title.setText("");
    }
}
