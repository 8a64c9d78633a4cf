/*
 * Connects MapEmergencyFragment to its layout. It stores the accept button and the place text in
 * the fragment's fields and forwards debounced clicks on the accept and back views to
 * target.onClick. unbind clears the fields and both listeners before the base class unbinds. A
 * missing required view makes the constructor throw, and a second unbind throws because target is
 * already null.
 */
package com.fenvelin.concierge.ui.modules.incidence.incidence;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class MapEmergencyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MapEmergencyFragment target;

  /**
   * Kept so unbind can detach listeners; the back view has no fragment field, so its reference
   * here is the only handle to it.
   */
  private View acceptView;

  private View backView;

  public MapEmergencyFragment_ViewBinding(final MapEmergencyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onClick'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapEmergencyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAccept = null;
    target.tvPlace = null;

    acceptView.setOnClickListener(null);
    acceptView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
