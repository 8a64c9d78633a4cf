/*
 * Shows one incident subtype as a name and a Glide-loaded image, and reports taps on it to the
 * SubTypeAdapter listener.
 */
package com.fenvelin.concierge.ui.modules.incidence;

import android.content.Context;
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

import com.fenvelin.concierge.api.models.responses.CorporationResponse;
import com.fenvelin.serviciosmunicipales.R;

public class SubTypeViewHolder extends RecyclerView.ViewHolder {

    private SubTypeAdapter.OnSubTypeClickListener listener;
    ImageView ivSubtype;
    TextView tvSubtype;
    private CorporationResponse.Subtype subtype;
    private Context context;

    public SubTypeViewHolder(View view, SubTypeAdapter.OnSubTypeClickListener listener) {
        super(view);
        this.context = view.getContext();
        // ButterKnife.bind fills ivSubtype and tvSubtype and wires the click to onClick, so it has
        // to run before bind.
        ButterKnife.bind(this,view);
        this.listener = listener;
    }

    public void bind(CorporationResponse.Subtype subtype) {
        // The subtype is stored first, so onClick reports the subtype being shown even while its
        // image is still loading.
        this.subtype = subtype;
        tvSubtype.setText(subtype.getSubTipoEmergencia());

        // Same image setup as the request rows: no disk cache, memory cache allowed, and the cross
        // drawable as the placeholder.
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(subtype.getUrlImagen());
        request.centerCrop();
        request.placeholder(ContextCompat.getDrawable(context, R.drawable.cross));
        request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request.skipMemoryCache(false);
        request.into(ivSubtype);
    }

    public void onClick(View view) {
        // The listener is called directly, so it must be non-null; before the first bind, the
        // subtype passed is null.
        this.listener.onSubTypeClick(subtype);
    }
}
