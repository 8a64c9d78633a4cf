/*
 * A RecyclerView row holder for a sensor entry in the cameras timeline, with time and length
 * labels and a clickable cell; its matching binding class fills the fields and routes clicks on
 * the cell.
 */
package com.fenvelin.concierge.ui.modules.cameras.timelineCameras;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CamerasSensorViewHolder extends RecyclerView.ViewHolder {

    TextView tvTime;

    TextView tvLength;

    LinearLayout lyCell;

    protected CamerasSensorViewHolder() {
        super(null);
    }

    public void onClick(View view) {
        throw null;
    }
}
