/*
 * Shows corporation subtypes in a RecyclerView, one item_subtype row per entry, with each
 * SubTypeViewHolder filling its row and forwarding clicks to OnSubTypeClickListener.
 */
package com.fenvelin.concierge.ui.modules.incidence;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.CorporationResponse;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class SubTypeAdapter extends RecyclerView.Adapter<SubTypeViewHolder> {

    public interface OnSubTypeClickListener {
        void onSubTypeClick(CorporationResponse.Subtype subtype);
    }

    private ArrayList<CorporationResponse.Subtype> subtypes;
    private SubTypeAdapter.OnSubTypeClickListener listener;

    /**
     * Keeps the caller's list by reference; the item count and bound rows follow it, so edits to
     * it need a notify call on the adapter.
     */
    public SubTypeAdapter(ArrayList<CorporationResponse.Subtype> subtypes, SubTypeAdapter.OnSubTypeClickListener listener) {
        this.subtypes = subtypes;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SubTypeViewHolder holder, int position) {
        holder.bind(subtypes.get(position));
    }

    @Override
    public int getItemCount() {
        return subtypes.size();
    }

    @Override
    public SubTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewReq = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subtype, parent, false);
        // All holders share the one listener given to the constructor, and RecyclerView's viewType
        // is not used.
        SubTypeViewHolder holder = new SubTypeViewHolder(viewReq, listener);
        return holder;
    }
}
