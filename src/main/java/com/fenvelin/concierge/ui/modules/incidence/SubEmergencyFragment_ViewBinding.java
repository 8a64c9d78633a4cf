/*
 * Binds the subtype grid and corporation text views of SubEmergencyFragment and routes back-icon
 * clicks to its onClick. The back icon is kept only so unbind can detach its listener.
 */
package com.fenvelin.concierge.ui.modules.incidence;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class SubEmergencyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SubEmergencyFragment target;

  private View ivBackView;

  public SubEmergencyFragment_ViewBinding(final SubEmergencyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both lookups throw if the layout lacks the id or the view has a different type.
    target.rvSubtype = Utils.findRequiredViewAsType(source, R.id.rv_subtype, "field 'rvSubtype'", RecyclerView.class);
    target.tvCorp = Utils.findRequiredViewAsType(source, R.id.tv_corp, "field 'tvCorp'", TextView.class);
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
    SubEmergencyFragment target = this.target;
    // A second unbind throws; the fields and the listener are cleared before
    // BaseFragment_ViewBinding unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubtype = null;
    target.tvCorp = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
