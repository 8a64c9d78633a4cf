/*
 * Binds the rename dialog's confirm button, text view and name field from a source view into the
 * dialog's fields and nulls them on unbind.
 */
package com.fenvelin.concierge.ui.modules.cameras;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class RenameCameraDialog_ViewBinding implements Unbinder {
  private RenameCameraDialog target;

  public RenameCameraDialog_ViewBinding(RenameCameraDialog target, View source) {
    this.target = target;

    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvCameraRename = Utils.findRequiredViewAsType(source, R.id.tv_camera_rename, "field 'tvCameraRename'", TextView.class);
    // A missing id, or a view of another type, makes the required lookup fail here.
    target.etNewName = Utils.findRequiredViewAsType(source, R.id.et_new_name, "field 'etNewName'", EditText.class);
  }

  @Override
  public void unbind() {
    RenameCameraDialog target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.tvCameraRename = null;
    target.etNewName = null;
  }
}
