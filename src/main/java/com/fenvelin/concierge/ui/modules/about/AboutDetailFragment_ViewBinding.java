/*
 * Binds AboutDetailFragment's views with ButterKnife. The constructor finds the title, text and
 * back views in the source view and routes back-icon clicks to onClick through a debouncing
 * listener. unbind clears those fields and the listener, then defers to the base binding; it may
 * run only once.
 */
package com.fenvelin.concierge.ui.modules.about;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class AboutDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AboutDetailFragment target;

    private View view0;

    public AboutDetailFragment_ViewBinding(final AboutDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout mismatches fail when binding, not later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_detail, "field 'tvTitle'", android.widget.TextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text_detail, "field 'tvText'", android.widget.TextView.class);
        view0 = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view0, R.id.iv_back, "field 'ivBack'", android.widget.ImageView.class);

        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutDetailFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvTitle = null;
        target.tvText = null;
        target.ivBack = null;

        // Detaching the listener drops its reference to the fragment.
        view0.setOnClickListener(null);
        view0 = null;

        super.unbind();
    }
}
