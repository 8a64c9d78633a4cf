/*
 * Binds a location row's radio option and two buttons into the view holder and gives each one a
 * debouncing listener that calls the holder's single onClick, which tells them apart by view id.
 * The views are also kept here, so that unbind can detach those listeners after it clears the
 * holder's fields.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.locations;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class SaNeLocationsViewHolder_ViewBinding implements Unbinder {
  private SaNeLocationsViewHolder target;

  private View checkOptionView;

  private View btnDeleteView;

  private View btnModifyView;

  public SaNeLocationsViewHolder_ViewBinding(final SaNeLocationsViewHolder target, View source) {
    this.target = target;

    View view;
    // Fetched once as a plain view and then cast, so the same instance serves as both field and
    // click source; a wrong type throws, and the message names the field.
    view = Utils.findRequiredView(source, R.id.check_option, "field 'rbOption' and method 'onClick'");
    target.rbOption = Utils.castView(view, R.id.check_option, "field 'rbOption'", RadioButton.class);
    checkOptionView = view;
    // Debouncing drops clicks that follow the previous one too closely, so a fast double tap
    // yields a single action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onClick'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", ImageButton.class);
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SaNeLocationsViewHolder target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbOption = null;
    target.btnDelete = null;
    target.btnModify = null;

    checkOptionView.setOnClickListener(null);
    checkOptionView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
  }
}
