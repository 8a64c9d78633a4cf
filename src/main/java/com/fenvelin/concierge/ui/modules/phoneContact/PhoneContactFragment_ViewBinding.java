/*
 * Looks up the phone fragment's views by id in the inflated layout, stores them in its fields and
 * sends back-arrow taps to its onClick; unbind reverses all of this.
 */
package com.fenvelin.concierge.ui.modules.phoneContact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class PhoneContactFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PhoneContactFragment target;

  private View viewBack;

  public PhoneContactFragment_ViewBinding(final PhoneContactFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain both ids.
    target.rvPhones = Utils.findRequiredViewAsType(source, R.id.rv_phones, "field 'rvPhones'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneContactFragment target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhones = null;
    target.tvTitle = null;

    // Removing the listener drops the view's reference to the fragment held through the anonymous
    // click handler.
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
