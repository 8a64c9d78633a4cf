/*
 * A RecyclerView adapter for the user's saved neighborhoods. Each row is an item_locations view
 * wrapped in a SaNeLocationsViewHolder. The adapter creates the holders and binds each one to the
 * neighborhood at its position. The one OnLocationActionListener given at construction is handed
 * to every holder when it is created, so edit, delete and select actions for all rows reach the
 * same receiver.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.locations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class NeighborhoodLocationsAdapter extends RecyclerView.Adapter<SaNeLocationsViewHolder> {

    /**
     * The list is held by reference, not copied, so changes made by the owner appear after a
     * notify call on this adapter.
     */
    private ArrayList<NeighborhoodResponse.Neighborhood> neighborhoods;
    private OnLocationActionListener listener;

    public NeighborhoodLocationsAdapter(ArrayList<NeighborhoodResponse.Neighborhood> neighborhoods, OnLocationActionListener listener) {
        this.neighborhoods = neighborhoods;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SaNeLocationsViewHolder saNeLocationsViewHolder, int i) {
        saNeLocationsViewHolder.bind(neighborhoods.get(i));
    }

    @Override
    public int getItemCount() {
        return neighborhoods.size();
    }

    @Override
    public SaNeLocationsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_locations, viewGroup, false);
        return new SaNeLocationsViewHolder(view, listener);
    }

    /**
     * Each callback receives the whole neighborhood object of the affected row, not its position.
     */
    public interface OnLocationActionListener {
        void onEditLocation(NeighborhoodResponse.Neighborhood data);

        void onDeleteLocation(NeighborhoodResponse.Neighborhood data);

        void onSelectLocation(NeighborhoodResponse.Neighborhood data);
    }
}
