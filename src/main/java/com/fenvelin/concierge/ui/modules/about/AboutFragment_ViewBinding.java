/*
 * Binds AboutFragment's views with ButterKnife. The constructor finds the text and arrow views and
 * attaches debouncing click listeners to the back icon and to the terms, privacy and references
 * rows. All of these forward to one onClick, which tells them apart by view id. unbind reverses
 * this by clearing the fragment's fields and detaching each listener before calling the base
 * unbind, and it throws if called twice.
 */
package com.fenvelin.concierge.ui.modules.about;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class AboutFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Cleared in unbind; a null target marks the binding as released.
     */
    private AboutFragment target;

    /**
     * Views that carry click listeners, kept so unbind can detach them: view0 is the back icon,
     * and view1 to view3 are the terms, privacy and references rows.
     */
    private View view0;
    private View view1;
    private View view2;
    private View view3;

    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", android.widget.TextView.class);
        target.tvDescContent = Utils.findRequiredViewAsType(source, R.id.tv_desc_content, "field 'tvDescContent'", android.widget.TextView.class);
        target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", android.widget.TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", android.widget.TextView.class);
        // The back icon is both a field and a click target, so it is found once and then cast for
        // the field.
        view0 = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view0, R.id.iv_back, "field 'ivBack'", android.widget.ImageView.class);
        // DebouncingOnClickListener ignores further taps until the main thread has run again, so a
        // fast double tap is handled once and does not push two fragments.
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.ivArrowOne = Utils.findRequiredViewAsType(source, R.id.iv_arrow_one, "field 'ivArrowOne'", android.widget.ImageView.class);
        target.ivArrowTwo = Utils.findRequiredViewAsType(source, R.id.iv_arrow_two, "field 'ivArrowTwo'", android.widget.ImageView.class);
        target.ivArrowThree = Utils.findRequiredViewAsType(source, R.id.iv_arrow_three, "field 'ivArrowThree'", android.widget.ImageView.class);

        // The row layouts are click targets only, not fields, so they are held just in view1 to
        // view3.
        view1 = Utils.findRequiredView(source, R.id.ly_terms, "method 'onClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.ly_privacy, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view3 = Utils.findRequiredView(source, R.id.ly_references, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutFragment target = this.target;
        // Calling unbind on a released binding throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvVersion = null;
        target.tvDescContent = null;
        target.tvCopyright = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ivArrowOne = null;
        target.ivArrowTwo = null;
        target.ivArrowThree = null;

        // Each listener is detached so the views stop holding a reference to the fragment.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;

        super.unbind();
    }
}
