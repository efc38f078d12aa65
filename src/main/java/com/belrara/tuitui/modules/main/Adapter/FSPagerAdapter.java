package com.belrara.tuitui.modules.main.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * State pager over a fragment list that callers clear and refill (channel changes): every page
 * counts as changed, so setAdapter/notifyDataSetChanged shows the new list.
 */
public class FSPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;

    public FSPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
