/*
 * Connects LanguageFragment to its layout. It finds the two check icons and routes taps on the
 * back button and both language rows to target.onClick, keeping each clicked view so unbind can
 * detach it. The fragment's view fields are usable only after the constructor has run, and unbind
 * reverses the binding once.
 */
package com.fenvelin.concierge.ui.modules.register.editAccount;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class LanguageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LanguageFragment target;

  private View viewBack;

  private View viewLanguageEng;

  private View viewLanguageEsp;

  /**
   * ButterKnife's required lookups throw when an id is missing from source, so the layout must
   * contain all five views.
   */
  @UiThread
  public LanguageFragment_ViewBinding(final LanguageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ivCheckEng = Utils.findRequiredViewAsType(source, R.id.iv_check_eng, "field 'ivCheckEng'", ImageView.class);
    target.ivCheckSpan = Utils.findRequiredViewAsType(source, R.id.iv_check_span, "field 'ivCheckSpan'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap on a row does not register the profile twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_language_eng, "method 'onClick'");
    viewLanguageEng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_language_esp, "method 'onClick'");
    viewLanguageEsp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws because target is cleared first. The icon fields and listeners are
   * released so the view tree no longer references the fragment, and the base binding is unbound
   * last.
   */
  @Override
  public void unbind() {
    LanguageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheckEng = null;
    target.ivCheckSpan = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLanguageEng.setOnClickListener(null);
    viewLanguageEng = null;
    viewLanguageEsp.setOnClickListener(null);
    viewLanguageEsp = null;

    super.unbind();
  }
}
