/*
 * Holds one phone row: bind shows the phone's tag and remembers the phone, and a tap on the row
 * reports that phone to the adapter's listener.
 */
package com.fenvelin.concierge.ui.modules.phoneContact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvelin.concierge.data.models.PhonesEmergency;

public class PhonesViewHolder extends RecyclerView.ViewHolder {

    /*
     *   Elementos de la vista
     * */

    TextView tvPhonesTag;
    ImageView ivIconPhone;

    private PhonesEmergency phone;
    private PhonesAdapter.OnPhoneClickListener listener;

    public PhonesViewHolder(View itemView, PhonesAdapter.OnPhoneClickListener listener) {
        super(itemView);
        // Must run before bind, because it fills the view fields that bind writes to.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void bind(PhonesEmergency phone) {
        tvPhonesTag.setText(phone.getTag());
        this.phone = phone;
    }

    public void onClick(View v) {
        // With a null listener a tap does nothing.
        if(listener != null) {
            listener.onPhoneClick(phone);
        }
    }
}
