/*
 * Binds the date, arrow and folio views of a submitted-form row into its holder, and sends taps on
 * the row layout to the holder's onClick through a debouncing listener. unbind can run once: it
 * clears the three fields and removes the row's listener, and throws if called again.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class FormsViewHolder_ViewBinding implements Unbinder {
  private FormsViewHolder target;
  /**
   * Kept because the row layout has no holder field, yet unbind still has to remove its listener.
   */
  private View viewLyForms;

  public FormsViewHolder_ViewBinding(final FormsViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvFormDate = Utils.findRequiredViewAsType(source, R.id.tv_form_date, "field 'tvFormDate'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvFolio = Utils.findRequiredViewAsType(source, R.id.tv_folio, "field 'tvFolio'", TextView.class);
    // ly_forms is the row's tap target and must exist in the row layout, or binding throws.
    view = Utils.findRequiredView(source, R.id.ly_forms, "method 'onClick'");
    viewLyForms = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }

  @Override
  public void unbind() {
    FormsViewHolder target = this.target;
    // A null target marks a finished unbind, so a repeat call throws rather than touching the
    // already-nulled viewLyForms.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFormDate = null;
    target.ivArrow = null;
    target.tvFolio = null;

    viewLyForms.setOnClickListener(null);
    viewLyForms = null;
  }
}
