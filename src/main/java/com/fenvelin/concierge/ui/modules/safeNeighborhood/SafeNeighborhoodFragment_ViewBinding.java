/*
 * Connects SafeNeighborhoodFragment to its layout on top of the base fragment binding. rv_news,
 * ly_add_new and tv_actual_location fill the fragment's package-private fields. ly_add_new,
 * ly_location_pick, ly_filters and iv_back all call the fragment's single onClick, which switches
 * on the view id. Each click goes through a debouncing listener that drops rapid repeat taps;
 * unbind may run once and calls super.unbind last.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class SafeNeighborhoodFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SafeNeighborhoodFragment target;

    private View addNewView;
    private View locationPickView;
    private View filtersView;
    private View backView;

    public SafeNeighborhoodFragment_ViewBinding(final SafeNeighborhoodFragment target, View source) {
        super(target, source);
        this.target = target;

        target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
        // ly_add_new is looked up once and used twice: as the addNew field after a checked cast to
        // LinearLayout, and as a click target. The description names both uses for the error
        // thrown when the view is missing.
        View view = Utils.findRequiredView(source, R.id.ly_add_new, "field 'addNew' and method 'onClick'");
        target.addNew = Utils.castView(view, R.id.ly_add_new, "field 'addNew'", LinearLayout.class);
        addNewView = view;
        target.tvActualLocation = Utils.findRequiredViewAsType(source, R.id.tv_actual_location, "field 'tvActualLocation'", TextView.class);

        addNewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        locationPickView = Utils.findRequiredView(source, R.id.ly_location_pick, "method 'onClick'");
        locationPickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        filtersView = Utils.findRequiredView(source, R.id.ly_filters, "method 'onClick'");
        filtersView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SafeNeighborhoodFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNews = null;
        target.addNew = null;
        target.tvActualLocation = null;

        // Each click view drops its listener before its reference is cleared, so a late tap cannot
        // reach a fragment whose view fields are null.
        addNewView.setOnClickListener(null);
        addNewView = null;
        locationPickView.setOnClickListener(null);
        locationPickView = null;
        filtersView.setOnClickListener(null);
        filtersView = null;
        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
