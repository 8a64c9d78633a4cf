/*
 * Connects ContactsFragment's views by id and sends clicks on the fab, the send-alert icon and the
 * back icon to its single onClick. The constructor first lets BaseFragment_ViewBinding bind the
 * base class. It then finds four typed fields and the three clickable views, and keeps those three
 * so unbind can remove their listeners. unbind nulls the fields, removes the listeners and then
 * calls super, and it can run only once.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class ContactsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ContactsFragment target;

  /**
   * Kept only so unbind can remove the fab's click listener.
   */
  private View viewFab;

  private View viewSendAlert;

  private View viewBack;

  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so fragment_contacts
    // must contain every id used here.
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tvEmptyView, "field 'tvEmptyView'", TextView.class);
    target.tvSelectContact = Utils.findRequiredViewAsType(source, R.id.tv_select_contact, "field 'tvSelectContact'", TextView.class);
    target.lyEmptiness = Utils.findRequiredViewAsType(source, R.id.ly_emptiness, "field 'lyEmptiness'", LinearLayout.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
    View view;
    // The fab is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, before it
    // re-enables itself. This keeps a double tap from opening two pickers or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The send-alert and back icons only get listeners; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_send_alert, "method 'onClick'");
    viewSendAlert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws above instead of running twice.
    this.target = null;

    target.tvEmptyView = null;
    target.tvSelectContact = null;
    target.lyEmptiness = null;
    target.rvContacts = null;
    target.fab = null;

    // Removing the listeners stops clicks from reaching a fragment whose bound fields are now
    // null.
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewSendAlert.setOnClickListener(null);
    viewSendAlert = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
