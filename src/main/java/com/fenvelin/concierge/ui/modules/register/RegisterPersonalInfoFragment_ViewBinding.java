/*
 * Wires a RegisterPersonalInfoFragment to its layout: name fields, input layouts, gender radios
 * and the gender container are looked up by id. The day, month and year labels, the continue
 * button and the back image also get click listeners that all forward to the fragment's one
 * onClick. The fragment uses these fields in onViewReady, and unbind clears them and detaches each
 * listener.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class RegisterPersonalInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Nulled at the start of unbind, so a repeated unbind call is rejected.
   */
  private RegisterPersonalInfoFragment target;

  /**
   * Each view with a listener is kept in its own field so unbind can detach it even after the
   * fragment's matching field is cleared.
   */
  private View viewTvDay;

  private View viewTvMonth;

  private View viewTvYear;

  private View viewBtnContinue;

  private View viewIvBack;

  public RegisterPersonalInfoFragment_ViewBinding(final RegisterPersonalInfoFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required; the quoted text names the fragment member a missing view was meant
    // for.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etFirstSurname = Utils.findRequiredViewAsType(source, R.id.etFirstSurname, "field 'etFirstSurname'", EditText.class);
    target.etSecondSurname = Utils.findRequiredViewAsType(source, R.id.etSecondSurname, "field 'etSecondSurname'", EditText.class);
    target.tiName = Utils.findRequiredViewAsType(source, R.id.ti_name, "field 'tiName'", TextInputLayout.class);
    target.tiFirstSurname = Utils.findRequiredViewAsType(source, R.id.ti_firstsurname, "field 'tiFirstSurname'", TextInputLayout.class);
    target.tiSecondSurname = Utils.findRequiredViewAsType(source, R.id.ti_secondsurname, "field 'tiSecondSurname'", TextInputLayout.class);
    target.lyGender = Utils.findRequiredViewAsType(source, R.id.ly_gender, "field 'lyGender'", LinearLayout.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    View view;
    // Views that need both a field and a click handler are found once and cast to the field's
    // type, and the same View object is registered for clicks.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    viewTvDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRegisterPage = Utils.findRequiredViewAsType(source, R.id.tv_register_page, "field 'tvRegisterPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    viewBtnContinue = view;
    // Debouncing here only filters rapid repeat taps; the fragment's onClick still checks
    // isClickable before submitting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image is only a click target, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterPersonalInfoFragment target = this.target;
    // Throws on a second call, because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etFirstSurname = null;
    target.etSecondSurname = null;
    target.tiName = null;
    target.tiFirstSurname = null;
    target.tiSecondSurname = null;
    target.lyGender = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvRegisterPage = null;
    target.btnContinue = null;

    // Listeners are removed so the released views stop holding the fragment through the anonymous
    // listeners.
    viewTvDay.setOnClickListener(null);
    viewTvDay = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    super.unbind();
  }
}
