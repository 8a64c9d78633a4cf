/*
 * Fills EvidenceViewholder's icon and size fields from a row view and clears them again on unbind.
 */
package com.fenvelin.concierge.ui.modules.incidence.incidence;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class EvidenceViewholder_ViewBinding implements Unbinder {
  private EvidenceViewholder target;

  public EvidenceViewholder_ViewBinding(EvidenceViewholder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the error names the field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
  }

  @Override
  public void unbind() {
    EvidenceViewholder target = this.target;
    // Unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSize = null;
  }
}
