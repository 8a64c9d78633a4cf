/*
 * Binds the detail fragment's header texts, icon, distance row, tabs and pager by id into its
 * fields, after the base binding has done the same for the base class. It also routes back-button
 * clicks to the fragment's onClick. unbind clears everything and may be called only once.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class SaNeDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SaNeDetailFragment target;

  private View ivBackView;

  public SaNeDetailFragment_ViewBinding(final SaNeDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the inflated view or the view has another type,
    // and the message names the field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvUploader = Utils.findRequiredViewAsType(source, R.id.tv_uploader, "field 'tvUploader'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.lyDistance = Utils.findRequiredViewAsType(source, R.id.ly_distance, "field 'lyDistance'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    View view;
    // The view is kept so that unbind can detach the listener; the debouncing listener drops
    // clicks that follow the previous one too closely.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SaNeDetailFragment target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvDate = null;
    target.tvUploader = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvDistance = null;
    target.lyDistance = null;
    target.tabLayout = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Base class fields are cleared last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}
