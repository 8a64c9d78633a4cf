/*
 * Displays one chat-history row. The constructor binds the views, reads the two background colors
 * once, and keeps the click listener. Each bind call fills the row from a HistoricChat and stores
 * that chat, and onClick passes the stored chat to the listener. The adapter must call bind before
 * any click for the click to report the right chat.
 */
package com.fenvelin.concierge.ui.modules.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.fenvelin.concierge.api.models.responses.HistoricChatResponse;
import com.fenvelin.concierge.utils.DateFormatter;
import com.fenvelin.serviciosmunicipales.R;

public class HistoricChatsViewHolder extends RecyclerView.ViewHolder{


    RelativeLayout lyCell;

    ImageView ivIcon;

    TextView tvTitleChat;

    TextView tvLastMsg;

    TextView tvChatDate;

    private HistoricChatsAdapter.OnHistoricChatClickListener clickListener;
    private HistoricChatResponse.HistoricChat chat;
    private Context context;
    private int finishedColor;
    private int defaultColor;

    public HistoricChatsViewHolder(View itemView, HistoricChatsAdapter.OnHistoricChatClickListener listener) {
        super(itemView);

        context = itemView.getContext();

        // Colors are read once per holder, not on every bind, and are picked by the chat's
        // finished flag.
        defaultColor = itemView.getContext().getColor(R.color.white);
        finishedColor = itemView.getContext().getColor(R.color.gray_cell);

        ButterKnife.bind(this, itemView);
        this.clickListener = listener;
    }

    /**
     * Uppercases the first letter of every run of letters; any non-letter starts a new word. For
     * example, "12 mar / 10:05" becomes "12 Mar / 10:05". Other letters are left as they are.
     */
    private String capitalizeWords(String str) {
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        for (int DiskCacheStrategy = 0; DiskCacheStrategy < arr.length; DiskCacheStrategy++) {
            if (Character.isLetter(arr[DiskCacheStrategy])) {
                if (capitalizeNext) {
                    arr[DiskCacheStrategy] = Character.toUpperCase(arr[DiskCacheStrategy]);
                    capitalizeNext = false;
                }
            } else {
                capitalizeNext = true;
            }
        }
        return String.valueOf(arr);
    }

    public void bind(String iconUrl, HistoricChatResponse.HistoricChat chat) {

        // Finished chats get the gray cell color, and others white. Both cases are set, so a
        // recycled row never keeps the previous chat's color.
        lyCell.setBackgroundColor(chat.getFinalizado() ? finishedColor : defaultColor);
        tvTitleChat.setText(chat.getTituloChat());
        tvLastMsg.setText(chat.getUltimoMensaje());

        // The icon is loaded without animation and with a placeholder. The disk cache is skipped,
        // but the memory cache is still used.
        RequestBuilder<Drawable> builder = Glide.with(context).load(iconUrl);
        builder.dontAnimate();
        builder.placeholder(ContextCompat.getDrawable(context, R.drawable.ic_azc));
        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        builder.skipMemoryCache(false);
        builder.into(ivIcon);

        // If formatting fails, the date text is cleared in the recycled view.
        try {
            // The formatted date is capitalized, all periods are removed, and " hrs" is added. For
            // example, "05 ene. / 14:03:00" becomes "05 Ene / 14:03:00 hrs".
            tvChatDate.setText(capitalizeWords(new DateFormatter().format(chat.getFechaChat(), "dd MMM '/' HH:mm:ss")).replace(".","") + " hrs");
        } catch (Exception e) {
            tvChatDate.setText("");
            e.printStackTrace();
        }

        // Stored even when date formatting fails, so the row still reports its chat when clicked.
        this.chat = chat;
    }

    public void onClick(View view){
        // With no listener the click is ignored.
        if (clickListener != null){
            clickListener.onHistoricChatClick(chat);
        }
    }
}
