/*
 * Binds the form list of a FormSelectorActivity and sends back-icon taps to its onClick, after the
 * base activity binding has run. unbind clears the list field, detaches the back icon's listener,
 * then releases the base bindings; calling it twice throws.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseActivity_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class FormSelectorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FormSelectorActivity target;

  /**
   * The back icon gets only a listener and no activity field, so this is unbind's only way to
   * reach it.
   */
  private View viewIvBack;

  public FormSelectorActivity_ViewBinding(final FormSelectorActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // rv_forms must be a RecyclerView in activity_form_selector, or binding throws.
    target.rvForms = Utils.findRequiredViewAsType(source, R.id.rv_forms, "field 'rvForms'", RecyclerView.class);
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
    FormSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvForms = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    super.unbind();
  }
}
