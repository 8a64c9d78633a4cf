/*
 * Binds a CamerasSensorViewHolder to the views of its row layout and clears that binding later.
 * The constructor looks up each required view by id and assigns it to the holder's fields, then
 * sends cell clicks to the holder's onClick. Calling unbind releases those references.
 */
package com.fenvelin.concierge.ui.modules.cameras.timelineCameras;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class CamerasSensorViewHolder_ViewBinding implements Unbinder {
  private CamerasSensorViewHolder target;

  private View viewLySdItem;

  public CamerasSensorViewHolder_ViewBinding(final CamerasSensorViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    // The cell is looked up once and used twice: cast into lyCell and kept in viewLySdItem, so
    // unbind can remove the listener from the same view.
    view = Utils.findRequiredView(source, R.id.ly_sd_item, "field 'lyCell' and method 'onClick'");
    target.lyCell = Utils.castView(view, R.id.ly_sd_item, "field 'lyCell'", LinearLayout.class);
    viewLySdItem = view;
    // A debouncing listener drops a rapid repeat tap, so onClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CamerasSensorViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvLength = null;
    target.lyCell = null;

    // The listener is removed so the row view no longer holds a reference to the holder.
    viewLySdItem.setOnClickListener(null);
    viewLySdItem = null;
  }
}
