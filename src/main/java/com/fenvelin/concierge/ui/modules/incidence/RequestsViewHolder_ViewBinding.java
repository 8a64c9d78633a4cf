/*
 * Assigns the request row's five views by id and routes clicks on ly_forms to
 * RequestsViewHolder.onClick. It implements Unbinder directly with no base binding, so unbind
 * makes no super call.
 */
package com.fenvelin.concierge.ui.modules.incidence;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class RequestsViewHolder_ViewBinding implements Unbinder {
  private RequestsViewHolder target;

  private View lyFormsView;

  public RequestsViewHolder_ViewBinding(final RequestsViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvFormDate = Utils.findRequiredViewAsType(source, R.id.tv_form_date, "field 'tvFormDate'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvCorp = Utils.findRequiredViewAsType(source, R.id.tv_corp, "field 'tvCorp'", TextView.class);
    target.ivCorp = Utils.findRequiredViewAsType(source, R.id.iv_corp, "field 'ivCorp'", ImageView.class);
    target.tvFolio = Utils.findRequiredViewAsType(source, R.id.tv_folio, "field 'tvFolio'", TextView.class);
    // ly_forms is needed only for its listener, so it is kept in lyFormsView for unbind rather
    // than assigned to a field on the holder.
    view = Utils.findRequiredView(source, R.id.ly_forms, "method 'onClick'");
    lyFormsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequestsViewHolder target = this.target;
    // A second unbind throws; after it, the holder's view fields are null and the row no longer
    // reacts to clicks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFormDate = null;
    target.ivArrow = null;
    target.tvCorp = null;
    target.ivCorp = null;
    target.tvFolio = null;

    lyFormsView.setOnClickListener(null);
    lyFormsView = null;
  }
}
