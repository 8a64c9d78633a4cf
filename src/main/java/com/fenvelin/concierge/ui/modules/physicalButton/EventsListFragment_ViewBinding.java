/*
 * Binds the events fragment's recycler view and back arrow by id and forwards back taps to its
 * onClick; unbind undoes this before the base class clears its own bindings.
 */
package com.fenvelin.concierge.ui.modules.physicalButton;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class EventsListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EventsListFragment target;

  private View viewBack;

  public EventsListFragment_ViewBinding(final EventsListFragment target, View source) {
    // Base class bindings are set up first, then this fragment's.
    super(target, source);

    this.target = target;

    View view;
    target.rvEvents = Utils.findRequiredViewAsType(source, R.id.rv_events, "field 'rvEvents'", RecyclerView.class);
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
    EventsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvents = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    // Called last, so this class clears its own fields before the base class releases its part.
    super.unbind();
  }
}
