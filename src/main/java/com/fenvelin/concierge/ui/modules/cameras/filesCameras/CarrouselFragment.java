/*
 * Shows camera files full screen in a ViewPager, one VisorFragment page per file, with a "current
 * / total" counter and a close button. onViewReady sets the counter, builds the pager adapter over
 * the files list and moves to the start position. It also wires the close button to remove this
 * fragment through the activity's fragment manager. The counter and the page list both come from
 * the same files list, so they stay consistent.
 */
package com.fenvelin.concierge.ui.modules.cameras.filesCameras;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.fenvelin.concierge.data.models.CamFiles;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.custom.imageView.PressableImageView;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class CarrouselFragment extends BaseFragment {

    ViewPager vpVisor;
    TextView tvSecuence;

    private ArrayList<CamFiles> files = new ArrayList<>();
    PressableImageView ivClose;

    private int position = 0;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_carrousel;
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // Position is zero-based and the counter one-based: position 0 of 5 files shows "1 / 5".
        tvSecuence.setText((position + 1) + " / " + files.size());
        vpVisor.setVisibility(View.VISIBLE);
        // The child fragment manager is used because the pages live inside this fragment.
        VisorPagerAdapter visorPagerAdapter = new VisorPagerAdapter(getChildFragmentManager(), files);
        vpVisor.setAdapter(visorPagerAdapter);
        // Keeps one page on each side of the shown one alive.
        vpVisor.setOffscreenPageLimit(1);
        vpVisor.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            // Keeps the page counter in step with the shown page
            @Override
            public void onPageSelected(int position) {
                tvSecuence.setText((position + 1) + " / " + files.size());
            }
        });
        vpVisor.setCurrentItem(position);
        // The lambda parameter is named view1 so it does not clash with the method's view
        // parameter.
        ivClose.setOnClickListener(view1 -> {
            FragmentTransaction transaction = getAppCompatActivity().getSupportFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
        });
    }

}
