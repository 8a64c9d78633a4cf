/*
 * Connects ProfileFragment to its layout. It assigns the text, row, switch and share-container
 * fields and routes taps on twelve views to the single target.onClick through debouncing
 * listeners. A view that is both a field and a click source is looked up once and cast to its
 * field type. It is also kept in a view field so unbind can clear its listener. The fragment can
 * use these fields only after the constructor has run, and unbind reverses the binding once.
 */
package com.fenvelin.concierge.ui.modules.register.editAccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class ProfileFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null in unbind; a null target marks the binding as released.
   */
  private ProfileFragment target;

  /**
   * Each of these view fields keeps a clicked view only so unbind can remove its listener.
   */
  private View viewMx;

  private View viewUsa;

  private View viewShareSwitch;

  private View viewPersonalInfo;

  private View viewAddress;

  private View viewExtra;

  private View viewChangePass;

  private View viewLogout;

  private View viewBack;

  private View viewAbout;

  private View viewLanguage;

  private View viewInfoShare;

  /**
   * Every lookup is required: ButterKnife throws if source lacks any of these ids, naming the
   * field or method in the message.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    View view;
    // ly_mx serves as both the rlMx field and a click source. castView checks that it is a
    // RelativeLayout, so a different view type in the layout fails here.
    view = Utils.findRequiredView(source, R.id.ly_mx, "field 'rlMx' and method 'onClick'");
    target.rlMx = Utils.castView(view, R.id.ly_mx, "field 'rlMx'", RelativeLayout.class);
    viewMx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_usa, "field 'rlUsa' and method 'onClick'");
    target.rlUsa = Utils.castView(view, R.id.ly_usa, "field 'rlUsa'", RelativeLayout.class);
    viewUsa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The share switch is an ImageView whose icon ProfileFragment swaps; like the rows, it is
    // bound as a field plus a listener.
    view = Utils.findRequiredView(source, R.id.sw_share, "field 'swShare' and method 'onClick'");
    target.swShare = Utils.castView(view, R.id.sw_share, "field 'swShare'", ImageView.class);
    viewShareSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lyShare is only a field, whose visibility onViewReady sets, so it gets no listener.
    target.lyShare = Utils.findRequiredViewAsType(source, R.id.ly_share, "field 'lyShare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_personal_info, "method 'onClick'");
    viewPersonalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_address, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_extra, "method 'onClick'");
    viewExtra = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pass, "method 'onClick'");
    viewChangePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ly_language and iv_info_share reach the same onClick as every other view, which picks its
    // action by the view id.
    view = Utils.findRequiredView(source, R.id.ly_language, "method 'onClick'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info_share, "method 'onClick'");
    viewInfoShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws on a second call. The fragment's fields are nulled first, then each listener is removed
   * and its view reference dropped, so the fragment and the views no longer reference each other.
   * The base binding is released last.
   */
  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvEmail = null;
    target.rlMx = null;
    target.rlUsa = null;
    target.swShare = null;
    target.lyShare = null;

    viewMx.setOnClickListener(null);
    viewMx = null;
    viewUsa.setOnClickListener(null);
    viewUsa = null;
    viewShareSwitch.setOnClickListener(null);
    viewShareSwitch = null;
    viewPersonalInfo.setOnClickListener(null);
    viewPersonalInfo = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewExtra.setOnClickListener(null);
    viewExtra = null;
    viewChangePass.setOnClickListener(null);
    viewChangePass = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewInfoShare.setOnClickListener(null);
    viewInfoShare = null;

    super.unbind();
  }
}
