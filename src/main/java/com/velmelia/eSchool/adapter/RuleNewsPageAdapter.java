/*
 * Backs a three-tab ViewPager with the host's fragment list, taking the count from that list and
 * the labels from a fixed array by index.
 */
package com.velmelia.eSchool.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 资讯的三个页面：道协资讯 / 交通法规 / 企业公告。
 * 页面顺序由宿主决定，标题按位置取。
 */
public class RuleNewsPageAdapter extends FragmentStatePagerAdapter {
    private final String[] titles = {"道协资讯", "交通法规", "企业公告"};
    private ArrayList<Fragment> fragments;

    public RuleNewsPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the host's instance as is; FragmentStatePagerAdapter may later destroy that
        // page's view and save its state once it moves out of range.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The guard returns an empty label for position 3 and beyond rather than throwing
        // ArrayIndexOutOfBoundsException.
        return position < titles.length ? titles[position] : "";
    }
}
