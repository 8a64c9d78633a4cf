/*
 * Binds an event row holder's three text fields by id and sends taps on cell_lasts to its onClick
 * through a listener that drops quick repeat taps. unbind clears the fields and the listener, and
 * it fails if called twice.
 */
package com.fenvelin.concierge.ui.modules.physicalButton;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class ButtonsEventsViewHolder_ViewBinding implements Unbinder {
  private ButtonsEventsViewHolder target;

  private View viewCellLasts;

  public ButtonsEventsViewHolder_ViewBinding(final ButtonsEventsViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has the wrong type.
    target.tvFolio = Utils.findRequiredViewAsType(source, R.id.tv_folio, "field 'tvFolio'", TextView.class);
    target.tvAgo = Utils.findRequiredViewAsType(source, R.id.tv_ago, "field 'tvAgo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cell_lasts, "method 'onClick'");
    viewCellLasts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ButtonsEventsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFolio = null;
    target.tvAgo = null;
    target.tvDate = null;

    // Clearing the listener ends the cell view's hold on the holder through the click handler.
    viewCellLasts.setOnClickListener(null);
    viewCellLasts = null;
  }
}
