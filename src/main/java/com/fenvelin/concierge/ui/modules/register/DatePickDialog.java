/*
 * Shows a dialog without a title bar that lists date strings in a vertical list with dividers.
 * Tapping a row reports the chosen string and its index to the caller's listener, then dismisses
 * the dialog. The constructor only stores the list, title and listener. Views are bound and filled
 * in onCreate, so they are unusable before the dialog is created.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class DatePickDialog extends Dialog{

    TextView tvTitleDate;
    RecyclerView rvDates;

    private ArrayList<String> dates;
    private String title;
    private OnDateSelectedListener listener;

    public interface OnDateSelectedListener {
        void onDateSelected(String date, int position);
    }

    public DatePickDialog(Context context, ArrayList<String> dates, String title, OnDateSelectedListener dateSelectedListener) {
        super(context);
        this.dates = dates;
        this.title = title;

        listener = dateSelectedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, otherwise Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_pick);
        ButterKnife.bind(this);

        tvTitleDate.setText(title);

        // The listener is called without a null check, so the constructor needs a non-null one.
        // Dismissing comes after the callback, so the caller sees the choice first.
        DatesAdapter adapter = new DatesAdapter(dates, (date, position) -> {
            listener.onDateSelected(date, position);
            dismiss();
        });
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rvDates.setLayoutManager(llm);
        // The divider follows the layout manager's orientation, which is vertical by default.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), llm.getOrientation());
        rvDates.addItemDecoration(dividerItemDecoration);
        rvDates.setAdapter(adapter);
    }
}
