/*
 * Binds RegisterExtrasFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it into the matching fragment field, and gives the six clickable views a listener
 * that forwards to the fragment's onClick. References to those six views are kept so unbind can
 * detach their listeners after nulling the fragment fields. Each lookup is required and fails if
 * its id is missing from the layout, and unbind can succeed only once per instance.
 */
package com.fenvelin.concierge.ui.modules.register.editAccount;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class RegisterExtrasFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegisterExtrasFragment target;

  /**
   * These six references exist only so unbind can clear click listeners; iv_back is bound solely
   * for clicks, so viewIvBack is its only reference.
   */
  private View viewBtnContinue;

  private View viewAtvBloodtype;

  private View viewAtvNarrowCircumstances;

  private View viewBtnAddAllergy;

  private View viewBtnAddIllness;

  private View viewIvBack;

  /**
   * source is the root view searched for every id; super binds the base fragment's views first.
   */
  public RegisterExtrasFragment_ViewBinding(final RegisterExtrasFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.nsvContainer, "field 'nsvContainer'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.atvBloodtype, "field 'atvBloodtype' and method 'onClick'");
    target.atvBloodtype = Utils.castView(view, R.id.atvBloodtype, "field 'atvBloodtype'", AutoCompleteTextView.class);
    viewAtvBloodtype = view;
    // DebouncingOnClickListener drops extra clicks posted in the same frame, then passes the view
    // to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atvNarrowCircumstances, "field 'atvNarrowCircumstances' and method 'onClick'");
    target.atvNarrowCircumstances = Utils.castView(view, R.id.atvNarrowCircumstances, "field 'atvNarrowCircumstances'", AutoCompleteTextView.class);
    viewAtvNarrowCircumstances = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllergiesEmpty = Utils.findRequiredViewAsType(source, R.id.tvAllergiesEmpty, "field 'tvAllergiesEmpty'", TextView.class);
    target.tvIllnessesEmpty = Utils.findRequiredViewAsType(source, R.id.tvIllnessesEmpty, "field 'tvIllnessesEmpty'", TextView.class);
    target.etIllnesses = Utils.findRequiredViewAsType(source, R.id.et_illnesses, "field 'etIllnesses'", EditText.class);
    target.etAllergies = Utils.findRequiredViewAsType(source, R.id.et_allergies, "field 'etAllergies'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddAllergy, "field 'btnAddAllergy' and method 'onClick'");
    target.btnAddAllergy = Utils.castView(view, R.id.btnAddAllergy, "field 'btnAddAllergy'", ImageButton.class);
    viewBtnAddAllergy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddIllness, "field 'btnAddIllness' and method 'onClick'");
    target.btnAddIllness = Utils.castView(view, R.id.btnAddIllness, "field 'btnAddIllness'", ImageButton.class);
    viewBtnAddIllness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flAllergiesTags = Utils.findRequiredViewAsType(source, R.id.flAllergiesTags, "field 'flAllergiesTags'", FlexboxLayout.class);
    target.flIllnessesTags = Utils.findRequiredViewAsType(source, R.id.flIllnessesTags, "field 'flIllnessesTags'", FlexboxLayout.class);
    target.temp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", LinearLayout.class);
    // Only a click is bound here, with no field; the fragment pops its back stack for this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterExtrasFragment target = this.target;
    // Because target was nulled on the first call, any second call fails here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsvContainer = null;
    target.atvBloodtype = null;
    target.atvNarrowCircumstances = null;
    target.tvAllergiesEmpty = null;
    target.tvIllnessesEmpty = null;
    target.etIllnesses = null;
    target.etAllergies = null;
    target.btnContinue = null;
    target.btnAddAllergy = null;
    target.btnAddIllness = null;
    target.flAllergiesTags = null;
    target.flIllnessesTags = null;
    target.temp = null;

    // The listeners capture the fragment through target, so leaving them attached would keep the
    // fragment reachable from these views.
    viewAtvBloodtype.setOnClickListener(null);
    viewAtvBloodtype = null;
    viewAtvNarrowCircumstances.setOnClickListener(null);
    viewAtvNarrowCircumstances = null;
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewBtnAddAllergy.setOnClickListener(null);
    viewBtnAddAllergy = null;
    viewBtnAddIllness.setOnClickListener(null);
    viewBtnAddIllness = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // Base bindings are cleared last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}
