/*
 * Lists incident notices near a chosen neighborhood and lets the user switch, add or edit
 * neighborhoods and start a new report. onViewReady asks the presenter for neighborhoods, and the
 * presenter answers through the view callbacks. Those callbacks rebuild the neighborhoods list and
 * call onSelectionChanged, which picks selectedNeighborhood, installs a new adapter and requests
 * notices; showNotices then fills the notices list. selectedNeighborhood is the state that nearly
 * every step reads.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.data.remote.DataSource;

import com.fenvelin.concierge.api.models.body.NoticeListBody;
import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.api.models.responses.NoticeListResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.home.FooterHomeFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.detail.SaNeDetailFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.locations.SaNeLocationFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.locations.SaNeNewLocationFragment;
import com.fenvelin.concierge.utils.DateFormatter;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Shows notices around the selected neighborhood. Entry 0 of neighborhoods is always the "current
 * location" entry built from preference.getLocation() coordinates, and onSelectionChanged treats
 * index 0 specially.
 */
public class SafeNeighborhoodFragment extends BaseFragment implements SafeNeighborhoodView,
    NeighborhoodNoticeAdapter.NoticeClickListener, SaNeLocationFragment.LocationsCallback {

    @Inject Retrofit retrofit;
    RecyclerView rvNews;
    LinearLayout addNew;
    @Inject
    DataSource dataSource;

    TextView tvActualLocation;

    private SafeNeighborhoodPresenter presenter;
    /**
     * Kept as one list instance that showNotices clears and refills, because each new adapter is
     * built from this reference.
     */
    private ArrayList<NoticeListResponse.NoticeList> notices = new ArrayList<>();
    /**
     * Replaced wholesale by onSelectionChanged, which adopts whatever list it is given.
     */
    private ArrayList<NeighborhoodResponse.Neighborhood> neighborhoods = new ArrayList<>();
    private NeighborhoodNoticeAdapter adapter;
    /**
     * Null until the first onSelectionChanged, and null again after showServiceOffline or after
     * showResponseWithId matches its id. In those cases onSelectionChanged falls back to entry 0.
     */
    private NeighborhoodResponse.Neighborhood selectedNeighborhood;

    private double greenLimit;
    private double yellowLimit;

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the injected dataSource and retrofit, so injection has to have run before onCreate.
        presenter = new SafeNeighborhoodPresenter(this, dataSource, preference, gson, retrofit);
    }

    @Override
    public void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        greenLimit = preference.getRemoteConfig().getLimiteVerde();
        yellowLimit = preference.getRemoteConfig().getLimiteAmarillo();
        neighborhoods.clear();
        // Seeds entry 0 so that onSelectionChanged can always read index 0, even before or without
        // a neighborhood response.
        neighborhoods.add(0 , new NeighborhoodResponse.Neighborhood(getString(R.string.current_location), preference.getLocation().getLatitude(), preference.getLocation().getLongitude()));
        rvNews.setHasFixedSize(true);
        rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (hasInternetConnectionOrShowSnackbar()) {
            presenter.loadNeighborhoods();
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_safe_neighborhood;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.ly_add_new:
                ReportTypeFragment fragment = new ReportTypeFragment();
                // Passes the current selection, which is still null if no neighborhood response
                // has arrived yet.
                fragment.setNeighborhood(selectedNeighborhood);
                pushFragment(fragment, true);
                break;
            case R.id.ly_location_pick:
                // The bottom sheet receives the live neighborhoods list and this fragment as both
                // of its callbacks.
                if (isClickable())
                    showBottomSheet(new SaNeLocationFragment(neighborhoods, this, this), FooterHomeFragment.TAG, false);
                break;
            case R.id.ly_filters:
                Toast.makeText(getContext(), "Proximamente... En desarrollo", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Builds the notice query around selectedNeighborhood, so it needs a non-null selection. The
     * query holds the user id, the neighborhood radius from remote config, the current time as
     * start date and the selection's coordinates.
     */
    private void requestNotices() {
        NoticeListBody body = new NoticeListBody();
        body.setIdUsuario(preference.getUserId());
        body.setDistancia(preference.getRemoteConfig().getRadioVecindario());
        body.setFechaInicio(new DateFormatter().now());
        body.setLatitud(selectedNeighborhood.getLatitud());
        body.setLongitud(selectedNeighborhood.getLongitud());
        presenter.loadNotices(body);
    }

    private void setupAdapter() {
        // A new adapter is built on every selection change because the selected neighborhood and
        // the limits are constructor arguments.
        adapter = new NeighborhoodNoticeAdapter(greenLimit, yellowLimit ,notices, preference.getRemoteConfig().getIncidentesVecindario(), this, selectedNeighborhood, getContext());
        rvNews.setAdapter(adapter);
    }

    @Override
    public void showNotice(NoticeListResponse.NoticeList notice) {
        SaNeDetailFragment fragment = new SaNeDetailFragment();
        fragment.setNeighborhood(selectedNeighborhood);
        fragment.setNotice(notice);
        fragment.distributeMedia(notice.getMedia());
        pushFragment(fragment, true);
    }

    @Override
    public void showNotices(ArrayList<NoticeListResponse.NoticeList> list) {
        // Clears and refills the same list instead of reassigning the field, then notifies. The
        // adapter must already exist, which holds once onSelectionChanged has run.
        notices.clear();
        notices.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSimpleResponse(SimpleResponse response) {
        // Pops the back stack before checking the code, so the top screen closes on failure too.
        // Code 0 reloads the notices, and any other code shows the response message.
        getFragmentManager().popBackStack();
        if (response.getCode() == 0) {
            requestNotices();
        } else {
            errorSnackBar(response.getMessage());
        }
    }

    @Override
    public void showResponseWithId(SimpleResponse response, int id) {
        // When the affected id is the selected neighborhood, clearing the selection makes the
        // reload fall back to entry 0. This step needs a non-null selection.
        if (selectedNeighborhood.getId() == id) {
            selectedNeighborhood = null;
        }
        if (hasInternetConnectionOrShowSnackbar()) {
            presenter.loadNeighborhoods();
        }
    }

    @Override
    public void showServiceOffline() {
        selectedNeighborhood = null;
        neighborhoods.clear();
        neighborhoods.add(0 , new NeighborhoodResponse.Neighborhood(getString(R.string.current_location), preference.getLocation().getLatitude(), preference.getLocation().getLongitude()));
        onSelectionChanged(neighborhoods);
    }

    @Override
    public void showNeighborhoods(ArrayList<NeighborhoodResponse.Neighborhood> neighborhoods) {
        this.neighborhoods.clear();
        // Server entries follow entry 0. Their selected flags decide the new selection in
        // onSelectionChanged, unless nothing is selected yet.
        this.neighborhoods.add(0 , new NeighborhoodResponse.Neighborhood(getString(R.string.current_location), preference.getLocation().getLatitude(), preference.getLocation().getLongitude()));
        this.neighborhoods.addAll(neighborhoods);
        onSelectionChanged(this.neighborhoods);
    }

    public void showNewLocation() {
        SaNeNewLocationFragment locationFragment = new SaNeNewLocationFragment(null, selectedLocation -> {
            showNeighborhood(selectedLocation);
        });
        pushFragment(locationFragment, true);
    }

    @Override
    public void showNeighborhood(NeighborhoodResponse.Neighborhood neighborhood) {
        // Copies only name, coordinates and id into a fresh object, clears every selected flag,
        // and appends the copy as the only selected entry. onSelectionChanged then adopts it,
        // unless selectedNeighborhood is null.
        NeighborhoodResponse.Neighborhood newNeighborhood =
                new NeighborhoodResponse.Neighborhood(neighborhood.getName(), neighborhood.getLatitud(), neighborhood.getLongitud());
        newNeighborhood.setId(neighborhood.getId());
        for (NeighborhoodResponse.Neighborhood n : neighborhoods) {
            n.setSelected(false);
        }
        newNeighborhood.setSelected(true);
        neighborhoods.add(newNeighborhood);
        onSelectionChanged(neighborhoods);
    }

    public void editNeighborhood(NeighborhoodResponse.Neighborhood neighborhood) {
        // Selects the edited neighborhood before opening the editor. The result comes back through
        // showNeighborhood and is appended as a new entry.
        selectedNeighborhood = neighborhood;
        SaNeNewLocationFragment locationFragment = new SaNeNewLocationFragment(neighborhood, selectedLocation -> {
            showNeighborhood(selectedLocation);
        });
        pushFragment(locationFragment, true);
    }

    @Override
    public void onSelectionChanged(ArrayList<NeighborhoodResponse.Neighborhood> neighborhoods) {
        // Adopts the given list, which may be one the bottom sheet changed. The list must be
        // non-empty because index 0 is read unconditionally.
        this.neighborhoods = neighborhoods;
        NeighborhoodResponse.Neighborhood newSelected = null;
        for (NeighborhoodResponse.Neighborhood n: this.neighborhoods) {
            if (n.isSelected()) newSelected = n;
        }
        // With no current selection, entry 0 is chosen whatever the flags say, and its coordinates
        // are refreshed from the stored location.
        if (selectedNeighborhood == null) {
            this.neighborhoods.get(0).setSelected(true);
            this.neighborhoods.get(0).setLatitud(preference.getLocation().getLatitude());
            this.neighborhoods.get(0).setLongitud(preference.getLocation().getLongitude());
            this.selectedNeighborhood = this.neighborhoods.get(0);
        } else {
            if (newSelected != null) this.selectedNeighborhood = newSelected;
            // This is an identity comparison, so only the entry-0 object itself counts as the
            // current location and gets fresh coordinates. For example, with [current, A id 5
            // flagged], newSelected is A, and the else branch flags entries with id 5, so notices
            // load around A.
            if (selectedNeighborhood == this.neighborhoods.get(0)) {
                selectedNeighborhood.setSelected(true);
                this.neighborhoods.get(0).setSelected(true);
                selectedNeighborhood.setLatitud(preference.getLocation().getLatitude());
                selectedNeighborhood.setLongitud(preference.getLocation().getLongitude());
            } else {
                for (NeighborhoodResponse.Neighborhood n : this.neighborhoods) {
                    if (n.getId() == selectedNeighborhood.getId())
                        n.setSelected(true);
                }
            }
        }
        tvActualLocation.setText(selectedNeighborhood.getName());
        setupAdapter();
        requestNotices();
    }

    @Override
    public void onLocationDeleted(NeighborhoodResponse.Neighborhood neighborhood) {
        // Hands the deleted neighborhood to the presenter's subscribeNeighborhood.
        presenter.subscribeNeighborhood(neighborhood);
    }

    @Override
    public void onSubscribed() {

    }

    @Override
    public void onUnsubscribed() {

    }

    @Override
    public void onNoticeClick(NoticeListResponse.NoticeList notice) {
        // Only the id goes to the presenter; showNotice is the view callback that opens the detail
        // screen for a notice.
        presenter.loadNoticeDetail(notice.getId());
    }
}
