/*
 * Keeps fragments in the order addFragment receives them and serves them to a ViewPager as pages,
 * the page count being the list size.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.detail;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvelin.concierge.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DetailPagerAdapter extends FragmentStatePagerAdapter {

    private final List<BaseFragment> fragments = new ArrayList<>();

    public DetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(BaseFragment fragment) {
        fragments.add(fragment);
    }

    /**
     * Returns the stored instance itself, so position must lie below getCount().
     */
    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }
}
