/*
 * Holds one date row. bind shows the text and remembers the date and its position, and the
 * binding-wired onClick passes those saved values to the adapter's listener.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class DatesViewHolder extends RecyclerView.ViewHolder {

    TextView tvData;

    private DatesAdapter.OnDateClickListener listener;
    private String date;
    private int position;

    public DatesViewHolder(View itemView, DatesAdapter.OnDateClickListener onDateClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        listener = onDateClickListener;
    }

    public void bind(String date, int p){

        tvData.setText(date);

        this.date = date;
        position = p;
    }

    public void onClick(View v) {

        // Reports the values from the last bind call. With a null listener, a tap does nothing.
        if(listener != null)
            listener.onDateClick(date, position);
    }
}
