/*
 * Lists IncidenceResponse recommendations as item_recomendations rows and reports taps through
 * RecomendationClickListener. The holder gets its Context at bind time rather than at creation.
 * For that reason the adapter caches the parent's context whenever it builds a holder.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.IncidenceResponse;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class RecomendationsAdapter extends RecyclerView.Adapter<RecomendationsViewHolder> {
    private ArrayList<IncidenceResponse.Recomendaciones> recomendations;
    private RecomendationClickListener listener;
    /**
     * Set in onCreateViewHolder from the parent view; it stays null until the first holder is
     * created.
     */
    private Context context;

    public RecomendationsAdapter(ArrayList<IncidenceResponse.Recomendaciones> recomendations, RecomendationClickListener listener) {
        this.recomendations = recomendations;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecomendationsViewHolder holder, int position) {
        // RecyclerView only binds holders it has already created, so context has been set by the
        // time this runs.
        holder.bind(recomendations.get(position), context);
    }

    @Override
    public int getItemCount() {
        return recomendations.size();
    }

    @Override
    public RecomendationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recomendations, parent, false);
        return new RecomendationsViewHolder(v, listener);
    }

    public interface RecomendationClickListener {
        void onRecomendationSelected(IncidenceResponse.Recomendaciones recomendation);
    }
}
