/*
 * Fills a phone row holder's view fields by id and routes taps on ly_phones to the holder's
 * onClick; unbind clears both so the holder no longer refers to the views.
 */
package com.fenvelin.concierge.ui.modules.phoneContact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class PhonesViewHolder_ViewBinding implements Unbinder {
  private PhonesViewHolder target;

  private View viewPhones;

  public PhonesViewHolder_ViewBinding(final PhonesViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvPhonesTag = Utils.findRequiredViewAsType(source, R.id.tv_phone_tag, "field 'tvPhonesTag'", TextView.class);
    target.ivIconPhone = Utils.findRequiredViewAsType(source, R.id.iv_icon_phone, "field 'ivIconPhone'", ImageView.class);
    // The click target is the ly_phones view, not the tag text or the icon.
    view = Utils.findRequiredView(source, R.id.ly_phones, "method 'onClick'");
    viewPhones = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap reports
    // the phone only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhonesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhonesTag = null;
    target.ivIconPhone = null;

    viewPhones.setOnClickListener(null);
    viewPhones = null;
  }
}
