/*
 * Shows one button alarm event as a row: its folio, its alarm date formatted as a date, and the
 * same date passed through timeAgo with the context. A tap on the row passes the stored event to
 * the history adapter's listener.
 */
package com.fenvelin.concierge.ui.modules.physicalButton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvelin.concierge.api.models.responses.ButtonHistoricResponse;
import com.fenvelin.concierge.utils.DateFormatter;

public class ButtonsEventsViewHolder extends RecyclerView.ViewHolder {

    /*
     *   Elementos de la vista
     * */

    TextView tvFolio;
    TextView tvAgo;
    TextView tvDate;

    /*
     *   Atributos
     * */

    private DateFormatter formatter;
    private Context context;
    private ButtonHistoricResponse.ButtonHistoric historic;
    private ButtonsHistoryAdapter.OnHistoricClickListener listener;

    public ButtonsEventsViewHolder(View itemView, Context context, ButtonsHistoryAdapter.OnHistoricClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.context = context;
        // Each holder owns its own formatter, and bind calls it twice for each event.
        this.formatter = new DateFormatter();
    }

    @SuppressLint("StringFormatMatches")
    public void bind(ButtonHistoricResponse.ButtonHistoric historic) {
        // Stored so that onClick reports the event last bound to this recycled holder.
        this.historic = historic;
        tvDate.setText(formatter.formatDate(historic.getFechaAlarma()));
        tvAgo.setText(formatter.timeAgo(context, historic.getFechaAlarma()));
        // The folio follows a fixed prefix, so folio 42 reads Folio. 42.
        tvFolio.setText("Folio. " + historic.getFolio());
    }

    public void onClick(View v) {
        if(listener != null) {
            listener.onHistoricClick(historic);
        }
    }
}
