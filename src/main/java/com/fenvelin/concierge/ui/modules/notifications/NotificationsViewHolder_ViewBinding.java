/*
 * Connects a notification row's views to NotificationsViewHolder and routes taps on the row
 * container to its onClick. The constructor looks up each view by id and fails if one is missing
 * or of the wrong type. unbind undoes this once, clearing the fields and detaching the click
 * listener.
 */
package com.fenvelin.concierge.ui.modules.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class NotificationsViewHolder_ViewBinding implements Unbinder {
  private NotificationsViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View lyNotificationView;

  public NotificationsViewHolder_ViewBinding(final NotificationsViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivSeen = Utils.findRequiredViewAsType(source, R.id.iv_seen, "field 'ivSeen'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_notification, "field 'lyNotification' and method 'onClick'");
    target.lyNotification = Utils.castView(view, R.id.ly_notification, "field 'lyNotification'", RelativeLayout.class);
    lyNotificationView = view;
    // The debouncing listener drops taps that follow each other very closely, so a double tap
    // opens one item.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsViewHolder target = this.target;
    // A second unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.ivSeen = null;
    target.tvDate = null;
    target.lyNotification = null;

    lyNotificationView.setOnClickListener(null);
    lyNotificationView = null;
  }
}
