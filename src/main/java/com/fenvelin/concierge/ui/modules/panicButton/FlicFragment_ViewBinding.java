/*
 * Binds FlicFragment's views through Butter Knife. The constructor looks up each view by id in the
 * inflated source and stores the typed views in the fragment's fields. Clicks on seven views all
 * go to the fragment's single onClick(View), which has to tell them apart by id. Views that carry
 * a listener are also kept here so that unbind can detach them. unbind works once and clears this
 * class's bindings before handing off to the base binding.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class FlicFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private FlicFragment target;

  /**
   * These view fields are held only so unbind can remove the listeners; four of the views (retry,
   * test, edit, delete) have no field in the fragment at all.
   */
  private View viewTvAddBtn;

  private View viewIvButton;

  private View viewRlAlarm;

  private View viewBtnRetry;

  private View viewCvTest;

  private View viewCvEdit;

  private View viewCvDelete;

  public FlicFragment_ViewBinding(final FlicFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // and method in that error, so every id bound here must exist in the fragment's layout.
    view = Utils.findRequiredView(source, R.id.tv_add_btn, "field 'tvAddButton' and method 'onClick'");
    target.tvAddButton = Utils.castView(view, R.id.tv_add_btn, "field 'tvAddButton'", TextView.class);
    viewTvAddBtn = view;
    // The debouncing listener drops clicks that arrive before the re-enable it posts after a click
    // has run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lyNoButtons = Utils.findRequiredViewAsType(source, R.id.ly_no_buttons, "field 'lyNoButtons'", LinearLayout.class);
    target.lyButton = Utils.findRequiredViewAsType(source, R.id.ly_button, "field 'lyButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_button, "field 'ivButton' and method 'onClick'");
    target.ivButton = Utils.castView(view, R.id.iv_button, "field 'ivButton'", ImageView.class);
    viewIvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvID'", TextView.class);
    // tvBattery is bound to the view with id tv_status.
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvBattery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_alarm, "field 'rlAlarm' and method 'onClick'");
    target.rlAlarm = Utils.castView(view, R.id.rl_alarm, "field 'rlAlarm'", RelativeLayout.class);
    viewRlAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lyNoConnect = Utils.findRequiredViewAsType(source, R.id.ly_noconnect, "field 'lyNoConnect'", LinearLayout.class);
    // Bound for its click only; the fragment keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_test, "method 'onClick'");
    viewCvTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_edit, "method 'onClick'");
    viewCvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_delete, "method 'onClick'");
    viewCvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Fails fast on a second call instead of running the teardown again.
    FlicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment itself lives on; fragment code must not use these fields after this point.
    target.tvAddButton = null;
    target.lyNoButtons = null;
    target.lyButton = null;
    target.ivButton = null;
    target.tvName = null;
    target.tvID = null;
    target.tvBattery = null;
    target.rlAlarm = null;
    target.lyNoConnect = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that captures the fragment.
    viewTvAddBtn.setOnClickListener(null);
    viewTvAddBtn = null;
    viewIvButton.setOnClickListener(null);
    viewIvButton = null;
    viewRlAlarm.setOnClickListener(null);
    viewRlAlarm = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewCvTest.setOnClickListener(null);
    viewCvTest = null;
    viewCvEdit.setOnClickListener(null);
    viewCvEdit = null;
    viewCvDelete.setOnClickListener(null);
    viewCvDelete = null;

    // The base class's bindings are cleared last, after this subclass's own.
    super.unbind();
  }
}
