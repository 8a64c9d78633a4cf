/*
 * Fills one notice cell with the icon of the notice's incident category, its title, description
 * and date, and the distance from the selected neighborhood to the notice, colored by two distance
 * limits. The limits, incident types, context and click listener come in once through the
 * constructor and are reused for every later bind. bind stores the notice so that onClick can
 * report it to the listener.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.api.models.responses.NoticeListResponse;
import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.concierge.utils.DateFormatter;
import com.fenvelin.serviciosmunicipales.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class SaNeViewHolder extends RecyclerView.ViewHolder {

    ImageView ivIcon;
    TextView tvDate;
    TextView tvTitle;
    TextView tvDesc;
    TextView tvDistance;

    private Context context;

    /**
     * Compared against the kilometre value computed in bind. greenLimit is checked last, and above
     * it the exact distance is replaced by a fixed message.
     */
    private double greenLimit;
    private double yellowLimit;

    private NoticeListResponse.NoticeList notice;
    private NeighborhoodNoticeAdapter.NoticeClickListener listener;
    private DateFormatter dateFormatter;

    private ArrayList<RemoteConfigResponse.IncidentesVecindario> incidenceTypes;

    /**
     * green and yellow here are the distance limits, not colors; the colors arrive later as bind's
     * int arguments.
     */
    public SaNeViewHolder(View v, double green, double yellow, ArrayList<RemoteConfigResponse.IncidentesVecindario> incidenceTypes, Context context, NeighborhoodNoticeAdapter.NoticeClickListener listener) {
        super(v);
        ButterKnife.bind(this, v);
        this.context = context;
        this.listener = listener;
        dateFormatter = new DateFormatter();
        this.incidenceTypes = incidenceTypes;
        this.yellowLimit = yellow;
        this.greenLimit = green;
    }

    @SuppressLint("StringFormatMatches")
    public void bind(NoticeListResponse.NoticeList notice, NeighborhoodResponse.Neighborhood neighborhood, int green, int yellow, int red) {
        this.notice = notice;

        String imageUrl = "";
        // Finds the icon whose category equals the notice's. The loop keeps going after a match,
        // so the last matching type wins. imageUrl stays empty when nothing matches or the notice
        // has no category.
        for (RemoteConfigResponse.IncidentesVecindario incidence: incidenceTypes){
            if (this.notice.getCategoria() == null) break;
            if (this.notice.getCategoria().equals(incidence.getCategoria())) {
                imageUrl = incidence.getIcono2x();
            }
        }
        RequestBuilder<Drawable> req = Glide.with(context).load(imageUrl);
        req.dontAnimate();
        req.placeholder(ContextCompat.getDrawable(context, R.drawable.cross));
        req.diskCacheStrategy(DiskCacheStrategy.NONE);
        req.skipMemoryCache(false);
        req.into(ivIcon);

        tvTitle.setText(this.notice.getTitulo());
        tvDesc.setText(this.notice.getDescripcion());

        Location loc1 = new Location("");
        loc1.setLatitude(neighborhood.getLatitud());
        loc1.setLongitude(neighborhood.getLongitud());

        Location loc2 = new Location("");
        loc2.setLatitude(this.notice.getLatitud());
        loc2.setLongitude(this.notice.getLongitud());

        float distanceInMeters = loc1.distanceTo(loc2);
        // distanceTo gives metres, and dividing by 1000 gives kilometres. For example, 1234.5 m
        // becomes 1.2345 and then 1.23 after the two-decimal rounding below.
        float m = distanceInMeters / 1000;
        // Fixed symbols so the formatted text can always be parsed back as a float
        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        m = Float.valueOf(decimalFormat.format(m));
        tvDistance.setText(String.format(context.getString(R.string.to_distance), m));

        // The colour follows the order of the checks. With limits yellow 1 and green 3, 0.8 km
        // keeps the yellow colour and 2.5 km turns red. 4 km takes the green colour and the
        // more_than_3 text with greenLimit in place of the distance.
        int color = yellow;
        if (m > yellowLimit) color = red;
        if (m > greenLimit) {
            tvDistance.setText(String.format(context.getString(R.string.more_than_3), greenLimit));
            color = green;
        }
        tvDistance.setTextColor(color);

        tvDate.setText(dateFormatter.format(context, this.notice.getFechaRegistro()));
    }

    public void onClick(View view) {
        // With a null listener, taps on the cell do nothing.
        if (listener != null)
            listener.onNoticeClick(notice);
    }
}
