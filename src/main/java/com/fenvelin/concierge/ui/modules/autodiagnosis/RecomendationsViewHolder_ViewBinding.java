/*
 * Binds RecomendationsViewHolder's text, icon and row layout, and sends taps on the item container
 * to the holder's onClick, in the ButterKnife style; unbind reverses both, once.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class RecomendationsViewHolder_ViewBinding implements Unbinder {
  private RecomendationsViewHolder target;

  /**
   * The item container is not stored on the holder; this reference exists only so unbind can
   * remove its listener.
   */
  private View lnlItemView;

  @UiThread
  public RecomendationsViewHolder_ViewBinding(final RecomendationsViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvRecomendation = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvRecomendation'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rlRecommendations = Utils.findRequiredViewAsType(source, R.id.rl_recommendations, "field 'rlRecommendations'", RelativeLayout.class);
    // Looked up for its click only, so the message names the method and no field.
    view = Utils.findRequiredView(source, R.id.lnl_item, "method 'onClick'");
    lnlItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecomendationsViewHolder target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecomendation = null;
    target.ivIcon = null;
    target.rlRecommendations = null;

    // Clears the listener so the container no longer references the holder.
    lnlItemView.setOnClickListener(null);
    lnlItemView = null;
  }
}
