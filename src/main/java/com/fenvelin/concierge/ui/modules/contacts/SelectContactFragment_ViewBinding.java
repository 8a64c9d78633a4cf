/*
 * Connects SelectContactFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields and routes clicks on the fab and the back arrow
 * to the fragment's onClick. unbind reverses this: it nulls those fields and detaches both
 * listeners before the base binding does its own cleanup.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class SelectContactFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SelectContactFragment target;

  private View fabView;

  private View backView;

  public SelectContactFragment_ViewBinding(final SelectContactFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvSelectContact = Utils.findRequiredViewAsType(source, R.id.tv_select_contact, "field 'tvSelectContact'", TextView.class);
    target.tvContactLegend = Utils.findRequiredViewAsType(source, R.id.tv_contact_legend, "field 'tvContactLegend'", TextView.class);
    target.rvSelected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'rvSelected'", RecyclerView.class);
    target.rvSelectContact = Utils.findRequiredViewAsType(source, R.id.rv_select_contact, "field 'rvSelectContact'", RecyclerView.class);
    target.pbContacts = Utils.findRequiredViewAsType(source, R.id.pb_contacts, "field 'pbContacts'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // Both clickable views are kept so that unbind can remove their listeners.
    fabView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etFilter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'etFilter'", EditText.class);
    // The back arrow has no field in the fragment and is looked up only to wire its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectContactFragment target = this.target;
    // A second unbind fails at once, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectContact = null;
    target.tvContactLegend = null;
    target.rvSelected = null;
    target.rvSelectContact = null;
    target.pbContacts = null;
    target.fab = null;
    target.etFilter = null;

    fabView.setOnClickListener(null);
    fabView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
