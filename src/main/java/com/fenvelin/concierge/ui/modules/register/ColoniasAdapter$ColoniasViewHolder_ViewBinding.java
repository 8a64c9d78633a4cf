/*
 * Finds a row's text view once, stores it in the holder, and makes that same view the tap target
 * that calls the holder's onClick. unbind clears the field and listener. It throws
 * IllegalStateException when called again.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class ColoniasAdapter$ColoniasViewHolder_ViewBinding implements Unbinder {
  private ColoniasAdapter$ColoniasViewHolder target;

  private View view;

  public ColoniasAdapter$ColoniasViewHolder_ViewBinding(final ColoniasAdapter$ColoniasViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so castView only checks the type of
    // the view already found.
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onClick'");
    target.tvData = Utils.castView(view, R.id.tv_data, "field 'tvData'", TextView.class);
    // Stored so unbind can still remove the listener after target is cleared.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ColoniasAdapter$ColoniasViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvData = null;

    view.setOnClickListener(null);
    view = null;
  }
}
