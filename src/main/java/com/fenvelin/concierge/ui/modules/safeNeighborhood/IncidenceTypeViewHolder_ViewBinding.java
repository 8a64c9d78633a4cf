/*
 * Connects an IncidenceTypeViewHolder to its views. The constructor looks up tv_subtype and
 * iv_subtype into the holder's package-private fields. It makes ly_notification call the holder's
 * onClick through a debouncing listener that drops rapid repeat taps. unbind reverses this and may
 * run only once.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class IncidenceTypeViewHolder_ViewBinding implements Unbinder {
    private IncidenceTypeViewHolder target;

    private View notificationView;

    public IncidenceTypeViewHolder_ViewBinding(final IncidenceTypeViewHolder target, View source) {
        this.target = target;

        target.tvSubtype = Utils.findRequiredViewAsType(source, R.id.tv_subtype, "field 'tvSubtype'", TextView.class);
        target.ivSubtype = Utils.findRequiredViewAsType(source, R.id.iv_subtype, "field 'ivSubtype'", ImageView.class);

        // findRequiredView throws if the inflated layout lacks ly_notification, and the
        // description string is used in that error.
        notificationView = Utils.findRequiredView(source, R.id.ly_notification, "method 'onClick'");
        notificationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IncidenceTypeViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of touching views that were
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubtype = null;
        target.ivSubtype = null;

        notificationView.setOnClickListener(null);
        notificationView = null;

    }
}
