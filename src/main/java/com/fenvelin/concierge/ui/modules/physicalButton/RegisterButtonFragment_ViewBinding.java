/*
 * Binds a RegisterButtonFragment to its layout. It looks up the key input and sends clicks on
 * Continue and Back to the fragment's onClick; unbind clears the field and both listeners and
 * throws if called twice.
 */
package com.fenvelin.concierge.ui.modules.physicalButton;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class RegisterButtonFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RegisterButtonFragment target;

  private View continueView;

  private View backView;

  public RegisterButtonFragment_ViewBinding(final RegisterButtonFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no EditText with this id, so et_key is non-null while bound.
    target.et_key = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'et_key'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterButtonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_key = null;

    // Listeners are removed before the saved views are dropped, so the views stop calling into the
    // fragment after unbind.
    continueView.setOnClickListener(null);
    continueView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
