/*
 * Extends the base fragment binding to attach rv_subtype to ReportTypeFragment.rvSubtype and to
 * route iv_back taps to the fragment's onClick through a debouncing listener. unbind throws if it
 * is called twice and clears this class's field and listener. It then calls super.unbind last, so
 * the base class releases its own bindings after these.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class ReportTypeFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ReportTypeFragment target;

    private View backView;

    public ReportTypeFragment_ViewBinding(final ReportTypeFragment target, View source) {
        super(target, source);
        this.target = target;

        // Runs after the super constructor has bound the base-class views; a missing rv_subtype
        // throws here.
        target.rvSubtype = Utils.findRequiredViewAsType(source, R.id.rv_subtype, "field 'rvSubtype'", RecyclerView.class);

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
        ReportTypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSubtype = null;


        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
