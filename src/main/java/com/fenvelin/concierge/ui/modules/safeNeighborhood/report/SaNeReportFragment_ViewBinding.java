/*
 * Connects SaNeReportFragment to its layout. The constructor finds required views by id and
 * assigns them to the fragment's fields. It routes clicks on the back, photo, gallery, video and
 * attachments views to onClick, and touches on the audio row to onTouch. unbind reverses this and
 * may run only once.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.report;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

/**
 * Keeps the views it put listeners on, so unbind can detach them.
 */
public class SaNeReportFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SaNeReportFragment target;

  private View viewLyAttachments;

  private View viewLyAudio;

  private View viewIvBack;

  private View viewLyPhoto;

  private View viewLyGallery;

  private View viewLyVideo;

  /**
   * All lookups are required ones, so a layout missing any of these ids fails here rather than
   * later in the fragment. Clicks go through DebouncingOnClickListener, which drops rapid repeat
   * clicks, while touches are passed straight through so every MotionEvent reaches onTouch.
   */
  @SuppressLint("ClickableViewAccessibility")
  public SaNeReportFragment_ViewBinding(SaNeReportFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_describe_incidence, "field 'etDesc'", EditText.class);
    // ly_attachments is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.ly_attachments, "field 'lyAttachments' and method 'onClick'");
    target.lyAttachments = Utils.castView(view, R.id.ly_attachments, "field 'lyAttachments'", LinearLayout.class);
    viewLyAttachments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_photo, "method 'onClick'");
    viewLyPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_gallery, "method 'onClick'");
    viewLyGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_video, "method 'onClick'");
    viewLyVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_audio, "method 'onTouch'");
    viewLyAudio = view;
    // The listener returns whatever onTouch returns, which decides whether the gesture's later
    // events keep arriving.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  /**
   * Clears target first so a second call throws. It then nulls the fragment's view fields and
   * removes every listener before the base class unbinds its own bindings.
   */
  @Override
  public void unbind() {
    SaNeReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.etDesc = null;
    target.lyAttachments = null;
    target.btnReport = null;

    viewLyAttachments.setOnClickListener(null);
    viewLyAttachments = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLyPhoto.setOnClickListener(null);
    viewLyPhoto = null;
    viewLyGallery.setOnClickListener(null);
    viewLyGallery = null;
    viewLyVideo.setOnClickListener(null);
    viewLyVideo = null;
    viewLyAudio.setOnTouchListener(null);
    viewLyAudio = null;

    super.unbind();
  }
}
