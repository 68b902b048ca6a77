/*
 * Serves pager pages straight from a caller-owned list kept by reference: page n is list entry n,
 * and getCount reads the list's size on each call.
 */
package com.tallanor.board.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tallanor.board.fragment.FragmentStatndBase;

import java.util.ArrayList;

/**
 * Pages the board fragments of a tab screen, in list order.
 */
public class CoffeeFragmentAdapter extends FragmentPagerAdapter {

    private final ArrayList<FragmentStatndBase> fragments;

    public CoffeeFragmentAdapter(FragmentManager fm, ArrayList<FragmentStatndBase> fragments) {
        // Only the page on screen reaches the resumed state; the pages kept beside it stop at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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
}
