/*
 * 验车管理: shows inspection orders in five pager pages, one list fragment per status filter, each
 * linked to a tab. Tabs and pager are kept in sync in both directions. A header shows the selected
 * tab's label and order count. Counts come two ways: pulled from the fragment with getTotal when a
 * tab is selected, and pushed by fragments through onShowTotalListener. A pushed count is shown
 * only if it comes from the currently selected fragment.
 */
package com.velmelia.eSchool.activity.mine;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.CheckOrderManagePageAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.fragment.CheckOrderListFragment;

import java.util.ArrayList;

/**
 * 验车管理
 */
public class CheckOrderManageActivity extends BaseSkipActivity {

    /**
     * One fragment per tab, in tab order. selectFragment tracks which one the header count belongs
     * to.
     */
    private CheckOrderListFragment allFragment;
    private CheckOrderListFragment waitFragment;
    private CheckOrderListFragment disposeFragment;
    private CheckOrderListFragment completeFragment;
    private CheckOrderListFragment closeFragment;
    private CheckOrderListFragment selectFragment;

    @BindView(R.id.tl_order_manage_tab)
    TabLayout tl_order_manage_tab;

    @BindView(R.id.vp_order_manage_group)
    ViewPager vp_order_manage_group;

    @BindView(R.id.tv_total_tag)
    TextView tv_total_tag;

    @BindView(R.id.tv_total)
    TextView tv_total;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_order_manage;
    }

    @Override
    public void initView() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Type 0 is the unfiltered list. The other types reuse order status codes, so tab position
        // 4 maps to type 5, not 4.
        allFragment = new CheckOrderListFragment().setType(0).setOnShowTotalListener(onShowTotalListener);
        fragments.add(allFragment);
        waitFragment = new CheckOrderListFragment().setType(1).setOnShowTotalListener(onShowTotalListener);
        fragments.add(waitFragment);
        disposeFragment = new CheckOrderListFragment().setType(2).setOnShowTotalListener(onShowTotalListener);
        fragments.add(disposeFragment);
        completeFragment = new CheckOrderListFragment().setType(3).setOnShowTotalListener(onShowTotalListener);
        fragments.add(completeFragment);
        closeFragment = new CheckOrderListFragment().setType(5).setOnShowTotalListener(onShowTotalListener);
        fragments.add(closeFragment);

        // Starts on the "all" page, matching the pager's first item, so pushed counts from type 0
        // are shown before any tab event.
        selectFragment = allFragment;

        CheckOrderManagePageAdapter checkOrderManagePageAdapter = new CheckOrderManagePageAdapter(getSupportFragmentManager(), fragments);
        vp_order_manage_group.setAdapter(checkOrderManagePageAdapter);
        // Tabs are created from the adapter's pages, so their order follows the fragments list
        // above.
        tl_order_manage_tab.setupWithViewPager(vp_order_manage_group);


    }

    @Override
    protected void initListener() {
        tl_order_manage_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Defaults stay empty if the position falls outside 0 to 4, which blanks the
                // header.
                String tag = "";
                String total = "";
                switch (tab.getPosition()) {
                    case 0:
                        total = allFragment.getTotal();
                        selectFragment = allFragment;
                        // The trailing space separates the label from the count shown in the next
                        // view.
                        tag = "全部订单 ";
                        break;
                    case 1:
                        total = waitFragment.getTotal();
                        selectFragment = waitFragment;
                        tag = "待处理订单 ";
                        break;
                    case 2:
                        total = disposeFragment.getTotal();
                        selectFragment = disposeFragment;
                        tag = "处理中订单 ";
                        break;
                    case 3:
                        total = completeFragment.getTotal();
                        selectFragment = completeFragment;
                        tag = "已完成订单 ";
                        break;
                    case 4:
                        total = closeFragment.getTotal();
                        selectFragment = closeFragment;
                        tag = "已关闭订单 ";
                        break;
                }
                tv_total_tag.setText(tag);
                tv_total.setText(total);
                // Moves the pager when the user taps a tab; the page listener below handles the
                // reverse direction.
                vp_order_manage_group.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A swipe selects the matching tab, which runs onTabSelected and updates the header.
        vp_order_manage_group.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_order_manage_tab));
    }

    @Override
    public void getData() {

    }

    /**
     * Fragments report counts at any time, so stale pages are filtered out. For example, if tab 1
     * is selected and the type 0 fragment reports "12", it is ignored. The header then shows the
     * type 1 count it pulled from getTotal on selection.
     */
    private CheckOrderListFragment.OnShowTotalListener onShowTotalListener = new CheckOrderListFragment.OnShowTotalListener() {
        @Override
        public void showTotal(int orderStatus, String total) {
            if (selectFragment.getType() == orderStatus) {
                tv_total.setText(total);
            }
        }
    };
}
