/*
 * Lists contacts for picking, with a search Filter that narrows the shown rows by name or phone.
 * Two references are kept: allContacts is the full source every filter pass reads, and
 * filteredContacts is what the RecyclerView counts and binds; both start as the same list and
 * setContacts resets both. Tapping a row hands its contact to the listener.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvelin.concierge.api.models.body.ContactBody;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;
import java.util.Locale;

public class SelectContactAdapter extends RecyclerView.Adapter<SelectContactAdapter.SelectContactViewHolder> implements Filterable {

    public interface SelectContactListener {
        void onContactSelected(ContactBody contact);
    }

    private ArrayList<ContactBody> allContacts;
    private ArrayList<ContactBody> filteredContacts;

    private SelectContactListener listener;

    public SelectContactAdapter(ArrayList<ContactBody> contacts, SelectContactListener listener) {
        allContacts = contacts;
        filteredContacts = contacts;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SelectContactViewHolder holder, int position) {
        holder.bind(filteredContacts.get(position));
    }

    /**
     * Any active filter result is dropped; the next filter pass runs against the new list.
     */
    public void setContacts(ArrayList<ContactBody> contacts) {
        allContacts = contacts;
        filteredContacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String key = constraint.toString();

                ArrayList<ContactBody> matches;
                // An empty query restores the full list itself rather than a copy.
                if (key.isEmpty()) {
                    matches = allContacts;
                } else {
                    ArrayList<ContactBody> tempContact = new ArrayList<>();
                    for (ContactBody contact : allContacts) {
                        // Names match as case-insensitive substrings, phones as plain substrings:
                        // "an" matches "Ana" and "Juan", and "555" matches any phone containing
                        // 555.
                        if (contact.getNombre().toLowerCase().contains(key.toLowerCase())
                                || contact.getTelefono().contains(constraint)) {
                            tempContact.add(contact);
                        }
                    }
                    matches = tempContact;
                }

                FilterResults results = new FilterResults();
                results.values = matches;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering off the main thread and this on it; the whole list
                // is redrawn because positions can change completely between queries.
                filteredContacts = (ArrayList<ContactBody>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredContacts.size();
    }

    @Override
    public SelectContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact_group, parent, false);

        return new SelectContactViewHolder(itemView);
    }

    public class SelectContactViewHolder extends RecyclerView.ViewHolder {

        Button ivIcon;
        TextView tvName;
        TextView tvPhone;

        private ContactBody contact;

        public SelectContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onClick() {
            if (listener != null) {
                listener.onContactSelected(contact);
            }
        }

        public void bind(ContactBody contact) {
            this.contact = contact;
            tvName.setText(contact.getNombre());
            tvPhone.setText(contact.getTelefono());
            // The icon shows the upper-cased first character of the name; an empty name makes
            // substring(0, 1) throw.
            ivIcon.setText(contact.getNombre().substring(0, 1).toUpperCase(Locale.getDefault()));
        }


    }
}
