/*
 * Feeds a list of button history entries to a RecyclerView. Every row inflates the same cell
 * layout, and binding hands the entry at that position to the view holder, which also gets the
 * click listener passed in at construction.
 */
package com.fenvelin.concierge.ui.modules.physicalButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.ButtonHistoricResponse;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class ButtonsHistoryAdapter extends RecyclerView.Adapter<ButtonsEventsViewHolder> {

    /**
     * The list is held by reference, not copied. getItemCount and onBindViewHolder read it
     * directly, so changes to it appear only after the adapter is notified.
     */
    private ArrayList<ButtonHistoricResponse.ButtonHistoric> historics;
    private ButtonsHistoryAdapter.OnHistoricClickListener listener;

    public interface OnHistoricClickListener {
        void onHistoricClick(ButtonHistoricResponse.ButtonHistoric historic);
    }

    public ButtonsHistoryAdapter(ArrayList<ButtonHistoricResponse.ButtonHistoric> historics, ButtonsHistoryAdapter.OnHistoricClickListener listener) {
        this.historics = historics;
        this.listener = listener;

    }

    @Override
    public void onBindViewHolder(@NonNull ButtonsEventsViewHolder holder, int position) {
        holder.bind(historics.get(position));
    }

    @Override
    public int getItemCount() {
        return historics.size();
    }

    @NonNull
    @Override
    public ButtonsEventsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the cell its layout params from the
        // RecyclerView, while the RecyclerView itself does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_last_events_button, parent, false);
        return new ButtonsEventsViewHolder(view, parent.getContext(), listener);
    }

}
