/*
 * Lists a corporation's incidence requests and starts a new request flow for that corporation.
 * onCreate builds an EmergencyPresenter from the injected repository and Retrofit. onViewReady
 * styles the screen, shows a progress dialog and asks the presenter to load categories. The
 * presenter answers through IncidenceView callbacks such as showIncidenceNotifications, which
 * fills the list or shows the empty layout. The corporation given to setCorporation is handed on
 * to SubEmergencyFragment when a new form is started.
 */
package com.fenvelin.concierge.ui.modules.incidence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.CorporationResponse;
import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.incidence.incidence.EmergencyPresenter;
import com.fenvelin.concierge.ui.modules.incidence.incidence.IncidenceView;
import com.fenvelin.concierge.ui.modules.notifications.NotificationsDetailFragment;
import com.fenvelin.serviciosmunicipales.R;
import app.core.data.network.repository.EmergencyRepository;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class ListRequestsFragment extends BaseFragment implements IncidenceView {

    /**
     * Must be injected before onCreate builds the presenter from them.
     */
    EmergencyRepository dataStore;
    Retrofit retrofit;

    /**
     * Views assigned by ListRequestsFragment_ViewBinding, which also routes btn_new_form and
     * iv_back clicks to onClick.
     */
    RecyclerView rvRequests;
    LinearLayout ly_empty;
    TextView tvTitle;
    ImageView ivBack;
    Button btnNewForm;

    private EmergencyPresenter presenter;

    private CorporationResponse corporation;

    /**
     * Must be called before a new-form click, since the value is passed as is to
     * SubEmergencyFragment, which iterates its subtypes.
     */
    public void setCorporation(CorporationResponse corporation){
        this.corporation = corporation;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_list_requests;
    }

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_new_form:
                // A fresh SubEmergencyFragment is created for each click and given this screen's
                // corporation.
                SubEmergencyFragment fragment = new SubEmergencyFragment();
                fragment.setCorporation(corporation);
                pushFragment(fragment,true);
                break;
            case R.id.iv_back:
                // The back icon pops the top entry of the fragment manager's back stack.
                getFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second presenter argument is null; preference and gson are inherited rather than
        // declared here.
        presenter = new EmergencyPresenter(this, dataStore,null, preference, gson, retrofit, getContext());
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // Tints the status bar and button with the primary color and hides the toolbar before the
        // progress dialog and the category request.
        updateStatusBarColorTheme(getPrimaryColor());
        setToolbarVisibility(false);
        setTintPrimary(btnNewForm);
        showProgressDialog(R.string.all_loading,R.color.blue_button,R.color.white,false);
        presenter.loadCategories();
    }

    @Override
    public void onCodeReceived(int statusCode) {

    }

    @Override
    public void showMediaPrompt() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void showErrorMessage(String error) {

    }

    @Override
    public void onIncidenceSent(String categoryType, String type, String description, double latitude, double longitude,
                                String address, ArrayList<MediaFile> media0, String phone) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showIncidenceNotifications(NotificationResponse notifications) {
        // With at least one result, the list becomes visible and gets a fresh adapter; with zero
        // results, only ly_empty is made visible.
        if(notifications.getResultado().size()>0){
            rvRequests.setVisibility(View.VISIBLE);
            // Tapping a row pushes a NotificationsDetailFragment for that notification, and each
            // row receives the primary color for tinting.
            RequestsAdapter adapter = new RequestsAdapter(notifications.getResultado(), getPrimaryColor(), notification -> {
                pushFragment(new NotificationsDetailFragment(notification),true);
            });
            // setHasFixedSize tells RecyclerView that item changes do not alter its own size, so
            // it can skip relayout of the whole view.
            rvRequests.setHasFixedSize(true);
            rvRequests.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvRequests.setAdapter(adapter);
        } else {
            ly_empty.setVisibility(View.VISIBLE);
        }

    }
}
