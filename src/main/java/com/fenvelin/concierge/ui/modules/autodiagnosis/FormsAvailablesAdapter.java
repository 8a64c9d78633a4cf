/*
 * Shows a list of forms in a RecyclerView, one item_forms_availables row per FormData, and passes
 * each row's selection to the FormClickListener given at construction. The adapter inflates rows
 * and hands that listener to every new holder. Binding then pushes the FormData at that position
 * into the holder.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.FormsByKeyResponse;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class FormsAvailablesAdapter extends RecyclerView.Adapter<FormsAvailablesViewHolder> {
    private ArrayList<FormsByKeyResponse.FormData> forms;
    private FormClickListener listener;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear only after
     * the adapter is notified.
     */
    public FormsAvailablesAdapter(ArrayList<FormsByKeyResponse.FormData> forms, FormClickListener listener) {
        this.forms = forms;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FormsAvailablesViewHolder holder, int position) {
        holder.bind(forms.get(position));
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }

    @Override
    public FormsAvailablesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forms_availables, parent, false);
        return new FormsAvailablesViewHolder(v, listener);
    }

    public interface FormClickListener {
        void onFormSelected(FormsByKeyResponse.FormData form);
    }
}
