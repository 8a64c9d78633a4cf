/*
 * Shows a list of ContactBody rows in a RecyclerView, each with a name, a phone and a status icon
 * chosen by the status id, and reports taps on the icon through ContactClickListener. The adapter
 * keeps the caller's list object, not a copy, so the caller changes rows by editing that list and
 * then notifying the adapter. onCreateViewHolder loads the icons into adapter fields, and every
 * holder reads them when it binds. Only the registered icon is tinted with the accent color.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvelin.concierge.api.models.body.ContactBody;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    private ArrayList<ContactBody> contacts;
    private ContactClickListener listener;
    /**
     * The accent color passed in; it tints the registered icon and fills each row's arrow area.
     */
    private int tintColor;
    private Drawable registeredIcon;
    private Drawable invitedIcon;
    private Drawable unregisteredIcon;

    public ContactAdapter(int accentColor, ArrayList<ContactBody> contacts, ContactClickListener listener) {
        this.tintColor = accentColor;
        this.contacts = contacts;
        this.listener = listener;
    }

    @Override
    public ContactAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_added, parent, false);
        // These three fields are refilled for each new holder. Rows bound earlier keep the
        // Drawable objects that were current when they were bound.
        registeredIcon = parent.getContext().getDrawable(R.drawable.ico_registered);
        DrawableCompat.setTint(DrawableCompat.wrap(registeredIcon), tintColor);
        invitedIcon = parent.getContext().getDrawable(R.drawable.ico_contact_invited);
        unregisteredIcon = parent.getContext().getDrawable(R.drawable.ico_contact_unregistered);
        return new ContactViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.bind(contacts.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows; otherwise this is the list size.
        return contacts.size() > 0 ? contacts.size() : 0;
    }

    /**
     * An inner, non-static class, so bind can read the adapter's tint color, icons and listener.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvPhone;
        CheckBox cbSelect;
        ImageView ivStatus;
        /**
         * Public so that swipe handling code can reach the front and back layers of the row.
         */
        public RelativeLayout rlForeground;
        public RelativeLayout rlBackground;
        public LinearLayout lyArrow;

        private ContactBody contact;

        public ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ContactBody contact) {
            this.contact = contact;
            lyArrow.setBackgroundColor(tintColor);
            tvPhone.setText(contact.getTelefono());
            tvName.setText(contact.getNombre());
            // Status 1 shows the registered icon, 2 the invited icon and 3 the unregistered icon.
            // Any other id leaves whatever drawable the recycled view already showed.
            switch (contact.getIdEstatus()) {
                case 1:
                    ivStatus.setImageDrawable(registeredIcon);
                    break;
                case 2:
                    ivStatus.setImageDrawable(invitedIcon);
                    break;
                case 3:
                    ivStatus.setImageDrawable(unregisteredIcon);
                    break;
            }
            // The lambda reads this.contact when the tap happens, so after the holder is rebound,
            // a tap reports the newly bound contact.
            ivStatus.setOnClickListener(v -> listener.onContactClick(this.contact));
        }
    }

    /**
     * Implemented by the screen that owns the list. It receives the tapped contact and decides
     * from its status what to show.
     */
    public interface ContactClickListener {
        void onContactClick(ContactBody contact);
    }

}
