/*
 * Shows one notification row and reports taps on it. ButterKnife fills the views in the
 * constructor. bind then copies a notification's image, read state, texts and date into them and
 * remembers the item, and onClick later hands that item to the adapter's listener. The read and
 * unread colors come from the adapter, so all rows share one pair.
 */
package com.fenvelin.concierge.ui.modules.notifications;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.utils.DateFormatter;
import com.fenvelin.serviciosmunicipales.R;

public class NotificationsViewHolder extends RecyclerView.ViewHolder {

    ImageView ivIcon;
    TextView tvTitle;
    TextView tvDesc;
    ImageView ivSeen;
    TextView tvDate;
    RelativeLayout lyNotification;

    private NotificationsAdapter.OnItemClickListener listener;
    private Resources resources;
    private Context context;
    private DateFormatter dateFormatter = new DateFormatter();
    private int readBackgroundColor, unreadBackgroundColor;
    private NotificationResponse.Notification notification;

    public NotificationsViewHolder(View itemView, int readBackgroundColor, int unreadBackgroundColor, NotificationsAdapter.OnItemClickListener listener) {
        super(itemView);
        // Must run before bind, since it fills the view fields through the binding class; without
        // it they stay null.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.readBackgroundColor = readBackgroundColor;
        this.unreadBackgroundColor = unreadBackgroundColor;
        this.resources = itemView.getResources();
        this.context = itemView.getContext();
    }

    public void bind(NotificationResponse.Notification notification) {
        //set item
        RequestBuilder<Drawable> request = Glide.with(context).load(notification.getImagen());
        request.centerCrop();
        request.placeholder(ContextCompat.getDrawable(context, R.drawable.circle_button_shadow));
        request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request.skipMemoryCache(false);
        request.into(ivIcon);
        ivSeen.setImageDrawable(resources.getDrawable(notification.isLeida() ? R.drawable.ic_seen : R.drawable.ic_not_seen));
        tvTitle.setText(notification.getTitulo());
        tvDesc.setText(notification.getDescripcion());

        //set date
        String date = dateFormatter.format(String.valueOf(notification.getFechaPush()));
        // The formatted date is split on slashes and its first two parts go on two lines, so
        // "12/05" shows as "12" over "05". Text with no slash is shown whole, and parts after the
        // second are dropped.
        String[] dateParts = date.split("/");
        tvDate.setText(dateParts.length > 1 ? dateParts[0] + "\n" + dateParts[1] : date);
        lyNotification.setBackgroundColor(notification.isLeida() ? readBackgroundColor : unreadBackgroundColor);

        //set notification
        this.notification = notification;
    }

    /**
     * Turns the row to the read color at once, before the listener runs, and passes the item from
     * the latest bind.
     */
    public void onClick(View view) {
        lyNotification.setBackgroundColor(readBackgroundColor);
        if (listener != null) listener.onItemClick(notification);
    }
}
