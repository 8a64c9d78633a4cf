/*
 * Lists the options of a DynamicQuestion as item_options rows and reports taps through
 * OptionClickListener. Each holder receives the context, the enabled flag and the listener when it
 * is created. It is then bound to an option together with that option's position.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.DynamicQuestion;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsViewHolder> {
    private ArrayList<DynamicQuestion.Opciones> options;
    private OptionClickListener listener;
    /**
     * Handed to holders only when they are created, and there is no setter, so it stays fixed for
     * the adapter's life.
     */
    private Boolean enabled;

    public OptionsAdapter(ArrayList<DynamicQuestion.Opciones> options, Boolean enabled, OptionClickListener listener) {
        this.options = options;
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public void onBindViewHolder(OptionsViewHolder holder, int position) {
        holder.bind(options.get(position), position);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public OptionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_options, parent, false);
        return new OptionsViewHolder(v, parent.getContext(), enabled, listener);
    }

    public interface OptionClickListener {
        /**
         * Receives the chosen option, its row position and a type string from the holder.
         */
        void onOptionSelected(DynamicQuestion.Opciones option, int position, String type);
    }
}
