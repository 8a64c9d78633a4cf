package com.fenvelin.concierge.ui.modules.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.b.b_2;
import butterknife.b.c_2;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

/**
 * Binds the fragment's text views and checkboxes and routes the authorize button to onClick. The
 * superclass handles the base fragment's own bindings.
 */
public class AuthorizationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AuthorizationFragment target;

  private View view;

  public AuthorizationFragment_ViewBinding(final AuthorizationFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvSubtitle = c_2.c(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvGps = c_2.c(source, R.id.tv_gps, "field 'tvGps'", TextView.class);
    target.tvSim = c_2.c(source, R.id.tv_sim, "field 'tvSim'", TextView.class);
    target.tvNote = c_2.c(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.chbxLocation = c_2.c(source, R.id.chbx_location, "field 'chbxLocation'", CheckBox.class);
    target.chbxCall = c_2.c(source, R.id.chbx_call, "field 'chbxCall'", CheckBox.class);
    target.chbxGps = c_2.c(source, R.id.chbx_gps, "field 'chbxGps'", CheckBox.class);
    target.chbxSim = c_2.c(source, R.id.chbx_sim, "field 'chbxSim'", CheckBox.class);
    // The button is kept in a field so that unbind can remove its listener.
    view = c_2.a(source, R.id.btn_authorize, "method 'onClick'");
    view.setOnClickListener(new b_2() {
      public void a(View v) {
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

    // Removing the listener stops a late click from calling onClick on a fragment whose views are
    // now null.
    view.setOnClickListener(null);
    view = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
