/*
 * A RecyclerView holder with a thumbnail and a delete checkbox. Its binding routes clicks on both
 * views to onClick and long presses on the thumbnail to longClick.
 */
package com.fenvelin.concierge.ui.modules.cameras.filesCameras;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class CamerasFilesViewHolder extends RecyclerView.ViewHolder
{
    public void onClick(View view) {
        throw null;
    }

    public boolean longClick(View view) {
        throw null;
    }

    ImageView ivThumbnail;
    CheckBox cbDelete;

    protected CamerasFilesViewHolder() {
        super(null);
    }

}
