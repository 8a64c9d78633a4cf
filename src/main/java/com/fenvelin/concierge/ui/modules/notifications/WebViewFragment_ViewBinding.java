/*
 * Binds WebViewFragment's card and text views by id and sends taps on the back and GPS icons to
 * its single onClick, which tells them apart by view id. The base class binding runs first in the
 * constructor and is undone last in unbind, after this class has cleared its own fields and
 * listeners.
 */
package com.fenvelin.concierge.ui.modules.notifications;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class WebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WebViewFragment target;

  /**
   * Both buttons are kept only so unbind can detach the listeners set here.
   */
  private View backButton;
  private View gpsButton;

  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.tvTimeFrom = Utils.findRequiredViewAsType(source, R.id.tv_timefrom, "field 'tvTimeFrom'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The back and GPS icons are looked up only to attach click listeners; no fragment field holds
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gps, "method 'onClick'");
    gpsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.tvTimeFrom = null;
    target.tvName = null;
    target.tvDistance = null;
    target.tvAddress = null;

    backButton.setOnClickListener(null);
    backButton = null;
    gpsButton.setOnClickListener(null);
    gpsButton = null;

    super.unbind();
  }
}
