/*
 * Points an AddressDialog's title and list fields at the views with matching ids under the given
 * root, and clears them on unbind. Unbind can succeed only once per binding, since it nulls target
 * first.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class AddressDialog_ViewBinding implements Unbinder {
  private AddressDialog target;

  public AddressDialog_ViewBinding(AddressDialog target, View source) {
    this.target = target;

    target.tvTitleDate = Utils.findRequiredViewAsType(source, R.id.tv_title_date, "field 'tvTitleDate'", TextView.class);
    target.rvDates = Utils.findRequiredViewAsType(source, R.id.rv_dates, "field 'rvDates'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressDialog target = this.target;
    // A second unbind finds target already null and throws, so repeated cleanup fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleDate = null;
    target.rvDates = null;
  }
}
