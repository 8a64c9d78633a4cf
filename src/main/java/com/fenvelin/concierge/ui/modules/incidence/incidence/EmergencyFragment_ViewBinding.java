/*
 * Wires the emergency form's layout to EmergencyFragment. The constructor looks up each required
 * view in source, stores seven of them in the fragment's fields, and attaches listeners that
 * forward clicks to target.onClick and touches on the audio area to target.onTouch. unbind
 * reverses this by nulling the fragment's fields and removing each listener, and it may run only
 * once per binding. If a required view is missing from the layout, the constructor fails, and the
 * quoted field or method name appears in the error.
 */
package com.fenvelin.concierge.ui.modules.incidence.incidence;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class EmergencyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EmergencyFragment target;

  /**
   * These references hold the views that get listeners, so unbind can detach them later, including
   * views with no field on the fragment, such as the back, photo, gallery, video and audio views.
   */
  private View attachmentsView;

  private View reportView;

  private View backView;

  private View photoView;

  private View galleryView;

  private View videoView;

  private View audioView;

  /**
   * The suppression covers the raw touch listener set on the audio view at the end of the
   * constructor.
   */
  @SuppressLint("ClickableViewAccessibility")
  public EmergencyFragment_ViewBinding(final EmergencyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_describe_incidence, "field 'etDesc'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.ly_attachments, "field 'lyAttachments' and method 'onClick'");
    target.lyAttachments = Utils.castView(view, R.id.ly_attachments, "field 'lyAttachments'", LinearLayout.class);
    attachmentsView = view;
    // A debounced listener drops a repeated click that arrives before the main thread's next pass,
    // so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyRecording = Utils.findRequiredViewAsType(source, R.id.ly_recording, "field 'lyRecording'", RelativeLayout.class);
    target.tvTimeAudio = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTimeAudio'", TextView.class);
    target.ivMic = Utils.findRequiredViewAsType(source, R.id.iv_mic, "field 'ivMic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onClick'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_photo, "method 'onClick'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_gallery, "method 'onClick'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_video, "method 'onClick'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_audio, "method 'onTouch'");
    audioView = view;
    // A plain touch listener with no debouncing: every MotionEvent goes to target.onTouch, and its
    // boolean return tells the view whether the event was consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyFragment target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.etDesc = null;
    target.lyAttachments = null;
    target.lyRecording = null;
    target.tvTimeAudio = null;
    target.ivMic = null;
    target.btnReport = null;

    attachmentsView.setOnClickListener(null);
    attachmentsView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    backView.setOnClickListener(null);
    backView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    audioView.setOnTouchListener(null);
    audioView = null;

    // The base class unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
