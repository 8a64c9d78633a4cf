/*
 * Binds TuyaRecoverFragment to its views and undoes that binding on unbind. The base binding is
 * set up first. Then the field views are looked up, and three buttons (recover, update, enter) are
 * wired to the fragment's single onClick, which tells them apart by view id. Each button is kept
 * in its own field so unbind can detach the listener from the same view.
 */
package com.fenvelin.concierge.ui.modules.cameras.tuyaRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class TuyaRecoverFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TuyaRecoverFragment target;

  private View viewBtnRecover;

  private View viewBtnUpdate;

  private View viewBtnEnter;

  public TuyaRecoverFragment_ViewBinding(final TuyaRecoverFragment target, View source) {
    // The superclass binding runs before this class adds its own fields and listeners.
    super(target, source);

    this.target = target;

    View view;
    target.etTuyaPass = Utils.findRequiredViewAsType(source, R.id.et_tuya_pass, "field 'etTuyaPass'", EditText.class);
    target.lyContent1 = Utils.findRequiredViewAsType(source, R.id.ly_content1, "field 'lyContent1'", LinearLayout.class);
    target.lyContent2 = Utils.findRequiredViewAsType(source, R.id.ly_content2, "field 'lyContent2'", LinearLayout.class);
    // Each button is required, so a layout without one fails here rather than leaving a click
    // unhandled.
    view = Utils.findRequiredView(source, R.id.btn_recover, "method 'onClick'");
    viewBtnRecover = view;
    // Debounced listeners ignore a quick second tap, so one burst of taps submits or pops only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onClick'");
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onClick'");
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TuyaRecoverFragment target = this.target;
    // A repeated unbind throws, because the fields it would clear are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTuyaPass = null;
    target.lyContent1 = null;
    target.lyContent2 = null;

    viewBtnRecover.setOnClickListener(null);
    viewBtnRecover = null;
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
