/*
 * Binds an incidence row. It finds the icon and title views in source, stores them in
 * IncidenceViewholder's fields and forwards debounced icon clicks to target.onClick, while the
 * title gets no listener. unbind clears both fields and the listener, and it throws if called a
 * second time.
 */
package com.fenvelin.concierge.ui.modules.incidence.incidence;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.custom.imageView.PressableImageView;
import com.fenvelin.serviciosmunicipales.R;

public class IncidenceViewholder_ViewBinding implements Unbinder {
  private IncidenceViewholder target;

  /**
   * Kept so unbind can remove the icon's click listener after the holder's ivIcon field has been
   * set to null.
   */
  private View iconView;

  public IncidenceViewholder_ViewBinding(final IncidenceViewholder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.ivIcon, "field 'ivIcon'", PressableImageView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    IncidenceViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;

    iconView.setOnClickListener(null);
    iconView = null;
  }
}
