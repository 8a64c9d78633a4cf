/*
 * Drives the home screen: onViewReady themes the bars and creates the HomePresenter. It also fills
 * the what-to-do list from the first infographic, reveals a tile for each configured corporation
 * and hides the menu entries that the configuration disables. Taps in onClick either push a new
 * fragment onto the back stack or go through the presenter, and HomeView callbacks such as
 * showFollowUp continue from state this fragment saved. The panic image counts as pressed only
 * after permission, network and GPS checks and a hold of at least three seconds. A broadcast
 * receiver registered on the hosting activity listens for alarm actions until onDestroy removes
 * it.
 */
package com.fenvelin.concierge.ui.modules.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.core.data.network.repository.ChatRepository;
import app.core.data.network.repository.EmergencyRepository;

import com.fenvelin.concierge.api.models.responses.CorporationResponse;
import com.fenvelin.concierge.api.models.responses.InfographicResponse;
import com.fenvelin.concierge.api.models.responses.MenuResponse;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.AbstractBaseFragment;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.dialogs.OutOfRangeDialog;
import com.fenvelin.concierge.ui.modules.autodiagnosis.FormSelectorActivity;
import com.fenvelin.concierge.ui.modules.chat.HistoricChatFragment;
import com.fenvelin.concierge.ui.modules.contacts.ContactsFragment;
import com.fenvelin.concierge.ui.modules.help.HelpFragment;
import com.fenvelin.concierge.ui.modules.incidence.ListRequestsFragment;
import com.fenvelin.concierge.ui.modules.incidence.SubEmergencyFragment;
import com.fenvelin.concierge.ui.modules.notifications.NotificationsFragment;
import com.fenvelin.concierge.ui.modules.panicButton.ButtonsSectionFragment;
import com.fenvelin.concierge.ui.modules.phoneContact.PhoneContactFragment;
import com.fenvelin.concierge.ui.modules.register.editAccount.ProfileFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.SafeNeighborhoodFragment;
import com.fenvelin.concierge.ui.modules.whatToDo.WhatToDoDetailFragment;
import com.fenvelin.concierge.utils.GpsSettingsHelper;
import com.fenvelin.concierge.utils.buttonbltht.PanicService;
import com.fenvelin.serviciosmunicipales.R;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Retrofit;

public class HomeFragment extends AbstractBaseFragment implements HomeView {
    public static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Filled by injectApplicationComponent; onViewReady passes these three fields to
     * HomePresenter.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    EmergencyRepository interactor;
    @Inject
    ChatRepository repository;

    private HomePresenter presenter;

    @BindView(R.id.iv_serviciosmunicipales)
    ImageView ivServiciosMunicipales;
    @BindView(R.id.iv_button)
    ImageView ivButtons;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.iv_notifications)
    ImageView ivNotifications;
    @BindView(R.id.iv_profile)
    ImageView ivProfile;
    @BindView(R.id.iv_home)
    TextView ivHome;
    @BindView(R.id.iv_autodiagnosis)
    TextView ivAutodiagnosis;
    @BindView(R.id.iv_contacts)
    TextView ivContacts;
    @BindView(R.id.iv_call)
    TextView ivCall;
    @BindView(R.id.iv_help)
    TextView ivHelp;
    @BindView(R.id.iv_main)
    TextView ivMain;

    @BindView(R.id.iv_bar)
    ImageView ivBar;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_panic_text)
    ImageView ivPanicText;

    @BindView(R.id.tv_notification_counter)
    TextView tvNotifCounter;

    @BindView(R.id.ly_alarmactive)
    LinearLayout lyAlarmActive;

    @BindView(R.id.ly_panicbutton)
    LinearLayout lyPanicButton;

    @BindView(R.id.rv_todo)
    RecyclerView rvToDo;

    @BindView(R.id.ly_police)
    ImageView ivPolice;
    @BindView(R.id.tv_police)
    TextView tvPolice;

    @BindView(R.id.ly_fireman)
    ImageView ivFireman;
    @BindView(R.id.tv_fireman)
    TextView tvFireman;

    @BindView(R.id.ly_medical)
    ImageView ivMedical;
    @BindView(R.id.tv_medical)
    TextView tvMedicals;
    @BindView(R.id.ly_transit)
    ImageView ivTransit;
    @BindView(R.id.tv_transit)
    TextView tvTransit;

    @BindView(R.id.iv_panic)
    ImageView ivPanic;

    @BindView(R.id.tv_todo)
    TextView tvTagTODO;
    /**
     * View id of the last corporation tile tapped; onClick stores it before
     * presenter.startAlert(15), and showFollowUp reads it back to choose which section to open.
     */
    private int selectedCorporationViewId;
    /**
     * Holds the ACTION_DOWN time of the current panic press, then briefly the hold duration on
     * ACTION_UP, and is reset to 0 after a completed release.
     */
    private long lastPanicPressTime = 0L;

    /**
     * With fine location already granted this goes straight to openGPS; otherwise it requests the
     * permission with request code 36 and stops, so nothing further happens in this call.
     */
    private void requestLocationAndOpenGps() {
        String permission = android.Manifest.permission.ACCESS_FINE_LOCATION;
        if (hasPermissions(permission)) {
            openGPS();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[] {permission}, 36);
        }
    }

    /**
     * Maps the tile view id to a corporation id string, for example iv_police gives "006". It then
     * scans preference.getCorporations() for a matching entry, and the last match wins. With no
     * match nothing is pushed; a match is handed to the next fragment through setCorporation
     * before pushFragment adds it to the back stack.
     */
    private void openCorporationSection(int id) {
        String idCorporacion = "";
        switch (id){
            case R.id.iv_medical:
                idCorporacion = "004";
                break;
            case R.id.iv_fireman:
                idCorporacion = "005";
                break;
            case R.id.iv_police:
                idCorporacion = "006";
                break;
            case R.id.iv_transit:
                idCorporacion = "007";
                break;
            case R.id.iv_serviciosmunicipales:
                idCorporacion = "008";
                break;
        }

        CorporationResponse corporation = null;
        for (CorporationResponse corp: preference.getCorporations()) {
            if(corp.getIdCorporacion().equals(idCorporacion))
                corporation = corp;
        }

        if(corporation != null) {
            BaseFragment nextFragment;
            // Municipal services open a list of requests instead of the emergency subtypes
            if(idCorporacion == "008"){
                ListRequestsFragment listRequestsFragment = new ListRequestsFragment();
                nextFragment = listRequestsFragment;
                listRequestsFragment.setCorporation(corporation);
            }else {
                SubEmergencyFragment subEmergencyFragment = new SubEmergencyFragment();
                nextFragment = subEmergencyFragment;
                subEmergencyFragment.setCorporation(corporation);
            }
            pushFragment(nextFragment, true);
        }
    }

    BroadcastReceiver alarmReceiver;
    /**
     * Registers on the hosting activity, not the fragment, so the receiver stays live until
     * onDestroy unregisters it.
     */
    private void receiverForKeyRing(){

        alarmReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Both the SINGLE_CLICK and START_ALARM actions arrive here; every action is
                // logged, but only one containing "START_ALARM" reaches onAlarmStarted.
                String action = intent.getAction();
                Log.i(TAG, "RECEIVER: " + action);
                if(action.contains("START_ALARM")) {
                    onAlarmStarted();
                }
            }
        };

        IntentFilter iFilter = new IntentFilter("com.fenvelin.concierge.action.SINGLE_CLICK");
        iFilter.addAction("com.fenvelin.concierge.action.START_ALARM");
        getActivity().registerReceiver(alarmReceiver, iFilter);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void injectApplicationComponent(AppComponent component) {
        component.inject(this);
    }

    /**
     * Reuses the tile id saved in onClick, so the right section opens only when a corporation tile
     * was tapped beforehand.
     */
    @Override
    public void showFollowUp() {
        openCorporationSection(selectedCorporationViewId);
    }

    /**
     * Shows OutOfRangeDialog for the user's suburb through the child fragment manager. The
     * transaction joins the back stack so Back dismisses it, and the dialog's callback does
     * nothing.
     */
    @Override
    public void onSessionExpired() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        OutOfRangeDialog df = new OutOfRangeDialog(preference.getUser().getSuburbStr(),()->{});
        df.show(ft, "dialog");
    }

    /**
     * Most entries push a new fragment onto the back stack. Autodiagnosis and the corporation
     * tiles are gated by isClickable() and continue through location checks or the presenter.
     * iv_main pops the back stack, and the active-alarm bar asks for confirmation before stopping
     * the alarm.
     */
    @OnClick({R.id.iv_button, R.id.iv_chat, R.id.iv_notifications, R.id.iv_home, R.id.iv_autodiagnosis, R.id.iv_main, R.id.iv_profile, R.id.iv_call, R.id.iv_help, R.id.iv_contacts, R.id.iv_fireman, R.id.iv_medical, R.id.iv_police,R.id.iv_serviciosmunicipales, R.id.iv_transit, R.id.ly_alarmactive})
    public void onClick(View view) {
        BaseFragment nextFragment ;
        switch (view.getId()){
            case R.id.iv_button:
                nextFragment = new ButtonsSectionFragment();
                pushFragment(nextFragment, true);
                break;
            case R.id.iv_chat:
                nextFragment = new HistoricChatFragment();
                pushFragment(nextFragment, true);
                break;
            case R.id.iv_notifications:
                nextFragment = new NotificationsFragment();
                pushFragment(nextFragment, true);
                break;
            case R.id.iv_home:
                nextFragment = new SafeNeighborhoodFragment();
                pushFragment(nextFragment, true);
                break;
            case R.id.iv_autodiagnosis:
                if(isClickable())
                    requestLocationAndOpenGps();

                break;
            case R.id.iv_contacts:
                nextFragment = new ContactsFragment();
                pushFragment(nextFragment, true);
                break;
            case R.id.iv_call:
                nextFragment = new PhoneContactFragment();
                pushFragment(nextFragment, true);
                break;
            case R.id.iv_help:
                nextFragment = new HelpFragment();
                pushFragment(nextFragment, true);
                break;
            case R.id.iv_main:
                // Pops only when the fragment manager currently holds at least one fragment.
                if(getFragmentManager().getFragments().size() > 0)
                    getFragmentManager().popBackStack();
                break;
            case R.id.iv_profile:
                nextFragment = new ProfileFragment();
                pushFragment(nextFragment, true);
                break;
            case R.id.iv_fireman:
            case R.id.iv_medical:
            case R.id.iv_police:
            case R.id.iv_transit:
            case R.id.iv_serviciosmunicipales:
                // The id is stored before the isClickable() check, so a blocked tap still replaces
                // the previous selection.
                selectedCorporationViewId = view.getId();
                if(isClickable())
                    presenter.startAlert(15);

                break;
            case R.id.ly_alarmactive:
                // In the confirmation dialog, cancel only dismisses. Accept sends
                // ACTION_STOP_FOREGROUND_SERVICE to PanicService and swaps the visible layout from
                // the active-alarm bar back to the panic button.
                final View viewDialog = getLayoutInflater().inflate(R.layout.dialog_stop_alarm, null);
                final AlertDialog dialog = genericDIalog(viewDialog);
                viewDialog.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
                    dialog.dismiss();
                });
                viewDialog.findViewById(R.id.tv_accept).setOnClickListener(view1 -> {
                    dialog.dismiss();
                    Intent svcIntent = new Intent(getContext(), PanicService.class);
                    svcIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                    getContext().startService(svcIntent);
                    lyPanicButton.setVisibility(View.VISIBLE);
                    lyAlarmActive.setVisibility(View.GONE);
                });
                break;
        }
    }

    /**
     * Pairs with receiverForKeyRing; the null check covers a fragment destroyed before onViewReady
     * registered the receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(alarmReceiver != null){
            getActivity().unregisterReceiver(alarmReceiver);
        }
    }

    /**
     * Order matters here: the presenter must exist before the panic touch listener or onResume can
     * use it, and the receiver is registered near the end, after all views are configured.
     */
    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstance, View rootView) {
        updateStatusBarColorTheme(getPrimaryColor());
        setToolbarVisibility(false);


        setTintPrimary(ivButtons, ivChat, ivNotifications, ivProfile, ivBar);
        // The bar's background drawable is wrapped so a tint can be applied to it, separately from
        // the image tint set just above.
        Drawable unwrappedDrawable = ivBar.getBackground();
        Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
        DrawableCompat.setTint(wrappedDrawable, getPrimaryColor());
        ivBar.setBackground(wrappedDrawable);

        // In the isMujerSegura variant the bar tint is replaced with the third color, the top bar
        // gets the same tint, and the menu labels switch to the primary text color.
        if(isMujerSegura()){
            ImageView topBar = rootView.findViewById(R.id.iv_top_bar);

            unwrappedDrawable = ivBar.getBackground();
            wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
            DrawableCompat.setTint(wrappedDrawable, getThirdCOlor());
            ivBar.setBackground(wrappedDrawable);

            Drawable topDrawable = topBar.getBackground();
            topDrawable = DrawableCompat.wrap(topDrawable);
            DrawableCompat.setTint(topDrawable, getThirdCOlor());
            topBar.setBackground(topDrawable);

            setTextColorPrimary(ivContacts, ivAutodiagnosis, ivCall, ivHelp, ivHome);
        }
        setTextColorSecondary(ivMain);

        presenter = new HomePresenter(getContext(), this, preference, repository, interactor, gson, retrofit);

        // Without a configured theme, the logo and panic-text images keep whatever the layout
        // declares.
        if(preference.getConfiguration().getTheme() != null) {
            loadGlide(ivLogo, preference.getConfiguration().getTheme().getHome_icon_2x(), R.drawable.logo_flavor);
            loadGlide(ivPanicText, preference.getConfiguration().getTheme().getPanic_text(), R.drawable.logo_flavor);
        }
        // Returning true for every event keeps this view receiving the gesture, so ACTION_UP
        // arrives after the ACTION_DOWN that stored the press time.
        ivPanic.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // getDownTime uses the same uptime clock as getEventTime on release, so their
                    // difference is the hold length in milliseconds.
                    lastPanicPressTime = event.getDownTime();
                    break;
                case MotionEvent.ACTION_UP:
                    // Check for permission
                    String[] permissions;
                    // Below API 33 (TIRAMISU) the storage permissions are requested as well; from
                    // 33 on, only location, camera and audio are requested.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        permissions = new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO
                        };
                    } else {
                        permissions = new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO
                        };
                    }
                    // Each failed check returns early without resetting lastPanicPressTime; the
                    // next ACTION_DOWN overwrites it anyway.
                    if (!hasPermissionsOrRequest(34, permissions))
                        return true;

                    if (!hasInternetConnectionOrShowSnackbar())
                        return true;

                    // Check that GPS is enabled
                    if (!hasGpsEnabledOrShowSnackbar())
                        return true;

                    // Check press time: the panic action needs a press of at least three seconds
                    lastPanicPressTime = event.getEventTime() - lastPanicPressTime;
                    // For example, a press at 10000 ms released at 13500 ms gives 3500, which
                    // reaches 3000 and calls startAlert(1), while a release at 11200 ms gives 1200
                    // and shows only the long-press toast. When isClickable() is false, neither
                    // happens.
                    if (isClickable()) {
                        if (lastPanicPressTime >= 3000L) {
                            presenter.startAlert(1);
                        } else {
                            showToast(R.string.footer_you_need_long_press);
                        }
                    }
                    lastPanicPressTime = 0L;
                    return true;
            }
            return true;
        });


        SpannableStringBuilder sb = new SpannableStringBuilder(getText(R.string.home_panic_label));
        
        // Only the first infographic feeds the list: its title labels the section, and tapping an
        // item pushes WhatToDoDetailFragment with that item's data.
        if(preference.getConfiguration().getInfografias() != null && preference.getConfiguration().getInfografias().size() > 0) {
            InfographicResponse todo = preference.getConfiguration().getInfografias().get(0);
            tvTagTODO.setText(todo.getTitulo());
            InfoAdapter loadingAdapter = new InfoAdapter(todo.getSubtipo(), (infodata) -> {
                WhatToDoDetailFragment nextFragment = new WhatToDoDetailFragment();
                nextFragment.setInfoData(infodata);
                pushFragment(nextFragment, true);
            });
            rvToDo.setAdapter(loadingAdapter);
        }
        onPanelsLoaded();

        if(preference.getCorporations() != null)
        {
            // Each configured corporation id reveals its tile and label with the corporation's
            // name, while ids absent from the list leave their tile as the layout declares. The
            // municipal-services entry has no label and loads its image from the corporation's
            // URL, falling back to logo_splash.
            for (CorporationResponse rows: preference.getCorporations()) {
                switch (rows.getIdCorporacion()) {
                    case "006":
                        ivPolice.setVisibility(View.VISIBLE);
                        tvPolice.setVisibility(View.VISIBLE);
                        tvPolice.setText(rows.getNombreCorporacion());
                        break;
                    case "005":
                        ivFireman.setVisibility(View.VISIBLE);
                        tvFireman.setVisibility(View.VISIBLE);
                        tvFireman.setText(rows.getNombreCorporacion());
                        break;
                    case "004":
                        ivMedical.setVisibility(View.VISIBLE);
                        tvMedicals.setVisibility(View.VISIBLE);
                        tvMedicals.setText(rows.getNombreCorporacion());
                        break;
                    case "007":
                        ivTransit.setVisibility(View.VISIBLE);
                        tvTransit.setVisibility(View.VISIBLE);
                        tvTransit.setText(rows.getNombreCorporacion());
                        break;
                    case "008":
                        ivServiciosMunicipales.setVisibility(View.VISIBLE);
                        loadGlide(ivServiciosMunicipales, rows.getUrlImagen(), R.drawable.logo_splash);
                        break;
                }
            }
        }
        // A null menu leaves every entry visible. Otherwise each disabled feature hides its entry;
        // the buttons entry goes only when both the physical and the personal button are
        // unavailable, and contacts goes when the contact count is 0.
        MenuResponse menu = preference.getConfiguration().getMenu();
        if(menu != null){
            if(!menu.isBotonFisicoDisponible() && !menu.isBotonPersonalDisponible())
                ivButtons.setVisibility(View.GONE);
            if(!menu.isChatDisponible())
                ivChat.setVisibility(View.GONE);
            if(!menu.isNotificacionesDisponible())
                ivNotifications.setVisibility(View.GONE);
            if(menu.getNumContactos() == 0)
                ivContacts.setVisibility(View.GONE);
            if(!menu.isCuestionariosDisponibles())
                ivAutodiagnosis.setVisibility(View.GONE);
            if(!menu.isVecindarioDisponible())
                ivHome.setVisibility(View.GONE);
            if(!menu.isDirectorioDisponible())
                ivCall.setVisibility(View.GONE);
            if(!menu.isAyudaDisponible())
                ivHelp.setVisibility(View.GONE);
        }

        receiverForKeyRing();
        onAlarmStarted();
    }

    public void onAlarmStarted(){
    }

    /**
     * The guards skip a resume that happens before onViewReady has created the presenter or bound
     * the counter view; otherwise the counter is refreshed through fetchCaseNumber.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(presenter != null && tvNotifCounter != null) {
            presenter.fetchCaseNumber();
        }
    }

    /**
     * End of the autodiagnosis path (click, location permission, openGPS), reached either with GPS
     * on or after the user chooses to continue without it.
     */
    public void onLocationReady(){
        presenter.startAlert(4);
    }

    /**
     * When GPS is on, this proceeds at once. Otherwise a dialog offers to open location settings
     * ("yes", which does not continue the flow) or to carry on anyway ("no", which calls
     * onLocationReady).
     */
    public void openGPS() {
        if (hasGpsEnabledOrShowSnackbar()) {
            onLocationReady();
        } else {
            String message = getString(R.string.enable_gps);
            AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert).create();
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), (dialog, which) -> {
                dialog.dismiss();
                GpsSettingsHelper.openLocationSettings(mContext);
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no_continue), (dialog, which) -> {
                dialog.dismiss();
                onLocationReady();
            });
            alertDialog.show();
        }
    }

    @Override
    public void openChat(String uuid, Double latitude,  Double longitude) {

    }

    public void onPanelsLoaded() {

    }

    /**
     * Started from the activity, so the result for request code 37 goes to the activity's
     * onActivityResult rather than this fragment's.
     */
    @Override
    public void showCallDialog(){
        Intent intent = new Intent(getContext(), FormSelectorActivity.class);
        getActivity().startActivityForResult(intent, 37);
    }

    /**
     * resultText must parse as a decimal integer, or Integer.parseInt throws
     * NumberFormatException. "3" shows the counter reading 3, while "0" hides it; nothing happens
     * if the counter view is not bound.
     */
    @Override
    public void showResult(String resultText) {
        if(tvNotifCounter != null) {
            tvNotifCounter.setVisibility(Integer.parseInt(resultText) > 0 ? View.VISIBLE : View.GONE);
            tvNotifCounter.setText(resultText);
        }

    }
}
