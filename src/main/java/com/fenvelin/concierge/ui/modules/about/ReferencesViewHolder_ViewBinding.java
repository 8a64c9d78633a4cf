/*
 * Butter Knife binding for a ReferencesViewHolder. The constructor looks up the title, link and
 * separator views in the row, stores them in the holder's fields, and sends taps on the row layout
 * to the holder's onClick through a debouncing listener. unbind reverses this once by clearing the
 * fields and the row's listener; a second call throws.
 */
package com.fenvelin.concierge.ui.modules.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class ReferencesViewHolder_ViewBinding implements Unbinder {
  private ReferencesViewHolder target;

  /**
   * Kept because the row layout has no field on the holder, and unbind still has to remove its
   * click listener.
   */
  private View viewLyReferences;

  public ReferencesViewHolder_ViewBinding(final ReferencesViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    target.ivSeparator = Utils.findRequiredViewAsType(source, R.id.iv_separator, "field 'ivSeparator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_references, "method 'onClick'");
    viewLyReferences = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReferencesViewHolder target = this.target;
    // A null target marks a finished unbind, so a repeat call throws instead of calling
    // setOnClickListener on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLink = null;
    target.ivSeparator = null;

    viewLyReferences.setOnClickListener(null);
    viewLyReferences = null;
  }
}
