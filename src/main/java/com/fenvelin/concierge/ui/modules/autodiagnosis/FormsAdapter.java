/*
 * RecyclerView adapter with one row per FormsResponse in the given list. Every row inflates the
 * same item layout, and layoutType and the selection listener are passed to each FormsViewHolder,
 * which binds the item at its position.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.FormsResponse;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class FormsAdapter extends RecyclerView.Adapter<FormsViewHolder> {

    private ArrayList<FormsResponse> forms;
    private FormSelectListener listener;
    private int layoutType;

    public FormsAdapter(ArrayList<FormsResponse> forms, int layoutType, FormSelectListener listener ){
        this.forms = forms;
        this.listener = listener;
        this.layoutType = layoutType;
    }

    @Override
    public void onBindViewHolder(@NonNull FormsViewHolder holder, int position) {
        // Reads the caller's list directly rather than a copy made here.
        holder.bind(forms.get(position));
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }

    @NonNull
    @Override
    public FormsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses one layout for every row; viewType is not consulted, and layoutType goes to the
        // holder instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forms, parent, false);
        return new FormsViewHolder(view, layoutType, listener);
    }

    /**
     * Handed to every view holder through onCreateViewHolder.
     */
    public interface FormSelectListener {
        void onFormSelected(FormsResponse form);
    }
}
