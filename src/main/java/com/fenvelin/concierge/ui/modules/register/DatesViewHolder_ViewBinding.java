/*
 * Binds a date row's text view into the holder and makes taps on that same view call the holder's
 * onClick, with rapid repeats dropped. unbind clears the field and listener, and throws
 * IllegalStateException if called twice.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class DatesViewHolder_ViewBinding implements Unbinder {
  private DatesViewHolder target;

  private View view;

  public DatesViewHolder_ViewBinding(final DatesViewHolder target, View source) {
    this.target = target;

    View view;
    // tv_data is both the shown text and the tap target. A missing id or a non-TextView view makes
    // binding throw.
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onClick'");
    target.tvData = Utils.castView(view, R.id.tv_data, "field 'tvData'", TextView.class);
    // Kept so unbind can detach the listener.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DatesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvData = null;

    view.setOnClickListener(null);
    view = null;
  }
}
