/*
 * Shows one neighborhood as a radio option with delete and modify buttons, and forwards each
 * click, together with the last bound entry, to the shared action listener.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.locations;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.serviciosmunicipales.R;

public class SaNeLocationsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the generated binding can assign them and route their clicks to onClick.
     */
    RadioButton rbOption;
    ImageButton btnDelete;
    ImageButton btnModify;
    private NeighborhoodLocationsAdapter.OnLocationActionListener listener;
    private NeighborhoodResponse.Neighborhood neighborhood;

    public SaNeLocationsViewHolder(View itemView, NeighborhoodLocationsAdapter.OnLocationActionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void bind(NeighborhoodResponse.Neighborhood neighborhood) {
        this.neighborhood = neighborhood;
        rbOption.setText(this.neighborhood.getName());
        rbOption.setChecked(this.neighborhood.isSelected());
        // An entry with id 0 gets neither button, and any other id shows both, because modify
        // copies the visibility of delete.
        btnDelete.setVisibility(neighborhood.getId() == 0 ? View.GONE : View.VISIBLE);
        btnModify.setVisibility(btnDelete.getVisibility());
    }

    public void onClick(View view) {
        // The delete button calls onEditLocation and the modify button calls onDeleteLocation;
        // views with none of the three ids are ignored, and a click before the first bind passes a
        // null entry.
        switch (view.getId()) {
            case R.id.check_option:
                if (listener != null) {
                    listener.onSelectLocation(neighborhood);
                }
                break;
            case R.id.btn_delete:
                if (listener != null) {
                    listener.onEditLocation(neighborhood);
                }
                break;
            case R.id.btn_modify:
                if (listener != null) {
                    listener.onDeleteLocation(neighborhood);
                }
                break;
        }
    }
}
