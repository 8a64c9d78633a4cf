/*
 * Binds ReferencesFragment's title, back icon and RecyclerView with ButterKnife and routes
 * back-icon clicks through a debouncing listener to the fragment's onClick. unbind clears the
 * three fields and the listener, then calls the base unbind, and it throws if the binding was
 * already released.
 */
package com.fenvelin.concierge.ui.modules.about;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class ReferencesFragment_ViewBinding extends BaseFragment_ViewBinding {

    private ReferencesFragment target;
    private View view0;

    public ReferencesFragment_ViewBinding(final ReferencesFragment target, View source) {
        super(target, source);

        this.target = target;

        // Uses the same tv_title_detail id as the detail screen, so this layout must contain a
        // TextView with that id.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_detail, "field 'tvTitle'", android.widget.TextView.class);
        view0 = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view0, R.id.iv_back, "field 'ivBack'", android.widget.ImageView.class);

        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // A missing or mistyped RecyclerView makes binding throw, like the other required views.
        target.rvReferences = Utils.findRequiredViewAsType(source, R.id.rv_references, "field 'rvReferences'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReferencesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.rvReferences = null;

        // Detaching the listener drops its reference to the fragment.
        view0.setOnClickListener(null);
        view0 = null;

        super.unbind();
    }
}
