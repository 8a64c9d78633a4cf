/*
 * Feeds the carousel pager one new VisorFragment per file, taking the page count from the list's
 * size.
 */
package com.fenvelin.concierge.ui.modules.cameras.filesCameras;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvelin.concierge.data.models.CamFiles;

import java.util.ArrayList;

public class VisorPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<CamFiles> files;

    public VisorPagerAdapter(FragmentManager fragmentManager, ArrayList<CamFiles> files) {
        super(fragmentManager);
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when it has no fragment stored for the page, so the
        // file is set on a new instance before it is returned.
        VisorFragment visorFragment = new VisorFragment();
        visorFragment.setFile(files.get(i));
        return visorFragment;
    }
}
