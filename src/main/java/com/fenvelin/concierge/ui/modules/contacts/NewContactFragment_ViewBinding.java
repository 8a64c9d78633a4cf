/*
 * Binds NewContactFragment's views after the base binding: five text views are found by id and
 * cast, and the relationship field, floating button, back icon and import icon each get a
 * debounced listener that passes the clicked view to the fragment's onClick, which switches on its
 * id. The four clickable views are kept in fields only so unbind can detach their listeners.
 * unbind clears the fragment's fields and these listeners, then delegates to the base unbind, and
 * throws if called a second time.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class NewContactFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewContactFragment target;

  private View relationshipView;

  private View fabView;

  private View backView;

  private View importView;

  public NewContactFragment_ViewBinding(final NewContactFragment target, View source) {
    // The base binding runs first, so its fields are in place before this class sets its own.
    super(target, source);

    this.target = target;

    // tvTitle comes from the tv_title_detail id; the count labels found next are the ones the
    // fragment's text watchers rewrite.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_detail, "field 'tvTitle'", TextView.class);
    target.tvCountName = Utils.findRequiredViewAsType(source, R.id.tv_count_name, "field 'tvCountName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvCountPhone = Utils.findRequiredViewAsType(source, R.id.tv_count_phone, "field 'tvCountPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.actv_relationship, "field 'actvRelationship' and method 'onClick'");
    target.actvRelationship = Utils.castView(view, R.id.actv_relationship, "field 'actvRelationship'", AutoCompleteTextView.class);
    relationshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    // Back and import have no field on the fragment, so they are looked up only as click targets
    // and the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_import, "method 'onClick'");
    importView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  @Override
  public void unbind() {
    NewContactFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.tvCountName = null;
    target.etName = null;
    target.tvCountPhone = null;
    target.etPhone = null;
    target.actvRelationship = null;
    target.fab = null;

    relationshipView.setOnClickListener(null);
    relationshipView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    backView.setOnClickListener(null);
    backView = null;
    importView.setOnClickListener(null);
    importView = null;

    // Base unbinding comes last, the reverse of the constructor's order.
    super.unbind();
  }
}
