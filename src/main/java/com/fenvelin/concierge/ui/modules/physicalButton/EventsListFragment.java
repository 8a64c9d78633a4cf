/*
 * Shows a full list of button alarm events supplied by the caller, with a back arrow that pops
 * this fragment off the stack. The list is fixed at construction, and onViewReady wraps it in a
 * history adapter whose click handler does nothing.
 */
package com.fenvelin.concierge.ui.modules.physicalButton;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.ButtonHistoricResponse;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class EventsListFragment extends BaseFragment {

    /*
     *   Elementos de la vista
     * */

    RecyclerView rvEvents;

    /*
     *   Atributos
     * */

    private ArrayList<ButtonHistoricResponse.ButtonHistoric> events;

    //constructor vacio
    public EventsListFragment() {
        // The no-argument form starts with an empty list so that onViewReady always has a list to
        // wrap.
        this.events = new ArrayList<>();
    }

    public EventsListFragment(ArrayList<ButtonHistoricResponse.ButtonHistoric> events) {
        // Kept by reference, so the adapter shows the caller's own list.
        this.events = events;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_events_list;
    }

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        ButtonsHistoryAdapter adapter = new ButtonsHistoryAdapter(events,
                historic -> {
                    //listener de click
                });
        rvEvents.setAdapter(adapter);
    }
}
