/*
 * Backs a tabbed ViewPager with a caller-supplied list of fragments and an optional parallel list
 * of titles. It also formats unread counts as badge text. The pager asks getCount for the number
 * of pages, getItem for the fragment at each position and getPageTitle for its label. Both lists
 * must therefore keep the same order, and a non-null title list must be at least as long as the
 * fragment list.
 */
package com.obranix.hsjs.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonTabPagerAdapter extends FragmentStatePagerAdapter {

    List<?> mFragment;
    private List<String> mTitles;

    public CommonTabPagerAdapter(List<?> fragmentList, List<String> titles, FragmentManager fragmentManager) {
        // With this behavior only the visible page's fragment reaches the resumed state; the other
        // pages the pager keeps stop at started.
        super(fragmentManager,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragment = fragmentList;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Each element is cast to Fragment, so a list holding any other type fails here with
        // ClassCastException.
        return (Fragment) mFragment.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of throwing.
        return mFragment == null ? 0 : mFragment.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every tab gets an empty label.
        if (mTitles != null) {return mTitles.get(position);}
        return "";
    }

    @Nullable
    public static String formatBadgeNumber(int unreadCount) {
        if (unreadCount > 0) {
            if (unreadCount < 100) {
                return Integer.toString(unreadCount);
            } else {
                return "99+";
            }
        }
        return null;
    }
}
