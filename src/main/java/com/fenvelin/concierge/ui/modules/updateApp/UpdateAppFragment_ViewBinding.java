/*
 * Fills UpdateAppFragment's btnUpdate and tvVersion from the source view, throwing if either is
 * missing or is of the wrong type. unbind clears both fields, and a second call throws
 * IllegalStateException.
 */
package com.fenvelin.concierge.ui.modules.updateApp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class UpdateAppFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UpdateAppFragment target;

  public UpdateAppFragment_ViewBinding(UpdateAppFragment target, View source) {
    super(target, source);

    this.target = target;

    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable so its fields can be cleared after this.target
    // is set to null.
    UpdateAppFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.btnUpdate = null;
    target.tvVersion = null;
    super.unbind();
  }
}
