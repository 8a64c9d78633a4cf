/*
 * Connects a RegisterEmailFragment to its inflated layout: the constructor looks up each required
 * view by id and stores it in the fragment's package-visible fields. It also routes clicks on the
 * continue button and the back image to the fragment's onClick. unbind reverses this, clearing the
 * fields and listeners, so it must run once, after the constructor and before the view is
 * discarded.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class RegisterEmailFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind, which is how a second unbind call is
   * detected.
   */
  private RegisterEmailFragment target;

  private View viewBtnContinue;

  /**
   * The back image has no fragment field; the view is kept here only so unbind can remove its
   * click listener.
   */
  private View viewIvBack;

  public RegisterEmailFragment_ViewBinding(final RegisterEmailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tiEmail = Utils.findRequiredViewAsType(source, R.id.ti_email, "field 'tiEmail'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tiPassword = Utils.findRequiredViewAsType(source, R.id.ti_password, "field 'tiPassword'", TextInputLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tiPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.ti_password_confirm, "field 'tiPasswordConfirm'", TextInputLayout.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
    target.tvInfoPass = Utils.findRequiredViewAsType(source, R.id.tv_info_pass, "field 'tvInfoPass'", TextView.class);
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'cbTerms'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    viewBtnContinue = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the fragment's
    // single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterEmailFragment target = this.target;
    // A second call finds null here and throws instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiEmail = null;
    target.etEmail = null;
    target.tiPassword = null;
    target.etPwd = null;
    target.tiPasswordConfirm = null;
    target.etPwdConfirm = null;
    target.tvInfoPass = null;
    target.cbTerms = null;
    target.btnContinue = null;

    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // Parent bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
