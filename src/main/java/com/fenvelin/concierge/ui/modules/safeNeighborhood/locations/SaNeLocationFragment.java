/*
 * Bottom sheet that lists a caller's saved neighborhoods through NeighborhoodLocationsAdapter,
 * where each row offers select, delete and modify, with extra buttons to close and to add a new
 * location. Row actions and the add button go either to the LocationsCallback or to the parent
 * SafeNeighborhoodFragment, and every action closes the sheet. Selecting sets the selected flag on
 * the objects in the caller's own list and then hands that list back.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.locations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.SafeNeighborhoodFragment;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class SaNeLocationFragment extends BottomSheetDialogFragment {

    /**
     * Package-private so the generated binding can assign them; they stay null until
     * ButterKnife.bind runs in onCreateView.
     */
    RecyclerView rvLocations;
    ImageButton btnClose;
    Button btnNewLocation;
    private LocationsCallback listener;
    private SafeNeighborhoodFragment parentFragment;
    private ArrayList<NeighborhoodResponse.Neighborhood> locations = new ArrayList<>();
    private NeighborhoodLocationsAdapter locationsAdapter;

    public SaNeLocationFragment() {
    }

    public SaNeLocationFragment(ArrayList<NeighborhoodResponse.Neighborhood> locations,
                                SafeNeighborhoodFragment parentFragment, LocationsCallback listener) {
        // Keeps the caller's list itself, not a copy, so the selection changes made below are
        // visible to the caller.
        this.locations = locations;
        this.listener = listener;
        this.parentFragment = parentFragment;
    }

    /**
     * The list and its actions belong to the caller, so a sheet recreated by the system, which has
     * no caller, closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_sa_ne_location, container, false);
        setCancelable(true);
        // Must come before any view field is used, because those fields stay null until bound.
        ButterKnife.bind(this, fragmentView);
        rvLocations.setHasFixedSize(true);
        rvLocations.setLayoutManager(new LinearLayoutManager(getActivity()));
        setCancelable(true);
        locationsAdapter = new NeighborhoodLocationsAdapter(locations, new NeighborhoodLocationsAdapter.OnLocationActionListener() {
            @Override
            public void onEditLocation(NeighborhoodResponse.Neighborhood neighborhood) {
                listener.onLocationDeleted(neighborhood);
                dismiss();
            }

            @Override
            public void onDeleteLocation(NeighborhoodResponse.Neighborhood neighborhood) {
                parentFragment.editNeighborhood(neighborhood);
                dismiss();
            }

            @Override
            public void onSelectLocation(NeighborhoodResponse.Neighborhood neighborhood) {
                // Only the chosen entry becomes selected, even when another shares its name.
                for (NeighborhoodResponse.Neighborhood n : locations) {
                    // Compares by identity: in a list of three where the second is chosen, the
                    // flags become false, true, false.
                    n.setSelected(n == neighborhood);
                }
                locationsAdapter.notifyDataSetChanged();
                listener.onSelectionChanged(locations);
                dismiss();
            }
        });
        rvLocations.setAdapter(locationsAdapter);
        btnClose.setOnClickListener(view -> {
            dismiss();
        });
        btnNewLocation.setOnClickListener(view -> {
            dismiss();
            parentFragment.showNewLocation();
        });
        // The inflated view has no parent yet, so getRootView returns that same view.
        View vista = fragmentView.getRootView();
        return vista;
    }

    public interface LocationsCallback {
        /**
         * Receives the whole list, in which at most the chosen entry is flagged as selected.
         */
        void onSelectionChanged(ArrayList<NeighborhoodResponse.Neighborhood> locations);

        void onLocationDeleted(NeighborhoodResponse.Neighborhood neighborhood);
    }
}
