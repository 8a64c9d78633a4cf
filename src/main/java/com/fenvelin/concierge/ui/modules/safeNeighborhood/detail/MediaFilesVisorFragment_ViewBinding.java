/*
 * Binds the fragment's three view fields to their layout ids when constructed and clears them on
 * unbind. Each lookup throws if the id is missing or the view has a different type. unbind nulls
 * target on its first call, so a second call throws.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class MediaFilesVisorFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MediaFilesVisorFragment target;

  public MediaFilesVisorFragment_ViewBinding(MediaFilesVisorFragment target, View source) {
    super(target, source);
    this.target = target;

    target.rvMedia = Utils.findRequiredViewAsType(source, R.id.rv_media_files, "field 'rvMedia'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaFilesVisorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMedia = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

    // The parent's bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
