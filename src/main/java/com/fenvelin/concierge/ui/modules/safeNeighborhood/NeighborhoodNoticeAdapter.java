/*
 * Feeds a RecyclerView with neighborhood notices, one row per entry in the notice list given at
 * construction. The constructor resolves three colors once and keeps the user's coordinates, the
 * incident catalogue and the click listener. onCreateViewHolder hands those fixed values to each
 * new SaNeViewHolder, and onBindViewHolder later gives the holder the row's notice, the shared
 * neighborhood and the colors. The list is kept by reference, so changes the caller makes to it
 * show after a notify call.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.api.models.responses.NoticeListResponse;
import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class NeighborhoodNoticeAdapter extends RecyclerView.Adapter<SaNeViewHolder> {
  /**
   * Held by reference, not copied, and must not be null, because getItemCount reads its size.
   */
  private ArrayList<NoticeListResponse.NoticeList> notices;
  private ArrayList<RemoteConfigResponse.IncidentesVecindario> incidents;
  private NeighborhoodResponse.Neighborhood neighborhood;

  private int yellowColor;
  private int greenColor;
  private int redColor;

  private double latitude;
  private double longitude;

  private NoticeClickListener listener;

  public interface NoticeClickListener {
    void onNoticeClick(NoticeListResponse.NoticeList notice);
  }

  public NeighborhoodNoticeAdapter(double latitude,
      double longitude,
      ArrayList<NoticeListResponse.NoticeList> notices,
      ArrayList<RemoteConfigResponse.IncidentesVecindario> incidents,
      NoticeClickListener listener,
      NeighborhoodResponse.Neighborhood neighborhood,
      Context context) {
    this.notices = notices;
    this.listener = listener;
    this.neighborhood = neighborhood;
    this.incidents = incidents;

    // The colors are looked up once here, so no bind call has to read resources.
    this.redColor = context.getResources().getColor(R.color.red);
    this.yellowColor = context.getResources().getColor(R.color.yellow);
    this.greenColor = context.getResources().getColor(R.color.green);

    this.longitude = longitude;
    this.latitude = latitude;
  }

  @Override @NonNull public SaNeViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_news_neighborhood, parent, false);
    return new SaNeViewHolder(view, latitude, longitude, incidents, parent.getContext(), listener);
  }

  @Override public void onBindViewHolder(@NonNull SaNeViewHolder holder, int position) {
    // bind takes the colors in green, red, yellow order, which differs from the field order;
    // swapping arguments would tint rows with the wrong color.
    holder.bind(notices.get(position), neighborhood, greenColor, redColor, yellowColor);
  }

  @Override public int getItemCount() {
    return notices.size();
  }
}
