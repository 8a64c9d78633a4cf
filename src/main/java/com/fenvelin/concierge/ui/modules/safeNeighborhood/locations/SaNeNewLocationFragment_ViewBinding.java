/*
 * A ButterKnife binding that finds the fragment's required views by id when it is constructed and
 * assigns them to its fields. It routes the save button and the back icon through
 * DebouncingOnClickListener to the fragment's onClick. unbind reverses all of this.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.locations;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class SaNeNewLocationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SaNeNewLocationFragment target;

  /**
   * The clicked views are kept here so unbind can remove their listeners.
   */
  private View saveLocationView;

  private View backView;

  public SaNeNewLocationFragment_ViewBinding(final SaNeNewLocationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The field et_location is bound to the view with id et_name_location, not et_location.
    target.et_location = Utils.findRequiredViewAsType(source, R.id.et_name_location, "field 'et_location'", EditText.class);
    target.et_find_location = Utils.findRequiredViewAsType(source, R.id.et_find_location, "field 'et_find_location'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.lvResultsGeocoder = Utils.findRequiredViewAsType(source, R.id.lv_results, "field 'lvResultsGeocoder'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The save button is both assigned to btnSave and wired to onClick, so it is looked up
    // generically first and then cast.
    view = Utils.findRequiredView(source, R.id.btn_save_location, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save_location, "field 'btnSave'", Button.class);
    saveLocationView = view;
    // Debouncing drops rapid repeat taps, which keeps the fragment from sending several
    // verifyLocation requests for one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back icon is wired to onClick only. It has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SaNeNewLocationFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_location = null;
    target.et_find_location = null;
    target.tvAddress = null;
    target.lvResultsGeocoder = null;
    target.tvTitle = null;
    target.btnSave = null;

    // Click listeners are removed so the views no longer point back into a fragment whose bindings
    // are gone.
    saveLocationView.setOnClickListener(null);
    saveLocationView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The superclass unbinds last, after this class's own fields.
    super.unbind();
  }
}
