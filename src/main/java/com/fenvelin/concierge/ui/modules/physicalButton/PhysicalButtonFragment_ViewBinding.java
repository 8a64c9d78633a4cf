/*
 * Connects a PhysicalButtonFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and routes clicks on five views to the
 * fragment's single onClick method. unbind reverses this: it clears the fragment's view fields and
 * the click listeners, and it can succeed only once per binding. The superclass binding is set up
 * first and torn down last, so base-fragment views bracket the ones handled here.
 */
package com.fenvelin.concierge.ui.modules.physicalButton;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class PhysicalButtonFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind; null means the bindings are already cleared.
   */
  private PhysicalButtonFragment target;

  /**
   * Kept so unbind can remove its listener; the other four saved views below serve the same
   * purpose.
   */
  private View continueView;

  private View showCompleteView;

  private View infoView;

  private View backView;

  private View cancelView;

  public PhysicalButtonFragment_ViewBinding(final PhysicalButtonFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.lyNoButton = Utils.findRequiredViewAsType(source, R.id.ly_no_button, "field 'lyNoButton'", LinearLayout.class);
    target.lyHasbutton = Utils.findRequiredViewAsType(source, R.id.ly_has_button, "field 'lyHasbutton'", RelativeLayout.class);
    target.tvHintButton = Utils.findRequiredViewAsType(source, R.id.tv_hint_button, "field 'tvHintButton'", TextView.class);
    target.tvIdButton = Utils.findRequiredViewAsType(source, R.id.tv_id_button, "field 'tvIdButton'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.ivAddrssMask = Utils.findRequiredViewAsType(source, R.id.iv_address_mask, "field 'ivAddrssMask'", ImageView.class);
    target.tvAddressMask = Utils.findRequiredViewAsType(source, R.id.tv_address_mask, "field 'tvAddressMask'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhoneMask = Utils.findRequiredViewAsType(source, R.id.tv_phone_mak, "field 'tvPhoneMask'", TextView.class);
    target.lyMainData = Utils.findRequiredViewAsType(source, R.id.ly_main_data, "field 'lyMainData'", RelativeLayout.class);
    target.lySecondaryData = Utils.findRequiredViewAsType(source, R.id.ly_secondaryData, "field 'lySecondaryData'", RelativeLayout.class);
    target.lyRegister = Utils.findRequiredViewAsType(source, R.id.ly_register, "field 'lyRegister'", RelativeLayout.class);
    target.tvDoubts = Utils.findRequiredViewAsType(source, R.id.tv_doubts, "field 'tvDoubts'", TextView.class);
    target.rvLatest = Utils.findRequiredViewAsType(source, R.id.rv_latest, "field 'rvLatest'", RecyclerView.class);
    target.lyLatest = Utils.findRequiredViewAsType(source, R.id.ly_lasts, "field 'lyLatest'", RelativeLayout.class);
    // One local holds each clickable view in turn. Its value is copied into a field before the
    // listener is set, because the next lookup overwrites the local.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClick'");
    continueView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been
    // dispatched. All five views call the same onClick, so the fragment tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_complete, "method 'onClick'");
    showCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info, "method 'onClick'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhysicalButtonFragment target = this.target;
    // A second unbind fails fast here, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyNoButton = null;
    target.lyHasbutton = null;
    target.tvHintButton = null;
    target.tvIdButton = null;
    target.tvOwnerName = null;
    target.ivAddrssMask = null;
    target.tvAddressMask = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvPhoneMask = null;
    target.lyMainData = null;
    target.lySecondaryData = null;
    target.lyRegister = null;
    target.tvDoubts = null;
    target.rvLatest = null;
    target.lyLatest = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment, so the views no
    // longer call into it after unbind.
    continueView.setOnClickListener(null);
    continueView = null;
    backView.setOnClickListener(null);
    backView = null;
    showCompleteView.setOnClickListener(null);
    showCompleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    infoView.setOnClickListener(null);
    infoView = null;

    // The base class is unbound last, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
