/*
 * Lists the user's notifications and the daily push setting. It uses AutoDiagnosisPresenter and
 * receives results through the AutoDiagnosisView callbacks. onViewReady asks for the notifications
 * and wires the checkbox. showNotifications then fills the list, sets up text filtering and
 * decides, per tap, whether to open a link, a web view or the detail screen, reporting unread
 * items to the presenter. Of the view callbacks, only showNotifications and showPushSetting do
 * anything.
 */
package com.fenvelin.concierge.ui.modules.notifications;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.data.source.remote.api.FormsSource;

import com.fenvelin.concierge.api.models.responses.BigFormResponse;
import com.fenvelin.concierge.api.models.responses.IncidenceResponse;
import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.api.models.responses.QuestionResponse;
import com.fenvelin.concierge.data.models.Profile;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.autodiagnosis.AutoDiagnosisPresenter;
import com.fenvelin.concierge.ui.modules.autodiagnosis.AutoDiagnosisView;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class NotificationsFragment extends BaseFragment implements AutoDiagnosisView {

    EditText etFilter;
    RecyclerView rvNotifications;
    LinearLayout lyEmpty;
    CheckBox cbNotification;
    TextView tvTitle;
    ImageView ivBack;

    /**
     * These injected fields must be in place before onCreate builds the presenter with them.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    FormsSource interactor;

    private AutoDiagnosisPresenter presenter;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_notifications;
    }

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Only the back arrow is wired to this method by the binding class.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate, so the same presenter is kept when only the view is recreated.
        presenter = new AutoDiagnosisPresenter(this, interactor, preference, gson, retrofit, getContext());
    }

    @Override
    public void onViewReady(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState, View view) {

        // The user id is sent as text; the result arrives later in showNotifications.
        presenter.loadNotifications(String.valueOf(preference.getUserId()));
        Profile profile = preference.getProfile();
        // A profile with no stored value counts as daily push on; this default is set only on the
        // in-memory object.
        if(profile.getPushDiaria() == null)
            profile.setPushDiaria(true);

        // The checkbox is inverted: checked means daily push is off.
        cbNotification.setChecked(!profile.getPushDiaria());
        cbNotification.setOnClickListener(view1 -> {
            // Passes the wanted push value, so checking the box sends false and unchecking it
            // sends true.
            presenter.saveProfile(profile, !cbNotification.isChecked());
        });
    }

    @Override
    public void showPushSetting(Boolean enabled) {

        cbNotification.setChecked(!preference.getProfile().getPushDiaria());
    }

    @Override
    public void showNotifications(ArrayList<NotificationResponse.Notification> notifications) {

        // The empty view is shown first and hidden only for a non-empty list; a null list keeps it
        // and skips the list and filter setup.
        lyEmpty.setVisibility(View.VISIBLE);

        if(notifications != null) {
            NotificationsAdapter adapter = new NotificationsAdapter(notifications, notification -> {
                // Only items with a type id, or mass alerts, open anything; every tapped item
                // still goes through the unread check below.
                if (notification.getTipoAlertaId() != null || (notification.getTipoAlerta() != null && notification.getTipoAlerta().contains("MASIVA"))) {
                    // getTipo() must be non-null here. SMS opens getTipoAlerta() as a URI with
                    // ACTION_VIEW, TRACKING loads it in a web view, and any other type opens the
                    // detail screen.
                    if (notification.getTipo().equals("SMS")) {
                        if (notification.getTipoAlerta() != null) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(notification.getTipoAlerta())));
                            } catch (ActivityNotFoundException e) {
                                // No installed app can open this link.
                            }
                        }
                    } else if (notification.getTipo().equals("TRACKING")) {
                        if (notification.getTipoAlerta() != null) {
                            WebViewFragment webViewFragment = new WebViewFragment();
                            webViewFragment.setNotification(notification);
                            webViewFragment.onQueryChanged(notification.getTipoAlerta());
                            pushFragment(webViewFragment, true);
                        }
                    } else {
                        BaseFragment fragment = new NotificationsDetailFragment(notification);
                        pushFragment(fragment, true);
                    }
                }
                // Read state is reported after navigation, on each tap of an item not yet marked
                // read.
                if (!notification.isLeida())
                    presenter.loadSimpleById(notification.getId());
            });

            if (notifications.size() != 0)
                lyEmpty.setVisibility(View.GONE);

            // Fixed size tells the list that its own bounds do not depend on adapter content.
            rvNotifications.setHasFixedSize(true);
            rvNotifications.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvNotifications.setAdapter(adapter);

            etFilter.setVisibility(View.VISIBLE);
            etFilter.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Each change filters the adapter with the full current text; a failure is only
                // printed.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        adapter.getFilter().filter(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Incidence, question and form results have no effect on this screen.
     */
    @Override
    public void showIncidence(int code, IncidenceResponse.Response response) {

    }

    @Override
    public void showQuestion(QuestionResponse response) {

    }

    @Override
    public void showQuestionAnswer(QuestionResponse response) {

    }

    @Override
    public void showBigForm(BigFormResponse response) {

    }

}
