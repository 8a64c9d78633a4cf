/*
 * Binds one contact-picker row: the icon, name and phone views are found by id and stored in the
 * holder, and debounced clicks on the whole content container call the holder's onClick. unbind,
 * allowed once, nulls those fields and removes the container's listener; a second call throws.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class SelectContactAdapter$SelectContactViewHolder_ViewBinding implements Unbinder {
  private SelectContactAdapter.SelectContactViewHolder holder;

  private View contentView;

  public SelectContactAdapter$SelectContactViewHolder_ViewBinding(
    final SelectContactAdapter.SelectContactViewHolder holder, View source) {
    this.holder = holder;

    holder.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", Button.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    holder.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    View view;
    // The container has no holder field, so it is kept here only for unbind to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.fl_content, "method 'onClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        holder.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectContactAdapter.SelectContactViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivIcon = null;
    holder.tvName = null;
    holder.tvPhone = null;

    contentView.setOnClickListener(null);
    contentView = null;
  }
}
