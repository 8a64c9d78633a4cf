/*
 * Wires ListRequestsFragment's views from its layout and routes clicks on the new-form button and
 * the back icon to the fragment's onClick, which switches on the view id. The two clickable views
 * are also kept in fields so unbind can detach their listeners.
 */
package com.fenvelin.concierge.ui.modules.incidence;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class ListRequestsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ListRequestsFragment target;

  private View btnNewFormView;

  private View ivBackView;

  public ListRequestsFragment_ViewBinding(final ListRequestsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its description names both the field and
    // the onClick method the view feeds.
    view = Utils.findRequiredView(source, R.id.btn_new_form, "field 'btnNewForm' and method 'onClick'");
    target.btnNewForm = Utils.castView(view, R.id.btn_new_form, "field 'btnNewForm'", Button.class);
    btnNewFormView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before its reset runs on the main
    // thread, so a quick double tap pushes only one fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvRequests is bound to the layout id rv_forms, not to an id named after the field.
    target.rvRequests = Utils.findRequiredViewAsType(source, R.id.rv_forms, "field 'rvRequests'", RecyclerView.class);
    target.ly_empty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'ly_empty'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListRequestsFragment target = this.target;
    // A second unbind throws; listeners are removed and view references dropped before the base
    // binding unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNewForm = null;
    target.rvRequests = null;
    target.ly_empty = null;
    target.tvTitle = null;
    target.ivBack = null;

    btnNewFormView.setOnClickListener(null);
    btnNewFormView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
