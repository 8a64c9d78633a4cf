/*
 * Assigns the location sheet's list and two buttons from the inflated view but sets no click
 * listeners, so the fragment's onCreateView wires their clicks.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.locations;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class SaNeLocationFragment_ViewBinding implements Unbinder {
  private SaNeLocationFragment target;

  public SaNeLocationFragment_ViewBinding(SaNeLocationFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type.
    target.rvLocations = Utils.findRequiredViewAsType(source, R.id.rv_locations, "field 'rvLocations'", RecyclerView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.btnNewLocation = Utils.findRequiredViewAsType(source, R.id.btn_new_location, "field 'btnNewLocation'", Button.class);
  }

  @Override
  public void unbind() {
    SaNeLocationFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLocations = null;
    target.btnClose = null;
    target.btnNewLocation = null;
  }
}
