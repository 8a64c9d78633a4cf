/*
 * Binds the optional view with id tlbToolbar from a fragment's layout into
 * BaseFragment.tlbToolbar, which stays null when the layout has no such view, and clears that
 * field on unbind. A second unbind throws IllegalStateException, because the first one nulls
 * target.
 */
package com.fenvelin.concierge.ui.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.tlbToolbar = Utils.findOptionalViewAsType(source, R.id.tlbToolbar, "field 'tlbToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbToolbar = null;
  }
}
