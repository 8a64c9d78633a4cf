/*
 * Binds GenericDialog's four text views from its inflated layout and sends clicks on the cancel
 * and accept views to the dialog's onClick. The constructor looks up each view and keeps the two
 * clickable ones, so that unbind can later remove their listeners. unbind drops every reference
 * and may run only once.
 */
package com.fenvelin.concierge.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class GenericDialog_ViewBinding implements Unbinder {

    private GenericDialog target;

    private View viewCancel;
    private View viewAccept;

    public GenericDialog_ViewBinding(final GenericDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        // The cancel view is looked up once and used both as tvCancel, after a type-checked cast,
        // and as the click source; a missing view or one that is not a TextView fails here.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        // Both buttons share the dialog's onClick, which tells them apart by view id; the
        // debouncing listener ignores repeat clicks until it resets, so one tap cannot fire the
        // callback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_accept, "field 'tvAccept' and method 'onClick'");
        target.tvAccept = Utils.castView(view, R.id.tv_accept, "field 'tvAccept'", TextView.class);
        viewAccept = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GenericDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw rather than touch views that were
        // already cleared.
        this.target = null;

        target.tvTitle = null;
        target.tvMessage = null;
        target.tvCancel = null;
        target.tvAccept = null;

        // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
        // longer keep it reachable.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewAccept.setOnClickListener(null);
        viewAccept = null;
    }
}
