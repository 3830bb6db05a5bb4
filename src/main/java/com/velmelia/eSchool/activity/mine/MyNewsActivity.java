/*
 * Shows one news list page in a ViewPager, with a TabLayout kept in step with the pager but hidden
 * from view. initView builds a one-page adapter around a type 0 NewsListFragment. getData ties the
 * tabs to the pager, and initListener adds listeners in both directions, so a tab selection moves
 * the pager and a swipe updates the selected tab.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.NewsPageAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.fragment.NewsListFragment;

import java.util.ArrayList;

public class MyNewsActivity extends BaseSkipActivity {
    /**
     * ButterKnife fills this field and vp_my_news_group through MyNewsActivity_ViewBinding,
     * looking them up by these ids.
     */
    @BindView(R.id.tl_my_news_tab)
    TabLayout tl_my_news_tab;
    @BindView(R.id.vp_my_news_group)
    ViewPager vp_my_news_group;

    private NewsListFragment systemFragment, mineFragment;

    @Override
    public void initView() {
        tl_my_news_tab.setVisibility(View.GONE);
        ArrayList<Fragment> list = new ArrayList<>();
        // The value setType returns is both kept in mineFragment and added as the pager's only
        // page.
        list.add(mineFragment = new NewsListFragment().setType(0));
        NewsPageAdapter adapter = new NewsPageAdapter(getSupportFragmentManager(), list);
        vp_my_news_group.setAdapter(adapter);
    }

    @Override
    public void getData() {
        tl_my_news_tab.setupWithViewPager(vp_my_news_group);
    }

    @Override
    protected void initListener() {
        tl_my_news_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing true animates the scroll instead of jumping straight to the page.
                vp_my_news_group.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This carries page changes back to the tab strip, the reverse of the tab listener above,
        // so either side can drive the other.
        vp_my_news_group.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_my_news_tab));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_news;
    }
}
