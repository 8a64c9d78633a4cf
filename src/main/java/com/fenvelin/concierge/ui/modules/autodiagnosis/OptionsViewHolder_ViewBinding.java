/*
 * Binds OptionsViewHolder's row views from the item layout and wires the check layout's taps to
 * the holder's onClick, in the ButterKnife style. unbind clears every bound field and the click
 * listener, and it may run only once.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

/**
 * Unlike the fragment bindings, it has no base binding to delegate to.
 */
public class OptionsViewHolder_ViewBinding implements Unbinder {
  private OptionsViewHolder target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View lyChecksView;

  @UiThread
  public OptionsViewHolder_ViewBinding(final OptionsViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the row layout, naming the field in the message.
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.lySimple = Utils.findRequiredViewAsType(source, R.id.ly_simple, "field 'lySimple'", RelativeLayout.class);
    target.tvAnswerChec = Utils.findRequiredViewAsType(source, R.id.tv_answer_check, "field 'tvAnswerChec'", TextView.class);
    target.tvAnswerOther = Utils.findRequiredViewAsType(source, R.id.tv_answer_other, "field 'tvAnswerOther'", TextView.class);
    // Only the check layout is clickable through this binding; the simple layout, the checkbox and
    // the text field get no listener here.
    view = Utils.findRequiredView(source, R.id.ly_checks, "field 'lyChecks' and method 'onClick'");
    target.lyChecks = Utils.castView(view, R.id.ly_checks, "field 'lyChecks'", RelativeLayout.class);
    lyChecksView = view;
    // Debouncing drops repeated taps that come in quick succession, so one tap yields one report.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
  }

  @Override
  public void unbind() {
    OptionsViewHolder target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnswer = null;
    target.lySimple = null;
    target.tvAnswerChec = null;
    target.tvAnswerOther = null;
    target.lyChecks = null;
    target.cbCheck = null;
    target.etCountry = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    lyChecksView.setOnClickListener(null);
    lyChecksView = null;
  }
}
