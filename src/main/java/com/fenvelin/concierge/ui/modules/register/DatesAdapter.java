/*
 * Shows a list of date strings in a RecyclerView. Each row is inflated from item_dates and gets a
 * holder built with the one listener given to the constructor, and binding passes the row's date
 * and position to that holder. The list is kept by reference and getItemCount reads its current
 * size, so changes to the list need the usual notify calls before they show.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class DatesAdapter extends RecyclerView.Adapter<DatesViewHolder> {

    private ArrayList<String> dates;
    private OnDateClickListener listener;

    public DatesAdapter(ArrayList<String> dates, OnDateClickListener listener) {
        this.dates = dates;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DatesViewHolder holder, int position) {
        String date = dates.get(position);
        holder.bind(date, position);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public DatesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dates, parent, false);

        return new DatesViewHolder(v, listener);
    }

    /**
     * Receives a date and its position; the holder it is passed to decides when to call it.
     */
    public interface OnDateClickListener {
        void onDateClick(String date, int position);
    }
}
