/*
 * Turns a list of emergency phones into item_phones_help rows and gives every holder it creates
 * the same click listener, so a tapped row reports its own phone.
 */
package com.fenvelin.concierge.ui.modules.phoneContact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.data.models.PhonesEmergency;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class PhonesAdapter extends RecyclerView.Adapter<PhonesViewHolder> {

    /**
     * Held by reference as passed in, and both the item count and row binding read this list.
     */
    private ArrayList<PhonesEmergency> phones;
    private OnPhoneClickListener listener;

    public PhonesAdapter(ArrayList<PhonesEmergency> phones, OnPhoneClickListener listener) {
        this.phones = phones;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PhonesViewHolder holder, int position) {
        PhonesEmergency phone = phones.get(position);
        holder.bind(phone);
    }

    @Override
    public int getItemCount() {
        return phones.size();
    }

    @Override
    public PhonesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // the layout params.
        View view = inflater.inflate(R.layout.item_phones_help, parent, false);
        return new PhonesViewHolder(view, listener);
    }

    public interface OnPhoneClickListener {
        void onPhoneClick(PhonesEmergency phone);
    }
}
