/*
 * Shows one request row: the type text, an image loaded with Glide, an optional folio and the push
 * date, all tinted with the primary color passed in by the adapter. ButterKnife.bind in the
 * constructor fills the view fields and wires the row click to onClick, which hands the last bound
 * notification to the listener.
 */
package com.fenvelin.concierge.ui.modules.incidence;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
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

public class RequestsViewHolder extends RecyclerView.ViewHolder {

    private RequestsAdapter.OnRequestClickListener listener;
    TextView tvFormDate;
    ImageView ivArrow;
    TextView tvCorp;
    ImageView ivCorp;
    TextView tvFolio;

    private NotificationResponse.Notification notification;
    private int primaryColor;
    private Context context;

    public RequestsViewHolder(View view, int primaryColor, RequestsAdapter.OnRequestClickListener listener) {
        super(view);
        // Must run before bind touches any view field; the context is taken from the item view and
        // used for Glide and drawables.
        ButterKnife.bind(this,view);
        this.context = view.getContext();
        this.listener = listener;
        this.primaryColor = primaryColor;
    }

    public void bind(NotificationResponse.Notification notification){
        tvFormDate.setTextColor(primaryColor);
        tvCorp.setText(notification.getTipo());
        // Images skip the disk cache but may come from the memory cache, and the cross drawable
        // shows until the load ends.
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(notification.getImagen());
        request.centerCrop();
        request.placeholder(ContextCompat.getDrawable(context, R.drawable.cross));
        request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request.skipMemoryCache(false);
        request.into(ivCorp);
        ivArrow.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);

        // A folio of "A12" shows as "Folio: A12". A null or empty folio sets the view to GONE,
        // which has to happen on every bind because rows are recycled.
        if(notification.getFolioCadId()!=null && !notification.getFolioCadId().equalsIgnoreCase("")){
            tvFolio.setVisibility(View.VISIBLE);
            tvFolio.setText("Folio: "+notification.getFolioCadId());
        } else {
            tvFolio.setVisibility(View.GONE);
        }

        // A date that fails to format is logged, and the text is cleared. The output looks
        // like dd/MM/yyyy HH:mm followed by " hrs".
        try {
            tvFormDate.setText(new DateFormatter().format(notification.getFechaPush(),"dd/MM/yyyy HH:mm") + " hrs");
        } catch (Exception e) {
            e.printStackTrace();
            tvFormDate.setText("");
        }

        // Stored last, so onClick sees the notification from the most recent bind; before any bind
        // it would pass null.
        this.notification = notification;
    }

    public void onClick(View view) {
        // With a null listener, a click does nothing.
        if (this.listener != null) this.listener.onRequestClick(this.notification);
    }
}
