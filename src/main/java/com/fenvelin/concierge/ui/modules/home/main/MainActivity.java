/*
 * Hosts the main screen: it stacks the home fragment and, when the launch extras ask for it,
 * notifications or chat history on top. It routes number choices from CallFragment, activity
 * results and permission results to the right fragment. Injected fields are filled through
 * MainActivityMembersInjector and views through MainActivity_ViewBinding. initViews hands the
 * injected fields to a new MainPresenter, so injection has to happen before it runs.
 */
package com.fenvelin.concierge.ui.modules.home.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.LocationPermissionActivity;
import com.fenvelin.concierge.ui.modules.chat.HistoricChatFragment;
import com.fenvelin.concierge.ui.modules.contacts.SelectContactFragment;
import com.fenvelin.concierge.ui.modules.help.HelpFragment;
import com.fenvelin.concierge.ui.modules.home.CallFragment;
import com.fenvelin.concierge.ui.modules.home.FooterHomeFragment;
import com.fenvelin.concierge.ui.modules.home.HomeFragment;
import com.fenvelin.concierge.ui.modules.notifications.NotificationsFragment;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.PrefsWD;
import com.fenvelin.concierge.ui.modules.recovery.RecoveryFragment;
import com.fenvelin.concierge.ui.modules.register.RegisterVerificationFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.SafeNeighborhoodFragment;
import com.fenvelin.serviciosmunicipales.R;
import app.core.data.network.repository.EmergencyRepository;
import core.data.source.remote.api.FormsSource;
import core.infra.data.remote.service.PhysicalButtonService;
import app.core.data.network.repository.ChatRepository;

import retrofit2.Retrofit;

public class MainActivity extends LocationPermissionActivity implements
  MainView,CallFragment.CallActionListener,FooterHomeFragment.FooterActionListener{

    /**
     * Root layout and fragment container, both assigned by MainActivity_ViewBinding and set back
     * to null by its unbind.
     */
    ConstraintLayout clParent;
    FrameLayout container;

    /**
     * Set through MainActivityMembersInjector; these fields, and retrofit and authManager below,
     * are only read here when they are passed to MainPresenter in initViews.
     */
    FormsSource cameraRepository;
    EmergencyRepository alarmRepository;
    ChatRepository userRepository;
    Retrofit retrofit;
    PhysicalButtonService  authManager;

    /**
     * Null until initViews runs. After recreation it holds whatever the fragment manager returns
     * for the HomeFragment simple-name tag, which may be null, so the permission handler checks it
     * before use.
     */
    private HomeFragment homeFragment = null;

    /**
     * Called 500 ms after the progress dialog in case 1 of onNumberSelected, with the session
     * account and the user's password.
     */
    private void showPendingState(String account, String password) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        boolean openNotifications = false;
        boolean openChats = false;
        // getExtras is null when the intent carries no extras, and a missing key reads as false,
        // so each screen opens only when its flag is explicitly true.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            openNotifications = extras.getBoolean("ACTION_OPEN_NOTIFICATIONS");
            openChats = extras.getBoolean("ACTION_OPEN_CHATS");
        }

        // Home is shown first so that notifications or chats open on top of it. If both flags are
        // set, chats is shown last and ends up on top. A recreated activity gets its screens back
        // from the fragment manager.
        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            showFragment(homeFragment,false);

            if(openNotifications) showFragment(new NotificationsFragment(),true);
            if(openChats) showFragment(new HistoricChatFragment(), true);
        } else {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        }

        // Neither the PrefsWD instance nor the presenter is kept in a field; sessionManager and
        // jsonConverter are inherited rather than declared in this class.
        new PrefsWD(getActivity());
        new MainPresenter(this,this,cameraRepository,alarmRepository,userRepository,sessionManager,
                jsonConverter,retrofit,authManager);
    }

    @Override
    public void injectDependencies(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onNumberSelected(int numberType) {
        Intent intent;
        switch (numberType){
            case 2:
                showFragment(new SafeNeighborhoodFragment(),true);
                break;
            case 1:
                // With no connection, neither the dialog nor the delayed call happens.
                if (checkInternet()) {
                    showProgressDialog(R.string.load_cameras, R.color.orange_peel, 0, false);
                    // The Handler binds to the calling thread's looper, so showPendingState runs
                    // on that thread 500 ms later, while the dialog is already showing.
                    new Handler().postDelayed(() -> {
                        showPendingState(sessionManager.getAccount(), sessionManager.getUser().getTuyaPass());
                    }, 500);
                }
                break;
            case 3:
                showToast("En desarrollo...");
                break;
            case 4:
                showToast("En desarrollo...");
                break;
            case 911:
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // has to place the call, so the CALL_PHONE permission is not needed.
                intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "911", null));
                startActivity(intent);
                break;
            case 89:
                // The case value 89 dials the string 089, because an int case label cannot carry
                // the leading zero.
                intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "089", null));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onShowPhones() {
        showFragment(new HelpFragment(), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 99 with RESULT_OK, the message text is read from the Play services SMS
        // extra; any other result code is ignored.
        if (requestCode == 99) {
            if (resultCode == RESULT_OK) {
                // The verification code is the last word of the received SMS
                String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                // split drops trailing empty strings, so "Code is 4821 " gives [Code, is, 4821]
                // and 4821 is used. A message made only of spaces gives an empty array, which the
                // length check skips.
                String[] codeMessage = message.split(" ");
                if(codeMessage.length>0){
                    // The two checks are independent, so the code goes to whichever of the
                    // recovery or registration verification screens is current.
                    if(getCurrentFragment() instanceof RecoveryFragment){
                        ((RecoveryFragment) getCurrentFragment()).fillCodeFields(codeMessage[codeMessage.length-1]);
                    }
                    if(getCurrentFragment() instanceof RegisterVerificationFragment){
                        ((RegisterVerificationFragment) getCurrentFragment()).setVerificationCode(codeMessage[codeMessage.length-1]);
                    }
                }
            }
        }
        // Runs for every result, not only request 99, so coming back from any launched activity
        // reloads the chat list while it is on screen.
        if(getCurrentFragment()!=null){
            if(getCurrentFragment()instanceof HistoricChatFragment){
                ((HistoricChatFragment) getCurrentFragment()).loadChats();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // These two menu items are reported as handled with no action taken, so they never reach
        // the superclass.
        if (id == R.id.action_cam_settings || id == R.id.action_exit) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as when the request is interrupted, leaves the home fragment
        // untouched. A grant calls openGPS, and a denial goes straight to onLocationReady.
        if (requestCode == 36) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (this.homeFragment != null) this.homeFragment.openGPS();
                } else {
                    if (this.homeFragment != null) this.homeFragment.onLocationReady();
                }
            }
        } else if (requestCode == 2){
            // Only handled while the contact picker is current; a denied or empty result sends it
            // back instead of loading contacts.
            if (getCurrentFragment() instanceof SelectContactFragment) {
                if (grantResults.length > 0 && grantResults[0] ==  PackageManager.PERMISSION_GRANTED) {
                    ((SelectContactFragment) getCurrentFragment()).loadDeviceContacts();
                } else {
                    ((SelectContactFragment) getCurrentFragment()).goBack();
                }
            }
        } else {
            // Codes 36 and 2 are consumed here and never reach LocationPermissionActivity; all
            // other codes are passed on.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
