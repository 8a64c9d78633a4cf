/*
 * Binds ListQuestionFragment's view fields and click handlers from its inflated layout, in the
 * ButterKnife style, and undoes that on unbind. The constructor looks up each required view by id,
 * casts it into the matching fragment field, and routes clicks on the new-form button and the back
 * icon to the fragment's onClick. unbind clears those fields and listeners before handing over to
 * the base binding.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class ListQuestionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ListQuestionFragment target;

  private View btnNewFormView;

  private View ivBackView;

  @UiThread
  public ListQuestionFragment_ViewBinding(final ListQuestionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing; the description string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_new_form, "field 'btnNewForm' and method 'onClick'");
    target.btnNewForm = Utils.castView(view, R.id.btn_new_form, "field 'btnNewForm'", Button.class);
    btnNewFormView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // only one new form.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are bound without any click handling.
    target.rvForms = Utils.findRequiredViewAsType(source, R.id.rv_forms, "field 'rvForms'", RecyclerView.class);
    target.tvFormEmpty = Utils.findRequiredViewAsType(source, R.id.tv_form_empty, "field 'tvFormEmpty'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListQuestionFragment target = this.target;
    // A second unbind call fails here instead of touching the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNewForm = null;
    target.rvForms = null;
    target.tvFormEmpty = null;
    target.tvTitle = null;
    target.ivBack = null;

    // Detaching the listeners drops their reference to the fragment, so the views no longer keep
    // it reachable.
    btnNewFormView.setOnClickListener(null);
    btnNewFormView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base binding is released last, after this subclass's own fields.
    super.unbind();
  }
}
