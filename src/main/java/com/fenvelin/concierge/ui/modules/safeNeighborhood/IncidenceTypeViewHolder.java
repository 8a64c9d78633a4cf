/*
 * Binds one incident type to a cell: its title goes into a text view, and its icon URL is loaded
 * with Glide into an image view. ButterKnife.bind in the constructor fills tvSubtype and ivSubtype
 * and routes cell taps to onClick. onClick hands the incident type stored by the latest bind call
 * to the listener.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.serviciosmunicipales.R;

public class IncidenceTypeViewHolder extends RecyclerView.ViewHolder {

    TextView tvSubtype;
    ImageView ivSubtype;

    private Context context;

    private IncidenceTypeAdapter.IncidenceTypeListener listener;
    private RemoteConfigResponse.IncidentesVecindario incidence;

    public IncidenceTypeViewHolder(View v, IncidenceTypeAdapter.IncidenceTypeListener listener) {
        super(v);
        context = v.getContext();
        ButterKnife.bind(this, v);
        this.listener = listener;
    }

    public void bind(RemoteConfigResponse.IncidentesVecindario incidence) {
        // Stored so that onClick reports whichever type this recycled holder shows now, not one
        // from an earlier position.
        this.incidence = incidence;

        tvSubtype.setText(this.incidence.getTitle());
        // Icon loads skip the disk cache but may use the memory cache, show the cross drawable
        // until the image arrives, and skip the fade-in.
        RequestBuilder<Drawable> req = Glide.with(context).load(incidence.getIcono2x());
        req.dontAnimate();
        req.placeholder(ContextCompat.getDrawable(context, R.drawable.cross));
        req.diskCacheStrategy(DiskCacheStrategy.NONE);
        req.skipMemoryCache(false);
        req.into(ivSubtype);
    }

    public void onClick(View view) {
        listener.onIncidenceTypeClick(incidence);
    }
}
