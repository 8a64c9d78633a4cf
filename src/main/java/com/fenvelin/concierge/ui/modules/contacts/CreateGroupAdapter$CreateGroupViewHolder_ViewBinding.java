/*
 * Wires one selected-contact row to its view holder: the constructor finds the icon, title and
 * delete views by id and stores them in the holder, and debounced clicks on the delete view call
 * the holder's onClick. unbind may run once; it nulls those fields and detaches the listener.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class CreateGroupAdapter$CreateGroupViewHolder_ViewBinding implements Unbinder {
  private CreateGroupAdapter.CreateGroupViewHolder holder;

  private View deleteView;

  public CreateGroupAdapter$CreateGroupViewHolder_ViewBinding(
    final CreateGroupAdapter.CreateGroupViewHolder holder, View source) {
    this.holder = holder;

    holder.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", Button.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // The delete view is both a field and a click target, so it is looked up once with a
    // description naming both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    holder.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        holder.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateGroupAdapter.CreateGroupViewHolder holder = this.holder;
    // A second unbind finds holder already null and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivIcon = null;
    holder.tvTitle = null;
    holder.ivDelete = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
