/*
 * Row holder with one text field, set by its binding class, whose taps are sent to onClick.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ColoniasAdapter$ColoniasViewHolder extends RecyclerView.ViewHolder {

    TextView tvData;

    protected ColoniasAdapter$ColoniasViewHolder() {
        super(null);
    }

    public void onClick(View v) {
        throw null;
    }
}
