/*
 * Fills the visor page's VideoView and ImageView from the fragment's view after the base binding
 * runs, and clears them before the base unbind.
 */
package com.fenvelin.concierge.ui.modules.cameras.filesCameras;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class VisorFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VisorFragment target;

  public VisorFragment_ViewBinding(VisorFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both views are looked up for every page, even though onViewReady shows only one of them,
    // chosen by the file's type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'videoView'", VideoView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    VisorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivImage = null;

    super.unbind();
  }
}
