/*
 * Binds the row views of SaNeReportPhotosViewHolder and forwards clicks on the photo and the
 * delete button to its onClick. The clicks pass through debouncing listeners that drop rapid
 * repeats. unbind clears the fields and listeners and throws if called a second time.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class SaNeReportPhotosViewHolder_ViewBinding implements Unbinder {
  private SaNeReportPhotosViewHolder target;

  private View viewIvPhoto;

  private View viewIvDelete;

  /**
   * Every lookup is required, so a row layout missing one of these ids fails at bind time.
   */
  public SaNeReportPhotosViewHolder_ViewBinding(SaNeReportPhotosViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvFilename = Utils.findRequiredViewAsType(source, R.id.tv_filename, "field 'tvFilename'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    // iv_photo is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBtnPlay = Utils.findRequiredViewAsType(source, R.id.iv_btnplay, "field 'ivBtnPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before anything else, which is what makes a second call hit the exception.
    SaNeReportPhotosViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilename = null;
    target.tvSize = null;
    target.ivPhoto = null;
    target.ivBtnPlay = null;

    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
  }
}
