/*
 * Binds the content text, title and back icon of a FormDetailFragment after the base fragment
 * binding, and forwards back-icon taps to the fragment's onClick through a debouncing listener.
 * unbind runs once: it clears the three fields, detaches the back icon's listener through its
 * saved reference, then lets the superclass release its bindings.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class FormDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FormDetailFragment target;

  /**
   * Saved apart from the ivBack field because unbind nulls that field before it removes the
   * listener.
   */
  private View viewIvBack;

  public FormDetailFragment_ViewBinding(final FormDetailFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // ly_content must be a TextView in the layout, or findRequiredViewAsType throws.
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FormDetailFragment target = this.target;
    // A repeat call throws here instead of dereferencing the already-nulled viewIvBack.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyContent = null;
    target.tvTitle = null;
    target.ivBack = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    super.unbind();
  }
}
