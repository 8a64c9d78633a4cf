/*
 * Feeds a list of neighborhood incident types from the remote configuration into a RecyclerView,
 * with one item_subtype cell per entry. Each cell gets an IncidenceTypeViewHolder that holds the
 * one listener passed in here, so a tap on any cell reports its bound incident type back to
 * whoever built the adapter.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class IncidenceTypeAdapter extends RecyclerView.Adapter<IncidenceTypeViewHolder> {

    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so a null list
     * fails on the first layout pass.
     */
    private ArrayList<RemoteConfigResponse.IncidentesVecindario> incidences;

    private IncidenceTypeListener listener;

    public IncidenceTypeAdapter(ArrayList<RemoteConfigResponse.IncidentesVecindario> incidences, IncidenceTypeListener listener) {
        this.incidences = incidences;
        this.listener = listener;
    }

    @Override
    public IncidenceTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subtype, parent, false);
        return new IncidenceTypeViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(IncidenceTypeViewHolder holder, int position) {
        holder.bind(incidences.get(position));
    }

    @Override
    public int getItemCount() {
        return incidences.size();
    }

    public interface IncidenceTypeListener {
        void onIncidenceTypeClick(RemoteConfigResponse.IncidentesVecindario incidence);
    }
}
