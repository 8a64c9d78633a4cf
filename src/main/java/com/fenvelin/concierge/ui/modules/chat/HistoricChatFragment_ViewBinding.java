/*
 * Binds HistoricChatFragment to its layout. It first runs the base binding, then assigns the list,
 * empty-state views and floating button. The button and the back arrow both send clicks to the
 * fragment's onClick, which tells them apart by view id. unbind clears the fields, detaches both
 * listeners, and only then releases the base binding.
 */
package com.fenvelin.concierge.ui.modules.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class HistoricChatFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HistoricChatFragment target;

  private View viewFab;

  private View viewIvBack;

  public HistoricChatFragment_ViewBinding(final HistoricChatFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvChats = Utils.findRequiredViewAsType(source, R.id.rv_chats, "field 'rvChats'", RecyclerView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    // The button is looked up once and both cast into fab and kept in viewFab, so unbind can
    // detach the listener from the same view.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back arrow has no field in the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Debouncing stops a quick double tap from popping the back stack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HistoricChatFragment target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChats = null;
    target.lyEmpty = null;
    target.ivEmpty = null;
    target.fab = null;

    viewFab.setOnClickListener(null);
    viewFab = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // The base binding is released after this class's own bindings.
    super.unbind();
  }
}
