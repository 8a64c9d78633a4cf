/*
 * Links the iv_mx and iv_usa views to SplashActivity.onClick. DebouncingOnClickListener drops
 * rapid repeat taps, and Utils.findRequiredView throws if either view is missing from the source.
 * The view references are kept so unbind can detach their listeners. unbind works once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.fenvelin.concierge.ui.modules.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseActivity_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  private View viewMx;

  private View viewUsa;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_mx, "method 'onClick'");
    this.viewMx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_usa, "method 'onClick'");
    this.viewUsa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    this.viewMx.setOnClickListener(null);
    this.viewMx = null;
    this.viewUsa.setOnClickListener(null);
    this.viewUsa = null;
    super.unbind();
  }
}
