/*
 * Category pager built on FragmentPagerAdapter: the page count and each page come from the
 * fragments list, and the tab text for page i comes from titles at the same index, so titles needs
 * at least as many entries as fragments.
 */
package com.belrara.tuitui.modules.main.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Category pages: page i shows fragments[i] under the tab title titles[i].
 */
public class Find_Adapter extends FragmentPagerAdapter {
    private List<String> titles;
    private ArrayList<Fragment> fragments;

    public Find_Adapter(FragmentManager fm, List<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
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
        // A titles list shorter than fragments makes this throw IndexOutOfBoundsException for the
        // missing pages.
        return titles.get(position);
    }
}
