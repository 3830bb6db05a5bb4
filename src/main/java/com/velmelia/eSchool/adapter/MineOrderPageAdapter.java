/*
 * Serves the order fragments the host supplies to a ViewPager, taking the page count from that
 * list and the four tab labels from a fixed array by index.
 */
package com.velmelia.eSchool.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 我的订单的四个页面：全部 / 已支付 / 待支付 / 已取消。
 * 页面顺序由宿主决定，标题按位置取。
 */
public class MineOrderPageAdapter extends FragmentStatePagerAdapter {
    private final String[] titles = {"全部", "已支付", "待支付", "已取消"};
    private ArrayList<Fragment> fragments;

    public MineOrderPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only the label is bounded here: a fifth fragment at position 4 is still paged but shows
        // an empty title.
        return position < titles.length ? titles[position] : "";
    }
}
