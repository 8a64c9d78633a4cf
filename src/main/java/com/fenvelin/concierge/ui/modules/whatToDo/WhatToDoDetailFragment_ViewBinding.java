/*
 * Connects WhatToDoDetailFragment's view fields to its inflated layout and sends the back button's
 * clicks to the fragment's onClick, on top of what the base binding sets up. The constructor does
 * all the binding; unbind reverses it once, clearing this class's fields and listener before
 * handing on to the base class.
 */
package com.fenvelin.concierge.ui.modules.whatToDo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class WhatToDoDetailFragment_ViewBinding extends BaseFragment_ViewBinding {

    private WhatToDoDetailFragment target;

    private View viewBack;

    public WhatToDoDetailFragment_ViewBinding(final WhatToDoDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails if a view is missing or has the wrong type, so the layout
        // must hold all three ids as well as iv_back.
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        // The debouncing listener ignores further clicks until it resets, so a quick double tap
        // pops the back stack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WhatToDoDetailFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here instead of clearing
        // views twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBackground = null;
        target.tvTitle = null;
        target.tvDescription = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        // The base binding is released last, after this class's own references are dropped.
        super.unbind();
    }
}
