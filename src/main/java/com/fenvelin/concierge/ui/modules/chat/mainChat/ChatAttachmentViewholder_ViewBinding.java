/*
 * Fills a ChatAttachmentViewholder's view fields from its item view and routes taps on resend,
 * thumbnail and play to its onClick. tvStatus, frameLayout and ivResend are optional and may stay
 * null, while the rest are required. unbind clears the fields and detaches each listener the
 * constructor attached, and a second unbind throws.
 */
package com.fenvelin.concierge.ui.modules.chat.mainChat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class ChatAttachmentViewholder_ViewBinding implements Unbinder {
    private ChatAttachmentViewholder target;

    /**
     * These views received click listeners and are kept so unbind can detach them; resendClickView
     * stays null when the layout lacks ivResend.
     */
    private View thumbnailClickView;

    private View resendClickView;

    private View playClickView;

    public ChatAttachmentViewholder_ViewBinding(final ChatAttachmentViewholder target, View source) {
        this.target = target;

        View view;
        target.frameLayout = Utils.findOptionalViewAsType(source, R.id.flThumbnailContainer, "field 'frameLayout'", FrameLayout.class);
        target.tvStatus = Utils.findOptionalViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        // Plain findViewById, so a missing ivResend yields null. The cast lets null through, and
        // the listener is attached only when the view exists.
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
        // Required: a layout without ivThumbnail throws IllegalStateException here, naming the
        // field.
        view = Utils.findRequiredView(source, R.id.ivThumbnail, "field 'ivThumbnail'");
        target.ivThumbnail = Utils.castView(view, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
        thumbnailClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.lnlAudio = Utils.findRequiredViewAsType(source, R.id.lnl_audio, "field 'lnlAudio'", LinearLayout.class);
        target.sbAudio = Utils.findRequiredViewAsType(source, R.id.sb_audio, "field 'sbAudio'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.ib_play_audio, "field 'ibPlayAudio'");
        target.ibPlayAudio = Utils.castView(view, R.id.ib_play_audio, "field 'ibPlayAudio'", ImageButton.class);
        playClickView = view;
        // Debounced so a rapid double tap on play does not start and pause the player in one go.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatAttachmentViewholder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.tvStatus = null;
        target.ivResend = null;
        target.ivThumbnail = null;
        target.tvType = null;
        target.tvTime = null;
        target.lnlAudio = null;
        target.sbAudio = null;
        target.ibPlayAudio = null;

        // This null check mirrors the optional lookup; the constructor sets the other two click
        // views or throws.
        if (resendClickView != null) {
            resendClickView.setOnClickListener(null);
            resendClickView = null;
        }
        thumbnailClickView.setOnClickListener(null);
        thumbnailClickView = null;
        playClickView.setOnClickListener(null);
        playClickView = null;
    }
}
