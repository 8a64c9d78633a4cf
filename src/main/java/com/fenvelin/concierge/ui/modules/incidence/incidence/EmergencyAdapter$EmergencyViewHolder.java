/*
 * Holds the icon, title and row-container views of one emergency list row; the companion binding
 * class fills these package-private fields and sends row taps to onClick.
 */
package com.fenvelin.concierge.ui.modules.incidence.incidence;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class EmergencyAdapter$EmergencyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        LinearLayout lnlItem;

        protected EmergencyAdapter$EmergencyViewHolder() {
            super(null);
        }

        public void onClick() {
            // Always fails with a NullPointerException.
            throw null;
        }
    }
