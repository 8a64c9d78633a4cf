/*
 * Wires PreviewAttachmentFragment's views after the base binding: the constructor assigns six view
 * fields and hooks five debounced click handlers, with play/pause, rewind and stop going to
 * onClick and the close icon and parent frame going to onClose. unbind clears the fields and
 * listeners and then hands over to the base unbind.
 */
package com.fenvelin.concierge.ui.modules.incidence.attachments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.concierge.ui.custom.imageView.PressableImageView;
import com.fenvelin.serviciosmunicipales.R;

public class PreviewAttachmentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PreviewAttachmentFragment target;

  private View ivPlayPauseView;
  private View ivCloseView;
  private View ivBackwardView;
  private View ivStopView;
  private View flParentView;

  public PreviewAttachmentFragment_ViewBinding(final PreviewAttachmentFragment target,
      View source) {
    // The base binding runs first, before any of this fragment's fields are set.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.vVideo = Utils.findRequiredViewAsType(source, R.id.vVideo, "field 'vVideo'", VideoView.class);
    target.llMediaPlayer = Utils.findRequiredViewAsType(source, R.id.llMediaPlayer, "field 'llMediaPlayer'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    // ivPlayPause is both a field and a click source, so one lookup is cast for the field and also
    // kept for clearing its listener.
    view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
    target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", ImageView.class);
    ivPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tvEmptyView, "field 'tvEmptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClose'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", PressableImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    // Rewind and stop have no field; only their views are kept so unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.ivBackward, "method 'onClick'");
    ivBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStop, "method 'onClick'");
    ivStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap on the outer frame closes the preview just as the close icon does.
    view = Utils.findRequiredView(source, R.id.flParent, "method 'onClose'");
    flParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewAttachmentFragment target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vVideo = null;
    target.llMediaPlayer = null;
    target.ivPhoto = null;
    target.ivPlayPause = null;
    target.tvEmptyView = null;
    target.ivClose = null;

    // Listeners are removed so the detached views no longer call into the fragment.
    ivPlayPauseView.setOnClickListener(null);
    ivPlayPauseView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivBackwardView.setOnClickListener(null);
    ivBackwardView = null;
    ivStopView.setOnClickListener(null);
    ivStopView = null;
    flParentView.setOnClickListener(null);
    flParentView = null;

    // The base binding is cleared last, reversing the order of the constructor.
    super.unbind();
  }
}
