/*
 * Shows a list of chosen contacts in a RecyclerView, each row showing the name and its upper-cased
 * first letter, with a delete icon shown only when the adapter was built as deletable. The field
 * holds the caller's list itself, so removeContact, addContact and insertContact change that list
 * and then notify the RecyclerView of the one changed position. A click on the delete icon reaches
 * the listener with the row's contact and its current adapter position.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvelin.concierge.api.models.body.ContactBody;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;
import java.util.Locale;

public class CreateGroupAdapter extends RecyclerView.Adapter<CreateGroupAdapter.CreateGroupViewHolder> {

    public static final String TAG = CreateGroupAdapter.class.getSimpleName();

    private ArrayList<ContactBody> contacts;
    private CreateGroupListener listener;
    private boolean deletable;

    public interface CreateGroupListener {
        void onContactClicked(ContactBody contact, int position);

        void onDuplicatePhone();
    }

    public CreateGroupAdapter(ArrayList<ContactBody> contacts, CreateGroupListener listener, boolean deletable) {
        this.contacts = contacts;
        this.listener = listener;
        this.deletable = deletable;
    }

    @Override
    public CreateGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_selected, parent, false);

        return new CreateGroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CreateGroupViewHolder holder, int position) {
        holder.bind(contacts.get(position));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class CreateGroupViewHolder extends RecyclerView.ViewHolder {

        Button ivIcon;
        TextView tvTitle;
        ImageView ivDelete;

        private ContactBody contact;

        public CreateGroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onClick() {
            if (listener != null) {
                // getAdapterPosition reflects removals made since the row was bound, so the
                // listener gets the row's current index rather than the one used in bind.
                listener.onContactClicked(contact, getAdapterPosition());
            }
        }

        public void bind(ContactBody contact) {
            this.contact = contact;
            tvTitle.setText(contact.getNombre());
            // The icon shows the upper-cased first character, e.g. "ana" gives "A"; an empty name
            // makes substring(0, 1) throw.
            ivIcon.setText(contact.getNombre().substring(0, 1).toUpperCase(Locale.getDefault()));
            ivDelete.setVisibility(deletable ? View.VISIBLE : View.GONE);
        }
    }

    public void removeContact(int position) {
        contacts.remove(position);
        notifyItemRemoved(position);
    }

    public void addContact(ContactBody contact) {
        for (ContactBody tmp : contacts) {
            // Duplicates are matched on phone ignoring case; on a match the listener is told and
            // the list is left unchanged, so adding "5551234567" twice keeps one entry.
            if (tmp.getTelefono().equalsIgnoreCase(contact.getTelefono())) {
                Log.d(TAG, "Phone exists!!");
                listener.onDuplicatePhone();
                return;
            }
        }

        Log.d(TAG, "add phone");
        contacts.add(contact);
        // The new item sits at the last index: a list grown to size 3 reports position 2.
        notifyItemInserted(contacts.size() - 1);
    }

    public void insertContact(ContactBody contact, int position) {
        // position must lie in 0..size; unlike addContact, this skips the duplicate-phone check.
        contacts.add(position, contact);
        notifyItemInserted(position);
    }
}
