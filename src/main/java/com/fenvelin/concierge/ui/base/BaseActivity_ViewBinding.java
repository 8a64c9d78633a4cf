/*
 * Binds BaseActivity's optional tlbToolbar from the source view and clears it on unbind.
 */
package com.fenvelin.concierge.ui.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.tlbToolbar = Utils.findOptionalViewAsType(source, R.id.tlbToolbar, "field 'tlbToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // The target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbToolbar = null;
  }
}
