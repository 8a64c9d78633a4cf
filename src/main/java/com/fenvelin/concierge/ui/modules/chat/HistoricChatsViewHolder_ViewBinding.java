/*
 * Binds HistoricChatsViewHolder to its row layout. The row container is both cast into lyCell and
 * given a debounced listener that calls the holder's onClick. Then the icon and text views are
 * assigned. unbind clears all five fields and detaches the listener.
 */
package com.fenvelin.concierge.ui.modules.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class HistoricChatsViewHolder_ViewBinding implements Unbinder {
  private HistoricChatsViewHolder target;

  private View viewLyHistoric;

  public HistoricChatsViewHolder_ViewBinding(final HistoricChatsViewHolder target, View source) {
    this.target = target;

    View view;
    // The field and the click come from one lookup of ly_historic, so the whole row is the tap
    // target.
    view = Utils.findRequiredView(source, R.id.ly_historic, "field 'lyCell' and method 'onClick'");
    target.lyCell = Utils.castView(view, R.id.ly_historic, "field 'lyCell'", RelativeLayout.class);
    viewLyHistoric = view;
    // Debouncing lets a quick double tap on a row fire onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitleChat = Utils.findRequiredViewAsType(source, R.id.tv_title_chat, "field 'tvTitleChat'", TextView.class);
    target.tvLastMsg = Utils.findRequiredViewAsType(source, R.id.tv_last_msg, "field 'tvLastMsg'", TextView.class);
    target.tvChatDate = Utils.findRequiredViewAsType(source, R.id.tv_chat_date, "field 'tvChatDate'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoricChatsViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyCell = null;
    target.ivIcon = null;
    target.tvTitleChat = null;
    target.tvLastMsg = null;
    target.tvChatDate = null;

    // Detaching the listener stops the row view from holding a reference to the holder.
    viewLyHistoric.setOnClickListener(null);
    viewLyHistoric = null;
  }
}
