/*
 * Puts the views of one contact row into the holder's fields by id, and later clears them. The
 * constructor finds seven views in the row with Utils.findRequiredViewAsType. That call throws if
 * an id is missing from the inflated layout or the view has another type, so the item layout must
 * contain all seven ids. unbind nulls the same fields and can run only once.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class ContactAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ContactAdapter.ContactViewHolder target;

  public ContactAdapter$ContactViewHolder_ViewBinding(ContactAdapter.ContactViewHolder target,
      View source) {
    // The target is kept so that unbind can null its fields later.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.rlForeground = Utils.findRequiredViewAsType(source, R.id.rlForeground, "field 'rlForeground'", RelativeLayout.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rlBackground, "field 'rlBackground'", RelativeLayout.class);
    target.lyArrow = Utils.findRequiredViewAsType(source, R.id.ly_arrow, "field 'lyArrow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactAdapter.ContactViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call takes the throw
    // path above.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.cbSelect = null;
    target.ivStatus = null;
    target.rlForeground = null;
    target.rlBackground = null;
    target.lyArrow = null;
  }
}
