/*
 * ButterKnife binding that fills CameraFragment's view fields from the inflated layout and wires
 * its click handlers. A required lookup fails with the quoted description if an id is missing or
 * has the wrong type. The capture and stop buttons both route to onActionCapture, and accept and
 * cancel both route to onActionOptions; each handler switches on the view id. The listeners are
 * debounced, so a tap is ignored until the previous tap's main-thread post has run. unbind clears
 * fields and listeners and may run only once.
 */
package com.fenvelin.concierge.ui.modules.incidence.camera;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class CameraFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CameraFragment target;

  /**
   * Views that carry listeners are kept so unbind can detach them.
   */
  private View stopCaptureView;

  private View captureView;

  private View acceptView;

  private View cancelView;

  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'frameLayout'", FrameLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'timerTv'", TextView.class);
    target.layoutCapture = Utils.findRequiredView(source, R.id.layout_capture, "field 'layoutCapture'");
    target.layoutOptions = Utils.findRequiredView(source, R.id.layout_options, "field 'layoutOptions'");
    // One lookup serves both the field and the listener, so the description names both for error
    // messages.
    view = Utils.findRequiredView(source, R.id.iv_stop_capture, "field 'stopCaptureIv' and method 'onActionCapture'");
    target.stopCaptureIv = Utils.castView(view, R.id.iv_stop_capture, "field 'stopCaptureIv'", ImageView.class);
    stopCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionCapture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_capture, "field 'captureIv' and method 'onActionCapture'");
    target.captureIv = Utils.castView(view, R.id.iv_capture, "field 'captureIv'", ImageView.class);
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionCapture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_accept, "method 'onActionOptions'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionOptions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onActionOptions'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionOptions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.surfaceView = null;
    target.timerTv = null;
    target.layoutCapture = null;
    target.layoutOptions = null;
    target.stopCaptureIv = null;
    target.captureIv = null;

    stopCaptureView.setOnClickListener(null);
    stopCaptureView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // The base class clears its inherited bindings after this class's own.
    super.unbind();
  }
}
