/*
 * Binds RecoveryFragment's views by id into its fields and routes clicks on both buttons and the
 * back icon to its onClick. The constructor runs after the base binding. unbind clears this
 * class's fields and listeners before calling the base unbind.
 */
package com.fenvelin.concierge.ui.modules.recovery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class RecoveryFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held so that unbind can reach the fragment; null once unbound.
   */
  private RecoveryFragment target;

  private View btnResetPasswordView;

  /**
   * The back icon has no field on the fragment, so this reference is the only way unbind can
   * detach its listener.
   */
  private View ivBackView;

  private View btnRecoveryView;

  public RecoveryFragment_ViewBinding(final RecoveryFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a layout missing any of these ids makes the lookup throw instead of
    // leaving a null field.
    target.lyPhone = Utils.findRequiredViewAsType(source, R.id.ly_phone, "field 'lyPhone'", LinearLayout.class);
    target.edPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edPhoneNumber, "field 'edPhoneNumber'", EditText.class);
    target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_code1, "field 'etCode1'", EditText.class);
    target.etCode2 = Utils.findRequiredViewAsType(source, R.id.et_code2, "field 'etCode2'", EditText.class);
    target.etCode3 = Utils.findRequiredViewAsType(source, R.id.et_code3, "field 'etCode3'", EditText.class);
    target.etCode4 = Utils.findRequiredViewAsType(source, R.id.et_code4, "field 'etCode4'", EditText.class);
    target.lyPass = Utils.findRequiredViewAsType(source, R.id.ly_pass, "field 'lyPass'", LinearLayout.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    target.etNewPassConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_pass_confirm, "field 'etNewPassConfirm'", EditText.class);
    target.tvWeSend = Utils.findRequiredViewAsType(source, R.id.tv_wesend, "field 'tvWeSend'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnRecovery, "field 'btnRecovery' and method 'onClick'");
    target.btnRecovery = Utils.castView(view, R.id.btnRecovery, "field 'btnRecovery'", Button.class);
    btnRecoveryView = view;
    // The debouncing listener ignores repeat clicks that arrive before its reset runs on the main
    // thread, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'btnResetPsswd' and method 'onClick'");
    target.btnResetPsswd = Utils.castView(view, R.id.btn_reset_password, "field 'btnResetPsswd'", Button.class);
    btnResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecoveryFragment target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are unbound.
    target.lyPhone = null;
    target.edPhoneNumber = null;
    target.etCode1 = null;
    target.etCode2 = null;
    target.etCode3 = null;
    target.etCode4 = null;
    target.lyPass = null;
    target.etNewPass = null;
    target.etNewPassConfirm = null;
    target.tvWeSend = null;
    target.btnRecovery = null;
    target.btnResetPsswd = null;

    // Detaching the listeners stops these views from calling back into the fragment.
    btnRecoveryView.setOnClickListener(null);
    btnRecoveryView = null;
    btnResetPasswordView.setOnClickListener(null);
    btnResetPasswordView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
