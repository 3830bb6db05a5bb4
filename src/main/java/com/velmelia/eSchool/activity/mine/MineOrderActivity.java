/*
 * Hosts four MineOrderListFragment pages in a ViewPager with a TabLayout kept in step with it.
 * initView builds the pages with types 0, 2, 1 and 3 in tab order and sets the adapter, getData
 * links the tabs to the pager, and initListener syncs tab selection and page swipes both ways.
 */
package com.velmelia.eSchool.activity.mine;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.MineOrderPageAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.fragment.MineOrderListFragment;

import java.util.ArrayList;

public class MineOrderActivity extends BaseSkipActivity {

    @BindView(R.id.tl_mine_order_tab) TabLayout tl_mine_order_tab;
    @BindView(R.id.vp_mine_order_group) ViewPager vp_mine_order_group;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    public void initView() {
        ArrayList<Fragment> list = new ArrayList<>();
        // The type values are not in numeric order: the tab at index 1 gets type 2 and the tab at
        // index 2 gets type 1.
        list.add(new MineOrderListFragment().setType(0));
        list.add(new MineOrderListFragment().setType(2));
        list.add(new MineOrderListFragment().setType(1));
        list.add(new MineOrderListFragment().setType(3));
        MineOrderPageAdapter pageAdapter = new MineOrderPageAdapter(getSupportFragmentManager(), list);
        vp_mine_order_group.setAdapter(pageAdapter);
    }

    @Override
    public void getData() {
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter set in
        // initView must already be in place.
        tl_mine_order_tab.setupWithViewPager(vp_mine_order_group);
    }

    @Override
    protected void initListener() {
        tl_mine_order_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //点击顶部选项卡的时候viewPage选中对应的页面
                vp_mine_order_group.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Swiping pages selects the matching tab, the reverse of the tab listener above.
        vp_mine_order_group.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_mine_order_tab));
    }
}
