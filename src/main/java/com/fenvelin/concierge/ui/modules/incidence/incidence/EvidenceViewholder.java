/*
 * Holds the icon and size views of one evidence row; ButterKnife.bind in the constructor fills
 * both fields from itemView through EvidenceViewholder_ViewBinding.
 */
package com.fenvelin.concierge.ui.modules.incidence.incidence;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class EvidenceViewholder extends RecyclerView.ViewHolder {
    ImageView ivIcon;
    TextView tvSize;

    protected EvidenceViewholder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
