/*
 * Generated-style view binding for the voice row holder: it looks up the holder's required views
 * and assigns them to its fields. It routes clicks on the delete icon to the holder's onClick
 * through a debouncing listener. unbind reverses all of this once, clearing the fields and the
 * click listener.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.report;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.serviciosmunicipales.R;

public class SaNeReportVoiceViewHolder_ViewBinding implements Unbinder {
  private SaNeReportVoiceViewHolder target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View deleteView;

  public SaNeReportVoiceViewHolder_ViewBinding(final SaNeReportVoiceViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvFilename = Utils.findRequiredViewAsType(source, R.id.tv_filename, "field 'tvFilename'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ib_play_audio, "field 'ivPlay'", ImageButton.class);
    target.sbAudio = Utils.findRequiredViewAsType(source, R.id.sb_audio, "field 'sbAudio'", SeekBar.class);
    target.ly_audio = Utils.findRequiredViewAsType(source, R.id.ly_audio, "field 'ly_audio'", RelativeLayout.class);
    // findRequiredView fails if the layout lacks the delete icon, so the row layout must contain
    // it.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SaNeReportVoiceViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilename = null;
    target.tvSize = null;
    target.ivPlay = null;
    target.sbAudio = null;
    target.ly_audio = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
