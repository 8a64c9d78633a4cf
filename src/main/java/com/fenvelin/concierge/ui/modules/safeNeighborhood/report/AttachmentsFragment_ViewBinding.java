/*
 * Connects AttachmentsFragment to its inflated layout: it fills the header text, tab layout and
 * pager fields, and it sends debounced clicks on the back icon to the fragment's onClick. Missing
 * ids or wrong view types fail at bind time with an exception. unbind undoes all of this once and
 * throws if called again.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.report;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class AttachmentsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AttachmentsFragment target;

  private View backView;

  public AttachmentsFragment_ViewBinding(final AttachmentsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, and the quoted description
    // names the field in that error.
    target.tvCorp = Utils.findRequiredViewAsType(source, R.id.tv_corp, "field 'tvCorp'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AttachmentsFragment target = this.target;
    // Clearing target first makes a second unbind fail right away rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCorp = null;
    target.tabLayout = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
