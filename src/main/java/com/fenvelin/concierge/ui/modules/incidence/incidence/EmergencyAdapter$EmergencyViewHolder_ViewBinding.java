/*
 * Connects an emergency row holder's fields to views found in a row layout, and sends taps on the
 * row container to the holder's onClick. The constructor looks up each view by id and throws if a
 * view is missing or has the wrong type. unbind clears the fields and removes the click listener,
 * and it can succeed only once per binding.
 */
package com.fenvelin.concierge.ui.modules.incidence.incidence;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class EmergencyAdapter$EmergencyViewHolder_ViewBinding implements Unbinder {
  private EmergencyAdapter$EmergencyViewHolder holder;

  private View clickView;

  public EmergencyAdapter$EmergencyViewHolder_ViewBinding(
          EmergencyAdapter$EmergencyViewHolder target, View source) {
    this.holder = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A single lookup serves both the field and the click listener, so the error description names
    // both uses.
    View view = Utils.findRequiredView(source, R.id.lnl_item, "field 'lnlItem' and method 'onClick'");
    target.lnlItem = Utils.castView(view, R.id.lnl_item, "field 'lnlItem'", LinearLayout.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyAdapter$EmergencyViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing holder first makes a second unbind call throw instead of dereferencing an already
    // cleared clickView.
    this.holder = null;

    holder.ivIcon = null;
    holder.tvTitle = null;
    holder.lnlItem = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
