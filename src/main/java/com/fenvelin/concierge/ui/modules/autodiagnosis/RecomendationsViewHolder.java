/*
 * Shows one recommendation row with its text and an icon loaded through Glide. Rows whose
 * recommendation has an icon keep the layout's own background and text colours and load that icon.
 * Rows without one get a blue background, white text and a call icon, and only those rows pass
 * taps to the listener.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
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

import com.fenvelin.concierge.api.models.responses.IncidenceResponse;
import com.fenvelin.serviciosmunicipales.R;

public class RecomendationsViewHolder extends RecyclerView.ViewHolder {
    TextView tvRecomendation;
    ImageView ivIcon;
    RelativeLayout rlRecommendations;


    private IncidenceResponse.Recomendaciones recommendation;
    private RecomendationsAdapter.RecomendationClickListener listener;
    /**
     * Captured once from the inflated row, so bind can restore the layout's look on a recycled row
     * that last showed the call styling.
     */
    private Drawable defaultBackground;
    private ColorStateList defaultTextColors;

    public RecomendationsViewHolder(View itemView, RecomendationsAdapter.RecomendationClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        defaultBackground = rlRecommendations.getBackground();
        defaultTextColors = tvRecomendation.getTextColors();
    }

    public void onClick(View view) {
        // Rows that carry an icon ignore taps; bind must have run first, since recommendation is
        // only set there.
        if (listener != null && recommendation.getIcono() == null) {
            listener.onRecomendationSelected(recommendation);
        }
    }

    public void bind(IncidenceResponse.Recomendaciones model, Context mContext) {
        tvRecomendation.setText(model.getTexto());
        RequestBuilder<Drawable> request;
        // Icon rows reset their styling explicitly because a recycled holder may still carry the
        // colours set in the other branch.
        if (model.getIcono() != null) {
            rlRecommendations.setBackground(defaultBackground);
            tvRecomendation.setTextColor(defaultTextColors);
            request = Glide.with(mContext)
                    .load(model.getIcono());
        } else {
            // A null icon marks the call row, such as the emergency entry that
            // ResultQuestionFragment appends.
            rlRecommendations.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.blue_bar)));
            tvRecomendation.setTextColor(mContext.getResources().getColor(R.color.white));
            request = Glide.with(mContext)
                    .load(R.drawable.ic_home_llamar);
        }
        // Applies the shared load options to whichever request was chosen and then starts loading
        // into ivIcon; the placeholder shows until the image arrives.
        request.dontAnimate();
        request.placeholder(ContextCompat.getDrawable(mContext, R.drawable.ic_delete_contact));
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        // The memory cache is bypassed, while disk caching keeps every resolved form of the image.
        request.skipMemoryCache(true);
        request.into(ivIcon);
        // Set after the views are updated, so onClick sees the model of the latest bind.
        recommendation = model;
    }
}
