/*
 * Row for a submitted form. bind tints the folio text and arrow icon with the colour given at
 * construction, shows the emergency folio only when it is non-empty, formats the form's date, and
 * keeps the response. A tap then passes that response to the selection listener.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvelin.concierge.api.models.responses.FormsResponse;
import com.fenvelin.concierge.utils.DateFormatter;

public class FormsViewHolder extends RecyclerView.ViewHolder {
  TextView tvFormDate;

  ImageView ivArrow;

  TextView tvFolio;

  private FormsAdapter.FormSelectListener listener;
  private FormsResponse formsResponse;
  /**
   * A single colour fixed per holder and reapplied on every bind.
   */
  private int color;

  public FormsViewHolder(View itemView, int color, FormsAdapter.FormSelectListener listener) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.listener = listener;
    this.color = color;
  }

  public void bind(FormsResponse formsResponse) {
    tvFolio.setTextColor(color);
    ivArrow.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    // A null or empty folio hides the text with GONE, so it takes no space. For example, folio
    // "F1" shows "Folio: F1". Visibility is set both ways because holders are recycled.
    if (formsResponse.getFolioEmergencia() != null
        && !formsResponse.getFolioEmergencia().equalsIgnoreCase("")) {
      tvFolio.setVisibility(View.VISIBLE);
      tvFolio.setText("Folio: " + formsResponse.getFolioEmergencia());
    } else {
      tvFolio.setVisibility(View.GONE);
    }
    // A date that cannot be formatted is logged and the date text is cleared, so a recycled holder
    // shows no earlier date.
    try {
      // The text is day/month/year plus 24-hour time, followed by " hrs".
      tvFormDate.setText(
          new DateFormatter().format(formsResponse.getFechaCuestionario(), "dd/MM/yyyy HH:mm")
              + " hrs");
    } catch (Exception ex) {
      ex.printStackTrace();
      tvFormDate.setText("");
    }
    // Stored after the try block, so a row whose date fails to format still reports its own
    // response on tap.
    this.formsResponse = formsResponse;
  }

  public void onClick(View view) {
    // Without a listener, a tap does nothing.
    if (listener != null) listener.onFormSelected(formsResponse);
  }
}
