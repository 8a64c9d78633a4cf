/*
 * Shows a list of notifications in a RecyclerView: each row is inflated from item_requests and
 * filled by a RequestsViewHolder, and clicks reach the OnRequestClickListener passed in.
 */
package com.fenvelin.concierge.ui.modules.incidence;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class RequestsAdapter extends RecyclerView.Adapter<RequestsViewHolder> {

    private ArrayList<NotificationResponse.Notification> notifications;
    private OnRequestClickListener listener;

    /**
     * Display mode fixed at construction and handed to every holder the adapter creates.
     */
    private int viewType;

    /**
     * The list is kept by reference, so a caller that changes it must notify the adapter before
     * rows and count agree again.
     */
    public RequestsAdapter(ArrayList<NotificationResponse.Notification> notifications, int viewType, OnRequestClickListener listener) {
        this.notifications = notifications;
        this.listener = listener;
        this.viewType = viewType;
    }

    @Override
    public void onBindViewHolder(RequestsViewHolder holder, int position) {
        holder.bind(notifications.get(position));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public RequestsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewReq = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_requests, parent, false);
        // Passes this.viewType, not the viewType parameter RecyclerView supplies, so all rows
        // share one mode.
        RequestsViewHolder holder = new RequestsViewHolder(viewReq, this.viewType, listener);
        return holder;
    }

    public interface OnRequestClickListener {
        void onRequestClick(NotificationResponse.Notification listReqHistory);
    }
}
