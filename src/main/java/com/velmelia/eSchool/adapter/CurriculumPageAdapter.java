/*
 * Pages a list of fragments supplied by the caller and titles the first two positions from a fixed
 * array.
 */
package com.velmelia.eSchool.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 课程中心的两个页面：全部课程 / 已购课程。
 * 页面顺序由宿主决定，标题按位置取。
 */
public class CurriculumPageAdapter extends FragmentStatePagerAdapter {
    private final String[] titles = {"全部课程", "已购课程"};
    private ArrayList<Fragment> fragments;

    public CurriculumPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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
        // Titles are looked up only by position, so a third fragment would show an empty title
        // rather than throw.
        return position < titles.length ? titles[position] : "";
    }
}
