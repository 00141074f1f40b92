/*
 * Feeds a pager the chapter fragments it is given, one page each, so the page count and order
 * follow the list passed in.
 */
package com.torrozo.novelbook.read_book_screen.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per chapter fragment, in the order of the list.
 */
public class ListFragmentChapterAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied; getItem indexes it directly, so a position outside 0 to size
     * minus 1 throws.
     */
    private List<Fragment> fragmentList;

    public ListFragmentChapterAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
