/*
 * Connects MapReportFragment to its inflated layout: it finds the accept button and the back icon
 * and sends debounced clicks on both to the fragment's single onClick. A missing id or wrong view
 * type throws at bind time. unbind clears the button field and both listeners, and a second call
 * throws.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.report;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class MapReportFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MapReportFragment target;

  private View acceptView;

  private View backView;

  public MapReportFragment_ViewBinding(final MapReportFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The accept view is both assigned to a field and given a click listener, so it is cast to
    // Button after it is found.
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onClick'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapReportFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAccept = null;

    acceptView.setOnClickListener(null);
    acceptView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
