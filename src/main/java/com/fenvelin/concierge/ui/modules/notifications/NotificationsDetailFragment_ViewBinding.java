/*
 * ButterKnife binding for the notification detail screen. The constructor looks up each view by id
 * in the inflated layout and casts it into the matching fragment field. It also routes back and
 * reopen clicks to the fragment's onClick through debounced listeners. unbind reverses all of
 * this, clearing every field and both listeners so the fragment holds no views afterwards, and it
 * can succeed only once per binding.
 */
package com.fenvelin.concierge.ui.modules.notifications;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class NotificationsDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null in unbind, which also marks this binding as spent.
   */
  private NotificationsDetailFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View ivBackView;

  private View btnReopenView;

  @UiThread
  public NotificationsDetailFragment_ViewBinding(final NotificationsDetailFragment target,
      View source) {
    // The base binding runs first, before this class binds its own fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tvTitleDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_titlediagnosis, "field 'tvTitleDiagnosis'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Found as a plain view first because it serves both the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDate_ = Utils.findRequiredViewAsType(source, R.id.tv_date_, "field 'tvDate_'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvResume = Utils.findRequiredViewAsType(source, R.id.tv_resume_desc, "field 'tvResume'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'tvLocationDesc'", TextView.class);
    target.tvHistTag = Utils.findRequiredViewAsType(source, R.id.tv_hist_tag, "field 'tvHistTag'", TextView.class);
    target.rlStep1 = Utils.findRequiredViewAsType(source, R.id.rl_step1, "field 'rlStep1'", RelativeLayout.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tvStep1'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.rlStep2 = Utils.findRequiredViewAsType(source, R.id.rl_step2, "field 'rlStep2'", RelativeLayout.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.rlStep3 = Utils.findRequiredViewAsType(source, R.id.rl_step3, "field 'rlStep3'", RelativeLayout.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'tvStep3'", TextView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tv_date3, "field 'tvDate3'", TextView.class);
    target.tvIdDesc = Utils.findRequiredViewAsType(source, R.id.tv_id_desc, "field 'tvIdDesc'", TextView.class);
    // Same pattern as the back arrow: one lookup feeds the field, the kept view and the listener.
    view = Utils.findRequiredView(source, R.id.btn_reopen, "field 'btnReopen' and method 'onClick'");
    target.btnReopen = Utils.castView(view, R.id.btn_reopen, "field 'btnReopen'", Button.class);
    btnReopenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsDetailFragment target = this.target;
    // A second unbind fails fast instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleDiagnosis = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvDate = null;
    target.tvDate_ = null;
    target.ivImage = null;
    target.tvId = null;
    target.tvType = null;
    target.tvResume = null;
    target.tvLocation = null;
    target.tvLocationDesc = null;
    target.tvHistTag = null;
    target.rlStep1 = null;
    target.tvStep1 = null;
    target.tvDate1 = null;
    target.rlStep2 = null;
    target.tvStep2 = null;
    target.tvDate2 = null;
    target.rlStep3 = null;
    target.tvStep3 = null;
    target.tvDate3 = null;
    target.tvIdDesc = null;
    target.btnReopen = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnReopenView.setOnClickListener(null);
    btnReopenView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
