/*
 * Binds the tab layout, pager and back button into ButtonsSectionFragment and sends back-button
 * clicks to its onClick through a debouncing listener. unbind clears the fields and the listener
 * and may run only once; a second call throws IllegalStateException.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class ButtonsSectionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ButtonsSectionFragment target;

  private View ivBackView;

  public ButtonsSectionFragment_ViewBinding(ButtonsSectionFragment target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups throw if the layout lacks these ids, and the description string names
    // the field in the error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ButtonsSectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
