/*
 * Builds its view in code: a coloured title, a search EditText and a ListView stacked vertically
 * in an alert. Typing filters the adapter; a tap checks the tapped item's type, calls the matching
 * listener method and closes the dialog.
 */
package com.fenvelin.concierge.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvelin.concierge.api.models.responses.ColoniaResponse;
import com.fenvelin.concierge.api.models.responses.MunicipalityResponse;
import com.fenvelin.concierge.api.models.responses.StateResponse;

import java.util.ArrayList;

/**
 * A list of states, municipalities or colonias (shown by their description) with a search field;
 * picking one hands it to the listener and closes the dialog.
 */
public class SearchDialogFragment extends DialogFragment {

    private final String title;
    private final int color;
    /**
     * Held as plain objects; the list rows show each item's toString, so the types passed in
     * decide what text appears and what the filter matches.
     */
    private final ArrayList<? extends Object> items;
    private final SelectionListener listener;

    /**
     * The caller takes the picked item, so a dialog recreated by the system, which has no caller,
     * closes once resumed.
     */
    public SearchDialogFragment() {
        this(null, 0, new ArrayList<>(), null);
    }

    public SearchDialogFragment(String title, int color, ArrayList<? extends Object> items, SelectionListener listener) {
        this.title = title;
        this.color = color;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TextView tvTitle = new TextView(requireContext());
        tvTitle.setText(title);
        tvTitle.setTextColor(color);
        EditText etSearch = new EditText(requireContext());
        ListView lvItems = new ListView(requireContext());
        // The copy gives the adapter a List<Object>, which the wildcard list cannot be passed as,
        // and keeps the adapter working on its own list rather than the caller's.
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<Object>(items));
        lvItems.setAdapter(adapter);
        lvItems.setOnItemClickListener((parent, view, position, id) -> {
            // Reads from the adapter, not from items, because after filtering the position refers
            // to the filtered rows; for example, with one match left, position 0 is that match.
            Object item = adapter.getItem(position);
            if (item instanceof StateResponse.State) {
                listener.onStateSelected((StateResponse.State) item);
            } else if (item instanceof MunicipalityResponse.Municipality) {
                listener.onMunicipalitySelected((MunicipalityResponse.Municipality) item);
            } else if (item instanceof ColoniaResponse) {
                listener.onColoniaSelected((ColoniaResponse) item);
            }
            // An item of any other type reaches no listener method, but the dialog still closes.
            dismiss();
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter's own filter matches the text against each item's toString
                // asynchronously and updates the rows when it finishes; clearing the field brings
                // back the full list.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(tvTitle);
        layout.addView(etSearch);
        layout.addView(lvItems);
        return new AlertDialog.Builder(requireContext()).setView(layout).create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closing on resume keeps a recreated dialog, which has a null listener, from calling it
        // on a tap.
        if (listener == null) {
            dismiss();
        }
    }

    public interface SelectionListener {
        void onStateSelected(StateResponse.State data);

        void onMunicipalitySelected(MunicipalityResponse.Municipality data);

        void onColoniaSelected(ColoniaResponse data);
    }
}
