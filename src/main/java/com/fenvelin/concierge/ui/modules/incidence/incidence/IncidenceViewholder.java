/*
 * View holder for a row with a pressable icon and a title; IncidenceViewholder_ViewBinding fills
 * both fields and sends icon clicks to onClick.
 */
package com.fenvelin.concierge.ui.modules.incidence.incidence;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.ui.custom.imageView.PressableImageView;

public class IncidenceViewholder extends RecyclerView.ViewHolder {
    PressableImageView ivIcon;
    TextView tvTitle;

    protected IncidenceViewholder() {
        super(null);
    }

    public void onClick(View view) {
        throw null;
    }
}
