/*
 * Binds the authorization fragment's four text views and four checkboxes by id, and routes taps on
 * the authorize button to the fragment's onClick. The base binding runs first with the same target
 * and root. unbind works in reverse: it nulls this class's fields, detaches the button listener,
 * and calls the base unbind last. A repeated unbind throws IllegalStateException.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class AuthorizationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AuthorizationFragment target;

  /**
   * The authorize button has no field on the fragment, so it is kept here for unbind to detach its
   * listener.
   */
  private View view;

  public AuthorizationFragment_ViewBinding(final AuthorizationFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvGps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'tvGps'", TextView.class);
    target.tvSim = Utils.findRequiredViewAsType(source, R.id.tv_sim, "field 'tvSim'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.chbxLocation = Utils.findRequiredViewAsType(source, R.id.chbx_location, "field 'chbxLocation'", CheckBox.class);
    target.chbxCall = Utils.findRequiredViewAsType(source, R.id.chbx_call, "field 'chbxCall'", CheckBox.class);
    target.chbxGps = Utils.findRequiredViewAsType(source, R.id.chbx_gps, "field 'chbxGps'", CheckBox.class);
    target.chbxSim = Utils.findRequiredViewAsType(source, R.id.chbx_sim, "field 'chbxSim'", CheckBox.class);
    // findRequiredView throws if the layout lacks btn_authorize. The debouncing listener drops
    // rapid repeat taps, so one tap gives one onClick.
    view = Utils.findRequiredView(source, R.id.btn_authorize, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubtitle = null;
    target.tvGps = null;
    target.tvSim = null;
    target.tvNote = null;
    target.chbxLocation = null;
    target.chbxCall = null;
    target.chbxGps = null;
    target.chbxSim = null;

    // Clearing the listener drops the anonymous class's reference to the fragment, so the button
    // stops holding it.
    view.setOnClickListener(null);
    view = null;

    super.unbind();
  }
}
