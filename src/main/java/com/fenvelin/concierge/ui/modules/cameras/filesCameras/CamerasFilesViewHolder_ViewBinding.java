/*
 * Wires a camera-file row's thumbnail and delete checkbox to its holder. Both views forward clicks
 * to the same onClick, and the thumbnail also forwards long presses to longClick. The two views
 * are kept in their own fields so that unbind can remove these listeners. Unbind also clears the
 * holder's fields so the holder no longer refers to the views.
 */
package com.fenvelin.concierge.ui.modules.cameras.filesCameras;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class CamerasFilesViewHolder_ViewBinding implements Unbinder {
  private CamerasFilesViewHolder target;

  private View viewThumbnail;

  private View viewDelete;

  public CamerasFilesViewHolder_ViewBinding(final CamerasFilesViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_thumbnail, "field 'ivThumbnail', method 'onClick', and method 'longClick'");
    target.ivThumbnail = Utils.castView(view, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    viewThumbnail = view;
    // DebouncingOnClickListener drops a click that arrives right after another before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's return value decides whether the long press is consumed.
        return target.longClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_delete, "field 'cbDelete' and method 'onClick'");
    target.cbDelete = Utils.castView(view, R.id.cb_delete, "field 'cbDelete'", CheckBox.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the same handler the thumbnail uses, so onClick must tell the two apart by the
        // view it is passed.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CamerasFilesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.cbDelete = null;

    viewThumbnail.setOnClickListener(null);
    viewThumbnail.setOnLongClickListener(null);
    viewThumbnail = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
