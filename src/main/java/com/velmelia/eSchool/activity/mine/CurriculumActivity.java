/*
 * Shows two fragment pages in a ViewPager under a TabLayout. Page 0 is a CurriculumAllFragment
 * given the intent's "type" extra, and page 1 is a CurriculumListFragment given type 1. initView
 * builds the adapter, getData attaches the tabs to the pager and opens page 1 when an order id is
 * passed, and initListener keeps tab selection and the current page in step in both directions.
 */
package com.velmelia.eSchool.activity.mine;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.CurriculumPageAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.fragment.CurriculumAllFragment;
import com.velmelia.eSchool.fragment.CurriculumListFragment;

import java.util.ArrayList;

public class CurriculumActivity extends BaseSkipActivity {

    @BindView(R.id.tl_curriculum_tab)
    TabLayout tl_curriculum_tab;
    @BindView(R.id.vp_curriculum_group)
    ViewPager vp_curriculum_group;

    private CurriculumAllFragment allFragment;
    private CurriculumListFragment haveFragment;

    @Override
    public void initView() {
        ArrayList<Fragment> list = new ArrayList<>();
        // The type defaults to -1 when the intent carries no "type" extra.
        allFragment = new CurriculumAllFragment().setType(getIntent().getIntExtra("type", -1));
        haveFragment = new CurriculumListFragment().setType(1);
        list.add(allFragment);
        list.add(haveFragment);
        CurriculumPageAdapter adapter = new CurriculumPageAdapter(getSupportFragmentManager(), list);
        vp_curriculum_group.setAdapter(adapter);
    }

    @Override
    public void getData() {
        String order_id = getIntent().getStringExtra("order_id");
        // The tabs are created from the pager's adapter, so this relies on initView having set
        // that adapter already.
        tl_curriculum_tab.setupWithViewPager(vp_curriculum_group);
        // Any non-empty order_id opens the second page with a smooth scroll. The id itself is not
        // used here.
        if (!TextUtils.isEmpty(order_id))
            vp_curriculum_group.setCurrentItem(1, true);
    }

    @Override
    protected void initListener() {
        // Selecting a tab moves the pager to the page at the same position, with animation.
        tl_curriculum_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_curriculum_group.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Swiping the pager updates the selected tab. Together with the listener above, this keeps
        // both widgets showing the same position.
        vp_curriculum_group.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_curriculum_tab));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculum;
    }
}
