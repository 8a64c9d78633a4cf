/*
 * Finds LoginFragment's views in its inflated layout by id and sends clicks on the login button,
 * the create-account button and the recovery text to LoginFragment.onClick. unbind undoes all of
 * it.
 */
package com.fenvelin.concierge.ui.modules.login.firstStep;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LoginFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View btnLoginView;
  private View btnCreateAccountView;
  private View tvRecoveryView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing required view fails here with the quoted description, so layout ids must match
    // these fields.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which helps keep a double tap from
    // starting two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateAccount, "field 'btnCreateAccount' and method 'onClick'");
    target.btnCreateAccount = Utils.castView(view, R.id.btnCreateAccount, "field 'btnCreateAccount'", Button.class);
    btnCreateAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivFoot = Utils.findRequiredViewAsType(source, R.id.iv_foot, "field 'ivFoot'", ImageView.class);
    target.tiEmail = Utils.findRequiredViewAsType(source, R.id.ti_email, "field 'tiEmail'", TextInputLayout.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.tiPwd = Utils.findRequiredViewAsType(source, R.id.ti_password, "field 'tiPwd'", TextInputLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // tvRecovery has no field in the fragment, so only its view is kept here for removing the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.tvRecovery, "method 'onClick'");
    tvRecoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnCreateAccount = null;
    target.ivLogo = null;
    target.ivFoot = null;
    target.tiEmail = null;
    target.etUsername = null;
    target.tiPwd = null;
    target.etPassword = null;
    target.tvVersion = null;

    // Listeners are removed so the views no longer hold on to the fragment after unbinding.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnCreateAccountView.setOnClickListener(null);
    btnCreateAccountView = null;
    tvRecoveryView.setOnClickListener(null);
    tvRecoveryView = null;

    super.unbind();
  }
}
