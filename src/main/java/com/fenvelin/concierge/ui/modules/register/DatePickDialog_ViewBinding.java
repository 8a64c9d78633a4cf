/*
 * Sets the date dialog's title and list fields to the views with matching ids under the given
 * root, and nulls both on unbind. A second unbind throws IllegalStateException.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class DatePickDialog_ViewBinding implements Unbinder {
  private DatePickDialog target;

  public DatePickDialog_ViewBinding(DatePickDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, so the layout must
    // contain both views.
    target.tvTitleDate = Utils.findRequiredViewAsType(source, R.id.tv_title_date, "field 'tvTitleDate'", TextView.class);
    target.rvDates = Utils.findRequiredViewAsType(source, R.id.rv_dates, "field 'rvDates'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DatePickDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleDate = null;
    target.rvDates = null;
  }
}
