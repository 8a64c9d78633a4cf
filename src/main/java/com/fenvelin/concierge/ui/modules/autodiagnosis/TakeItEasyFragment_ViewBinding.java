/*
 * Wires taps on the back icon of TakeItEasyFragment's layout to its onClick and removes that
 * listener on unbind, in the ButterKnife style.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

/**
 * No view field of the fragment is bound here, only the click handler.
 */
public class TakeItEasyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TakeItEasyFragment target;

  private View ivBackView;

  @UiThread
  public TakeItEasyFragment_ViewBinding(final TakeItEasyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if iv_back is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TakeItEasyFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base binding is released after the listener is detached.
    super.unbind();
  }
}
