/*
 * Binds the title and image views of an available-form row to its holder, and forwards taps on the
 * row layout to the holder's onClick with debouncing. unbind may run only once; it clears both
 * fields and removes the row's listener.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class FormsAvailablesViewHolder_ViewBinding implements Unbinder {
  private FormsAvailablesViewHolder target;

  /**
   * Saved because the row layout has no holder field, yet unbind still has to detach its listener.
   */
  private View viewLyForms;

  public FormsAvailablesViewHolder_ViewBinding(final FormsAvailablesViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTitleForm = Utils.findRequiredViewAsType(source, R.id.tv_title_form, "field 'tvTitleForm'", TextView.class);
    target.ivForm = Utils.findRequiredViewAsType(source, R.id.iv_form, "field 'ivForm'", ImageView.class);
    // ly_forms is the row's tap target; its id must exist in the row layout, or binding throws.
    view = Utils.findRequiredView(source, R.id.ly_forms, "method 'onClick'");
    viewLyForms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FormsAvailablesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleForm = null;
    target.ivForm = null;

    viewLyForms.setOnClickListener(null);
    viewLyForms = null;
  }
}
