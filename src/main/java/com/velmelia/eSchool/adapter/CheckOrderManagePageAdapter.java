/*
 * Pages a list of fragments supplied by the caller and labels each page by position from a fixed
 * five-entry title array.
 */
package com.velmelia.eSchool.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 核销订单管理的五个页面：全部 / 待处理 / 处理中 / 已完成 / 已关闭。
 * 页面顺序由宿主决定，标题按位置取。
 */
public class CheckOrderManagePageAdapter extends FragmentStatePagerAdapter {
    private final String[] titles = {"全部", "待处理", "处理中", "已完成", "已关闭"};
    private ArrayList<Fragment> fragments;

    public CheckOrderManagePageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the list, not the titles, so a list of six pages the sixth with
        // an empty title: position 5 returns "".
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.length ? titles[position] : "";
    }
}
