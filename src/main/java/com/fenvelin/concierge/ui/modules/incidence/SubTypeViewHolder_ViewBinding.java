/*
 * Binds a SubTypeViewHolder to its row: the constructor looks up the subtype text and icon and
 * routes debounced clicks on the row container to onClick, and unbind undoes all of it.
 */
package com.fenvelin.concierge.ui.modules.incidence;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class SubTypeViewHolder_ViewBinding implements Unbinder {
  private SubTypeViewHolder target;

  private View lyNotificationView;

  public SubTypeViewHolder_ViewBinding(final SubTypeViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvSubtype = Utils.findRequiredViewAsType(source, R.id.tv_subtype, "field 'tvSubtype'", TextView.class);
    target.ivSubtype = Utils.findRequiredViewAsType(source, R.id.iv_subtype, "field 'ivSubtype'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_notification, "method 'onClick'");
    lyNotificationView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubTypeViewHolder target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubtype = null;
    target.ivSubtype = null;

    // Clearing the listener stops the row from calling into a holder it no longer belongs to.
    lyNotificationView.setOnClickListener(null);
    lyNotificationView = null;
  }
}
