/*
 * Shows the incident types from the remote configuration as a three-column grid and opens the
 * report form for the type the user taps. The caller sets the neighborhood with setNeighborhood
 * before this fragment is shown. That neighborhood is passed on unchanged to SaNeReportFragment
 * together with the tapped type. The back button pops the fragment stack.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.incidence.incidence.EmergencyFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.report.SaNeReportFragment;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class ReportTypeFragment extends BaseFragment {

    RecyclerView rvSubtype;

    private NeighborhoodResponse.Neighborhood neighborhood;

    public void setNeighborhood(NeighborhoodResponse.Neighborhood neighborhood) {
        this.neighborhood = neighborhood;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_type_report;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            getFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation of this fragment, so each pass through the type grid starts with
        // EmergencyFragment's temp files cleared.
        EmergencyFragment.clearTempFiles();
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        ArrayList<RemoteConfigResponse.IncidentesVecindario> incidences = preference.getRemoteConfig().getIncidentesVecindario();
        // Each tap builds a fresh SaNeReportFragment carrying the neighborhood as it is at tap
        // time and the tapped incident type.
        IncidenceTypeAdapter adapter = new IncidenceTypeAdapter(incidences, incidence -> {
            SaNeReportFragment fragment = new SaNeReportFragment();
            fragment.setNeighborhood(neighborhood);
            fragment.setIncidentType(incidence);
            pushFragment(fragment, true);
        });
        // A span count of 3 lays the types out three per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rvSubtype.setLayoutManager(manager);
        rvSubtype.setAdapter(adapter);
    }
}
