/*
 * Shows one text message. bind fills the text and time and, when the layout has the status and
 * resend views, marks the bubble as sent or failed with preset colors and backgrounds. A tap on
 * resend reaches onClick through the ButterKnife binding and asks the listener to retry a failed
 * message.
 */
package com.fenvelin.concierge.ui.modules.chat.mainChat;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.fenvelin.concierge.data.models.ChatMessage;
import com.fenvelin.concierge.utils.DateFormatter;
import com.fenvelin.serviciosmunicipales.R;

public class MessageViewholder extends RecyclerView.ViewHolder {

    private ChatAdapter.ChatAdapterListener listener;
    private ChatMessage message;

    TextView tvStatus;
    ImageView ivResend;
    TextView tvMessage;
    TextView tvTime;

    /**
     * Colors and backgrounds are resolved once in the constructor and reused on every bind.
     */
    private int errorTextColor;
    private int normalTextColor;

    private Drawable sentBackground;
    private Drawable errorBackground;

    public MessageViewholder(View view, ChatAdapter.ChatAdapterListener listener) {
        super(view);

        errorTextColor  = view.getContext().getResources().getColor(R.color.red);
        normalTextColor = view.getContext().getResources().getColor(R.color.black_shark);
        sentBackground  = view.getContext().getResources().getDrawable(R.drawable.box_sent);
        errorBackground = view.getContext().getResources().getDrawable(R.drawable.box_sent_error);

        ButterKnife.bind(this, view);

        this.listener = listener;
    }

    public void bind(ChatMessage message) {

        this.message = message;

        tvMessage.setText(message.getMensaje());
        tvTime.setText(new DateFormatter().format(message.getFechaMensaje(), "hh:mm a"));

        // Both optional views must be present. Otherwise text color and background stay as the
        // layout or a previous bind left them.
        if(tvStatus != null && ivResend != null) {
            if (message.hasErrorUploading()) {
                ivResend.setVisibility(View.VISIBLE);
                tvMessage.setTextColor(errorTextColor);
                tvMessage.setBackground(errorBackground);
                tvStatus.setText(R.string.all_error_sending);
            } else {
                tvStatus.setText(R.string.all_sending);
                tvMessage.setTextColor(normalTextColor);
                tvMessage.setBackground(sentBackground);
                ivResend.setVisibility(View.GONE);
            }
        }

    }

    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivResend:
                if (listener != null) {
                    // Only a message whose upload failed is retried, and message is the one from
                    // the latest bind.
                    if (message != null && message.hasErrorUploading()) {
                        listener.onMessageRetry(message);
                    }
                }
                break;
        }
    }

}
