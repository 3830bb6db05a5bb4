/*
 * Pages through whatever fragments the host passes in under a one-entry title array; the list is
 * kept by reference and its size is the page count.
 */
package com.velmelia.eSchool.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 消息页面（只有一页，标签栏隐藏）。
 * 页面顺序由宿主决定，标题按位置取。
 */
public class NewsPageAdapter extends FragmentStatePagerAdapter {
    private final String[] titles = {"我的消息"};
    private ArrayList<Fragment> fragments;

    public NewsPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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
        // Every position after 0 gets an empty label, so extra fragments would page normally with
        // blank titles.
        return position < titles.length ? titles[position] : "";
    }
}
