/*
 * Connects one list row of the button adapter to its layout. The constructor looks up each
 * required view by id, stores it in the holder's fields and attaches debounced click listeners
 * that all forward to the holder's single onClick, which branches on the clicked view's id. Views
 * that carry a listener are also kept in this class's own fields so unbind can detach those
 * listeners later. unbind may run once after construction; it clears the holder fields and the
 * listeners so the views no longer point back at the holder.
 */
package com.fenvelin.concierge.ui.modules.panicButton.keyring;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.utils.SwipeRevealLayout;
import com.fenvelin.serviciosmunicipales.R;

public class ButtonsAdapter$FlicsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ButtonsAdapter.FlicsViewHolder target;

  /**
   * These view references exist only so unbind can remove the click listeners; the delete, edit
   * and switch views have no matching field on the holder.
   */
  private View rlForegroundView;

  private View ivBluetoothView;

  private View ivBtnView;

  private View deleteIconView;

  private View editIconView;

  private View lySwView;

  public ButtonsAdapter$FlicsViewHolder_ViewBinding(final ButtonsAdapter.FlicsViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the row layout or the view has another type,
    // and the quoted text names the field in that error, so a layout mismatch shows up as soon as
    // the first row is created.
    target.lySwip = Utils.findRequiredViewAsType(source, R.id.ly_swip, "field 'lySwip'", SwipeRevealLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.swStartBtn = Utils.findRequiredViewAsType(source, R.id.sw_start_btn, "field 'swStartBtn'", CheckBox.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlForeground, "field 'rlForeground' and method 'onClick'");
    target.rlForeground = Utils.castView(view, R.id.rlForeground, "field 'rlForeground'", RelativeLayout.class);
    rlForegroundView = view;
    // The debouncing listener drops further clicks until the re-enable step it posts to the main
    // thread has run, so a quick double tap usually reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rlBackground, "field 'rlBackground'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bluetooth, "field 'ivBluetooth' and method 'onClick'");
    target.ivBluetooth = Utils.castView(view, R.id.iv_bluetooth, "field 'ivBluetooth'", ImageView.class);
    ivBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn' and method 'onClick'");
    target.ivBtn = Utils.castView(view, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    ivBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Delete, edit and the service switch area get a listener only; the holder has no field for
    // them and tells them apart by id in onClick.
    view = Utils.findRequiredView(source, R.id.delete_icon, "method 'onClick'");
    deleteIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_icon, "method 'onClick'");
    editIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sw, "method 'onClick'");
    lySwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ButtonsAdapter.FlicsViewHolder target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lySwip = null;
    target.tvName = null;
    target.tvBattery = null;
    target.swStartBtn = null;
    target.tvStart = null;
    target.rlForeground = null;
    target.rlBackground = null;
    target.ivBluetooth = null;
    target.ivBtn = null;

    // Removing each listener also drops the anonymous listener's captured reference to the holder,
    // so the views no longer keep it alive.
    rlForegroundView.setOnClickListener(null);
    rlForegroundView = null;
    ivBluetoothView.setOnClickListener(null);
    ivBluetoothView = null;
    ivBtnView.setOnClickListener(null);
    ivBtnView = null;
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
    editIconView.setOnClickListener(null);
    editIconView = null;
    lySwView.setOnClickListener(null);
    lySwView = null;
  }
}
