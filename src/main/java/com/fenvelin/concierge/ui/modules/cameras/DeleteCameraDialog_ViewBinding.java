/*
 * Looks up the delete dialog's two buttons and text view in a source view and stores them on the
 * dialog, then clears them again on unbind.
 */
package com.fenvelin.concierge.ui.modules.cameras;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class DeleteCameraDialog_ViewBinding implements Unbinder {
  private DeleteCameraDialog target;

  public DeleteCameraDialog_ViewBinding(DeleteCameraDialog target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here rather than leaving
    // a null field.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.tvCameraDelete = Utils.findRequiredViewAsType(source, R.id.tv_camera_delete, "field 'tvCameraDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteCameraDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running the clearing twice.
    this.target = null;

    target.btnCancel = null;
    target.btnDelete = null;
    target.tvCameraDelete = null;
  }
}
