/*
 * Fills a MessageViewholder's fields and routes ivResend taps to its onClick. tvStatus and
 * ivResend are optional while tvMessage and tvTime are required. unbind clears them and the
 * listener, and throws if called twice.
 */
package com.fenvelin.concierge.ui.modules.chat.mainChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class MessageViewholder_ViewBinding implements Unbinder {
    private MessageViewholder target;

    private View resendClickView;

    public MessageViewholder_ViewBinding(final MessageViewholder target, View source) {
        this.target = target;

        View view;
        target.tvStatus = Utils.findOptionalViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        // findViewById returns null when the layout has no ivResend; then no listener is attached
        // and resendClickView stays null.
        view = source.findViewById(R.id.ivResend);
        target.ivResend = Utils.castView(view, R.id.ivResend, "field 'ivResend'", ImageView.class);
        if (view != null) {
            resendClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        // A missing tvMessage or tvTime throws IllegalStateException naming the field.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageViewholder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.ivResend = null;
        target.tvMessage = null;
        target.tvTime = null;

        // Detached only if the constructor attached one.
        if (resendClickView != null) {
            resendClickView.setOnClickListener(null);
            resendClickView = null;
        }
    }
}
