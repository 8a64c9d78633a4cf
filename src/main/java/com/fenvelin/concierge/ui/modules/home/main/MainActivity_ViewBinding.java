/*
 * Binds MainActivity's root ConstraintLayout and FrameLayout container from the inflated layout
 * and clears them on unbind, layered over BaseActivity_ViewBinding.
 */
package com.fenvelin.concierge.ui.modules.home.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseActivity_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.clParent = Utils.findRequiredViewAsType(source, R.id.clParent, "field 'clParent'", ConstraintLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target is already cleared; the fields are nulled before the
    // base binding unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clParent = null;
    target.container = null;

    super.unbind();
  }
}
