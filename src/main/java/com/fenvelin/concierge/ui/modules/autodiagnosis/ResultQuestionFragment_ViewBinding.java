/*
 * Binds ResultQuestionFragment's list, panels and folio text, and routes taps on the back icon and
 * the continue button to the fragment's onClick, in the ButterKnife style. unbind clears the
 * fields and both listeners, then releases the base binding, and it may run only once.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class ResultQuestionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ResultQuestionFragment target;

  /**
   * Neither clickable view is stored on the fragment; these references exist only for unbind.
   */
  private View ivBackView;

  private View btnContinueView;

  @UiThread
  public ResultQuestionFragment_ViewBinding(final ResultQuestionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id throws, with the field name in the message.
    target.rvRecommendation = Utils.findRequiredViewAsType(source, R.id.rv_recomendation, "field 'rvRecommendation'", RecyclerView.class);
    target.lyLow = Utils.findRequiredViewAsType(source, R.id.ly_low, "field 'lyLow'", LinearLayout.class);
    target.lyFolio = Utils.findRequiredViewAsType(source, R.id.ly_folio, "field 'lyFolio'", LinearLayout.class);
    target.tvFolio = Utils.findRequiredViewAsType(source, R.id.tv_folio, "field 'tvFolio'", TextView.class);
    // Both click registrations share the local view variable, which is reassigned before the
    // second lookup.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // Debouncing drops taps that come in quick succession, so one tap on continue pushes one list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClick'");
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResultQuestionFragment target = this.target;
    // Throws on a repeated unbind because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommendation = null;
    target.lyLow = null;
    target.lyFolio = null;
    target.tvFolio = null;

    // Detaching both listeners releases their references to the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;

    // Base fields are released after this subclass's own.
    super.unbind();
  }
}
