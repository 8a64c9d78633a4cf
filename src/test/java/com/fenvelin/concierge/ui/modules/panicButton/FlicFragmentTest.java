/*
 * Robolectric tests cover the personal panic-button tab. Each test registers a user on the test
 * backend, grants location, camera, audio, storage and Bluetooth permissions, declares and enables
 * Bluetooth LE, then logs in and opens the tab through open(). The tests pair buttons of several
 * hardware types through the add-button dialogs, rename, test and delete a button, and check which
 * services the screen starts. Robolectric only records started services, so helpers pull the
 * started intents from the application's shadow and build the services by hand. The dialog helpers
 * poll the latest shown dialog, and rotations through AppTestSupport.recreate check that dialogs
 * closed by recreation can be opened again.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import static com.fenvelin.concierge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.BluetoothLEService;
import com.fenvelin.concierge.utils.buttonbltht.Flic2Service;
import com.fenvelin.concierge.utils.buttonbltht.PanicService;
import com.fenvelin.serviciosmunicipales.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.ble.BleDevice;
import app.ble.Radio;
import c.h.a.i_2;
import c.h.a.j_2;
import lib.tuya.helper.TuyaUtils;

import java.time.Duration;
import java.util.Arrays;

/** The personal Bluetooth panic button. */
@RunWith(RobolectricTestRunner.class)
public class FlicFragmentTest {

    /**
     * Its shadow holds the granted permissions and the queues of started services and registered
     * receivers that the tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity under test. It is replaced after each recreate, so helpers always read it from
     * this field.
     */
    private Activity main;
    /**
     * The user's backend record: its idCiudadano owns the stored buttons, and one test adds a
     * tuyaPass to it.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        user = AppTestSupport.registeredUser("ana@example.com", "Secreta1", "5512345678");
        // Sets the location that reports raised by the alarm can read.
        AppTestSupport.setLocation(20.59, -100.39);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Declares Bluetooth LE support and turns the adapter on. One test sets the feature back
        // to false to reach the unsupported path.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Clears the static user in TuyaUtils so that nothing from an earlier test in the same JVM
        // carries over. One test later asserts the value that this field then holds.
        org.robolectric.util.ReflectionHelpers.setStaticField(TuyaUtils.class, "user", null);
    }

    /** Logs in and opens the personal button tab from home, once it has the user's buttons. */
    private void open() {
        main = AppTestSupport.logIn("ana@example.com", "Secreta1");
        // Waits for the home's button icon to exist before clicking it.
        idleUntil(() -> main.findViewById(R.id.iv_button) != null, 10000);
        main.findViewById(R.id.iv_button).performClick();
        idleUntil(this::loaded, 10000);
    }

    /** The button tab shows the user's button, or that there is none, as the backend answered. */
    private boolean loaded() {
        // Stays false while the tab's layout is missing, then becomes true once either the button
        // card or the no-buttons layout is shown.
        return main.findViewById(R.id.ly_button) != null
                && (main.findViewById(R.id.ly_button).isShown() || main.findViewById(R.id.ly_no_buttons).isShown());
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    /**
     * Polls up to 5 s for the newest dialog to be showing and to contain the view, then returns
     * that view. Calling it only to wait, as the tests do after btn_start, makes sure the next
     * dialog is on screen before the test acts. A view in an older dialog is not found once a
     * newer dialog shows.
     */
    private View inDialog(int id) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Whether a dialog of this class is among the screen's fragments or theirs. */
    private boolean shown(Class<?> dialog) {
        // Searches the activity's fragments and, through them, every nested child fragment
        // manager.
        return shown(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager(), dialog);
    }

    /**
     * Depth first: it returns true at the first fragment of that class and false only after every
     * level has been searched.
     */
    private static boolean shown(androidx.fragment.app.FragmentManager fragments, Class<?> dialog) {
        for (androidx.fragment.app.Fragment f : fragments.getFragments())
            if (dialog.isInstance(f) || shown(f.getChildFragmentManager(), dialog)) return true;
        return false;
    }

    /** A button of the user's, active, stored on the backend. */
    private void storedButton(int id, String key, String name, String hwType) {
        // The button is stored active with status true. A null hwType stores a JSON null, which
        // one test uses to leave the type out.
        JsonObject button = new JsonObject();
        button.addProperty("id", id);
        button.addProperty("ciudadanoId", user.get("idCiudadano").getAsInt());
        button.addProperty("btnKey", key);
        button.addProperty("name", name);
        button.addProperty("status", true);
        button.addProperty("hwType", hwType);
        AppTestSupport.backend.buttons.add(button);
    }

    /** The user's beacon, stored on the backend before log-in, and in the air near the phone. */
    private i_2 pairedBeacon() {
        // The beacon is stored with id 900 before log-in, so the first load of the tab finds it.
        // The method returns only after the started BeaconService has run and the tab shows 80%.
        storedButton(900, "DD:33:0A:00:00:09", "Beacon casa", "TYPE_BEACON");
        i_2 beacon = j_2.beaconAppears("DD:33:0A:00:00:09", "KBPro", -60, 80);
        open();
        runStartedBeaconService();
        idleUntil(() -> ((TextView) main.findViewById(R.id.tv_status)).getText().toString().equals("80%"), 5000);
        return beacon;
    }

    /** Runs the BeaconService the screen started, as Android would. */
    private void runStartedBeaconService() {
        // Drains the started-service queue on each poll and keeps the last BeaconService intent,
        // since other services may be queued before it. It then creates the service and calls
        // onStartCommand with flags 0 and start id 1.
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
                if (i.getComponent().getClassName().equals(BeaconService.class.getName())) started[0] = i;
            return started[0] != null;
        }, 10000);
        Robolectric.buildService(BeaconService.class, started[0]).create().startCommand(0, 1);
    }

    /**
     * Takes one intent per poll until one of them is for the given service. Intents for other
     * services taken along the way are dropped, so a later call cannot see them.
     */
    private Intent nextStarted(Class<?> service) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && started[0].getComponent().getClassName().equals(service.getName()), 5000);
        return started[0];
    }

    @Test
    public void aPairedFlicHoldRaisesTheAlarm() throws Exception {
        // AppTestSupport collects the messages published on this topic into the list, which fills
        // up as the alarm runs.
        java.util.List<String> published = AppTestSupport.brokerMessages("tracking/panic");
        open();
        // Opens the add dialog, picks the Flic option, starts pairing, then waits for the name
        // field to show.
        main.findViewById(R.id.tv_add_btn).performClick();
        inDialog(R.id.rl_flic).performClick();
        inDialog(R.id.btn_start).performClick();
        inDialog(R.id.etName);
        // When the button appears, the app registers it on the backend as TYPE_FLIC at once,
        // before any name is saved.
        Radio.buttonAppears("80:E4:DA:70:00:01", "BG00-A00001", "F2", 90);
        idleUntil(() -> AppTestSupport.backend.buttons.size() == 1, 10000);
        assertEquals("TYPE_FLIC", AppTestSupport.backend.buttons.get(0).get("hwType").getAsString());
        // Saving an empty name is refused with the error set on etName.
        inDialog(R.id.btn_save).performClick();
        assertEquals("Ingresa un nombre para el botón", String.valueOf(((TextView) inDialog(R.id.etName)).getError()));
        ((TextView) inDialog(R.id.etName)).setText("Mi llavero");
        inDialog(R.id.btn_save).performClick();
        idleUntil(() -> "Mi llavero".equals(AppTestSupport.backend.buttons.get(0).get("name").getAsString()), 10000);

        Intent flic = null;
        // Keeps the last Flic2Service intent from the queue and runs it, because that service is
        // what turns button presses into the alarm.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) if (i.getComponent().getClassName().equals(Flic2Service.class.getName())) flic = i;
        org.robolectric.android.controller.ServiceController<Flic2Service> flicService = Robolectric.buildService(Flic2Service.class, flic).create().startCommand(0, 1);
        BleDevice device = Radio.get().getDevices().get(0);
        // This press, the hold named by the test, makes the button service start PanicService.
        device.press(false, false, true);
        Intent[] alarm = new Intent[1];
        idleUntil(() -> (alarm[0] = shadowOf(app).getNextStartedService()) != null
                && alarm[0].getComponent().getClassName().equals(PanicService.class.getName()), 5000);
        // the alarm runs to its timed position reports: the incident, the alert message, then the reports
        Robolectric.buildService(PanicService.class, alarm[0]).create().startCommand(0, 1);
        // Running the alarm creates one chat and one emergency on the backend, and more than one
        // message reaches the broker topic.
        idleUntil(() -> AppTestSupport.backend.chats.size() == 1 && AppTestSupport.backend.emergencies.size() == 1, 10000);
        idleUntil(() -> published.size() > 1, 20000);
        // The chat's first message marks it as a panic-button alert.
        assertEquals("BOTON_PANICO", AppTestSupport.backend.chats.get(0).getAsJsonArray("mensajes").get(0).getAsJsonObject().get("mensaje").getAsString());
        // Tapping the alarm card and accepting sends PanicService an intent with the stop action.
        main.findViewById(R.id.rl_alarm).performClick();
        inDialog(R.id.tv_accept).performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(PanicService.class.getName(), stop.getComponent().getClassName());
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", stop.getAction());
        // once the button service is stopped, a hold raises nothing
        flicService.destroy();
        device.press(false, false, true);
        // Runs the looper so that any service the press started would be queued before the queue
        // is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void aFlicRegisteredBeforeIsGuardedOncePairedAgain() {
        storedButton(901, "80:E4:DA:70:00:02", "Mi botón", "TYPE_FLIC");
        open();
        main.findViewById(R.id.tv_add_btn).performClick();
        inDialog(R.id.rl_flic).performClick();
        // Waits for the name field, so that the pairing dialog is open when the activity is
        // recreated.
        inDialog(R.id.btn_start).performClick();
        inDialog(R.id.etName);
        // a rotation closes the pairing, and the button starts it again
        main = AppTestSupport.recreate(main);
        // Waits until DialogPairing is gone from every fragment manager and the recreated tab has
        // loaded again.
        idleUntil(() -> !shown(DialogPairing.class) && loaded(), 10000);
        main.findViewById(R.id.tv_add_btn).performClick();
        inDialog(R.id.rl_flic).performClick();
        inDialog(R.id.btn_start).performClick();
        inDialog(R.id.etName);
        // The same address appears again, and the existing record at index 0 takes the name F2
        // from the pairing.
        Radio.buttonAppears("80:E4:DA:70:00:02", "BG00-A00002", "F2", 90);
        idleUntil(() -> "F2".equals(AppTestSupport.backend.buttons.get(0).get("name").getAsString()), 10000);
        // Lets pending work finish before the name is typed, so the later save is not overwritten.
        AppTestSupport.settle();
        ((TextView) inDialog(R.id.etName)).setText("Mi llavero");
        inDialog(R.id.btn_save).performClick();
        idleUntil(() -> "Mi llavero".equals(AppTestSupport.backend.buttons.get(0).get("name").getAsString()), 10000);
        // The save starts Flic2Service, and this drains that intent.
        nextStarted(Flic2Service.class);
        // the buttons loaded, then paired again: one receiver takes the button's events
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("com.fenvelin.concierge.action.STAT_RECONNECT")).count());
    }

    @Test
    public void aSmartTrackerStoredWithoutATypeIsShownAndGuardedThoughTheDeviceCloudRefusesTheLogIn() {
        // Gives the user a stored device-cloud password, and the button is stored with no hwType.
        user.addProperty("tuyaPass", "Otra2024");
        storedButton(902, "tuya-dev-1", "Mi rastreador", null);
        open();
        idleUntil(() -> "Mi rastreador".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString())
                && main.findViewById(R.id.ly_button).isShown(), 10000);
        // Even without a type the tab shows the button by name and starts SmartFindService in the
        // foreground.
        assertEquals("ACTION_START_FOREGROUND_SERVICE", nextStarted(SmartFindService.class).getAction());
    }

    @Test
    public void aBeaconScanFindingNoneSaysSoAndEndsWithTheScreen() {
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(j_2.class, "nearby")).clear();
        open();
        main.findViewById(R.id.tv_add_btn).performClick();
        inDialog(R.id.rl_beacon).performClick();
        inDialog(R.id.btn_start).performClick();
        // After the static nearby map is emptied, eight seconds of looper time let the beacon scan
        // end with no results and show the toast.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
        assertEquals("No se detectaron dispositivos", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // A second scan is started and the screen is recreated one second in.
        main.findViewById(R.id.tv_add_btn).performClick();
        inDialog(R.id.rl_beacon).performClick();
        inDialog(R.id.btn_start).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main = AppTestSupport.recreate(main);
        // This test has no assertion after the rotation: it passes if the scan's later steps throw
        // nothing once the screen is gone.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
    }

    @Test
    public void aPhoneWithoutBluetoothLeIsToldSo() {
        // With the Bluetooth LE feature off, opening the tab shows the unsupported toast.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        open();
        idleUntil(() -> ShadowToast.showedToast("BLE NO SOPORTADO"), 5000);
        // the screen stays; a beacon scan then says so, and nothing ends later
        main.findViewById(R.id.tv_add_btn).performClick();
        inDialog(R.id.rl_beacon).performClick();
        inDialog(R.id.btn_start).performClick();
        // The scan refuses and shows the message that the phone must support BLE.
        idleUntil(() -> AppTestSupport.shows(main.getWindow().getDecorView(), "Asegurate que tu telefono soporta funciones BLE"), 5000);
        // Eight seconds of looper time check that nothing fails later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
    }

    @Test
    public void anItagFoundByTheScanIsRegisteredAfterBluetoothIsTurnedOnAndNamedOnceConnected() {
        open();
        // with no buttons the screen turns Bluetooth off and on again once loaded; then the user turns it off
        idleUntil(() -> main.findViewById(R.id.ly_no_buttons).isShown(), 10000);
        // One second of looper time lets the off-and-on cycle finish before the adapter is
        // switched off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        // Builds the key-ring service by hand and registers its binder, so that the app's
        // bindService connects to this instance.
        BluetoothLEService keyring = Robolectric.buildService(BluetoothLEService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLEService.class), keyring.onBind(null));
        main.findViewById(R.id.tv_add_btn).performClick();
        inDialog(R.id.rl_itag).performClick();
        inDialog(R.id.btn_start).performClick();
        // Tapping the enable-Bluetooth button and then sending STATE_ON lets the pairing go on.
        inDialog(R.id.btnEnableBT).performClick();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        BluetoothDevice tag = adapter.getRemoteDevice("FF:FF:10:20:30:40");
        shadowOf(tag).setName("iTAG");
        android.app.AlertDialog found = scanFinds(tag);
        // The found list shows the tag by the name that was set on it.
        assertEquals("iTAG", String.valueOf(shadowOf(found).getItems()[0]));
        shadowOf(found).clickOnItem(0);
        idleUntil(() -> AppTestSupport.backend.buttons.size() == 1, 10000);
        // Picking the tag registers it at once as TYPE_ITAG, with its address as btnKey.
        assertEquals("TYPE_ITAG", AppTestSupport.backend.buttons.get(0).get("hwType").getAsString());
        assertEquals("FF:FF:10:20:30:40", AppTestSupport.backend.buttons.get(0).get("btnKey").getAsString());

        // Waits for the app to open a GATT connection to the tag, then reports it connected, and
        // only after that does the name dialog's save button show.
        idleUntil(() -> !shadowOf(tag).getBluetoothGatts().isEmpty(), 5000);
        shadowOf(tag).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idleUntil(() -> inDialog(R.id.btn_save).isShown(), 5000);
        ((TextView) inDialog(R.id.etName)).setText("Llavero azul");
        inDialog(R.id.btn_save).performClick();
        idleUntil(() -> "Llavero azul".equals(AppTestSupport.backend.buttons.get(0).get("name").getAsString()), 10000);
    }

    /** The running key-ring scan finds the tag; the list of what it found, once the scan ends. */
    private static android.app.AlertDialog scanFinds(BluetoothDevice tag) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Waits for exactly one running LE scan callback before it feeds a result.
        idleUntil(() -> shadowOf(adapter).getLeScanCallbacks().size() == 1, 5000);
        // The device is marked LE before it is reported, together with an RSSI of -60 and its
        // advertised data.
        shadowOf(tag).setType(BluetoothDevice.DEVICE_TYPE_LE);
        // advertises the 16-bit service ffe0 that the remote config's descriptor names
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(tag, -60, new byte[]{3, 0x03, (byte) 0xE0, (byte) 0xFF, 0});
        // Ten seconds of looper time let the scan end, and the newest dialog is then the list of
        // found devices.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void anItagThatAdvertisesNoNameIsRegisteredToo() {
        open();
        idleUntil(() -> main.findViewById(R.id.ly_no_buttons).isShown(), 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.tv_add_btn).performClick();
        inDialog(R.id.rl_itag).performClick();
        // Waits for the briefing's start button without clicking it, so that the briefing is open
        // during the recreate.
        inDialog(R.id.btn_start);
        // a rotation closes the briefing, and the button opens it again
        main = AppTestSupport.recreate(main);
        // Waits until DialogButtonBriefing is gone and the recreated tab shows no buttons again.
        idleUntil(() -> !shown(DialogButtonBriefing.class) && main.findViewById(R.id.ly_no_buttons).isShown(), 10000);
        main.findViewById(R.id.tv_add_btn).performClick();
        inDialog(R.id.rl_itag).performClick();
        inDialog(R.id.btn_start).performClick();
        // This tag has no name set, so the list shows its address instead, and that address is
        // saved as btnKey.
        android.app.AlertDialog found = scanFinds(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("FF:FF:10:20:30:41"));
        assertEquals("FF:FF:10:20:30:41", String.valueOf(shadowOf(found).getItems()[0]));
        shadowOf(found).clickOnItem(0);
        idleUntil(() -> AppTestSupport.backend.buttons.size() == 1, 10000);
        assertEquals("FF:FF:10:20:30:41", AppTestSupport.backend.buttons.get(0).get("btnKey").getAsString());
    }

    @Test
    public void aBeaconFoundByTheScanIsRegisteredAndNamedOnceConnected() {
        j_2.beaconAppears("DD:33:0A:00:00:01", "KBPro", -60, 90);
        open();
        main.findViewById(R.id.tv_add_btn).performClick();
        inDialog(R.id.rl_beacon).performClick();
        inDialog(R.id.btn_start).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog, 10000);
        android.app.AlertDialog found = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // beacons of other tests may still be in the air: pick this one by its address
        int index = Arrays.asList(shadowOf(found).getItems()).indexOf("DD:33:0A:00:00:01");
        shadowOf(found).clickOnItem(index);
        idleUntil(() -> AppTestSupport.backend.buttons.size() == 1, 10000);
        assertEquals("TYPE_BEACON", AppTestSupport.backend.buttons.get(0).get("hwType").getAsString());
        assertEquals("DD:33:0A:00:00:01", AppTestSupport.backend.buttons.get(0).get("btnKey").getAsString());

        // Registering the beacon starts BeaconService. Running it lets the name dialog appear and
        // the tab show 90%.
        runStartedBeaconService();
        idleUntil(() -> inDialog(R.id.btn_save).isShown(), 5000);
        assertEquals("90%", ((TextView) main.findViewById(R.id.tv_status)).getText().toString());
        ((TextView) inDialog(R.id.etName)).setText("Beacon cocina");
        inDialog(R.id.btn_save).performClick();
        idleUntil(() -> "Beacon cocina".equals(AppTestSupport.backend.buttons.get(0).get("name").getAsString()), 10000);
    }

    @Test
    public void testingTheButtonASingleClickSoundsAndADoubleClickPassesRaisesTheAlarmAndOffersTheCall() {
        MediaPlayer[] sound = new MediaPlayer[1];
        // Keeps whichever MediaPlayer the app creates, so that the test can check it is playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound[0] = player);
        // Gives the default notification sound a 1000 ms duration, so that the shadow player can
        // prepare it and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Sets the alarm stream volume before the test sound is played.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        // Granting CALL_PHONE lets the call offered at the end start its activity.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        i_2 beacon = pairedBeacon();
        main.findViewById(R.id.cv_test).performClick();
        inDialog(R.id.tv_message);
        // a rotation closes the test, and the card opens it again
        main = AppTestSupport.recreate(main);
        // The recreate closes DialogTestFlic, and the card opens it again below.
        idleUntil(() -> !shown(com.fenvelin.concierge.ui.dialogs.DialogTestFlic.class), 5000);
        main.findViewById(R.id.cv_test).performClick();
        TextView message = (TextView) inDialog(R.id.tv_message);
        View next = inDialog(R.id.btn_continue);
        // The prompt names the stored button.
        assertEquals("Presiona dos veces tu botón Beacon casa para probarlo.", message.getText().toString());

        // A single press shows the error message, plays the sound and keeps Continue disabled.
        beacon.press(false);
        idleUntil(() -> message.getText().toString().equals(app.getString(R.string.test_button_error)), 5000);
        assertEquals(true, sound[0].isPlaying());
        assertEquals(false, next.isEnabled());
        // The double press enables Continue, shows success and starts PanicService in the
        // foreground.
        beacon.press(true);
        idleUntil(() -> next.isEnabled(), 5000);
        assertEquals(app.getString(R.string.test_button_success), message.getText().toString());
        assertEquals("ACTION_START_FOREGROUND_SERVICE", nextStarted(PanicService.class).getAction());

        // Continue opens an AlertDialog, and accepting it starts an ACTION_CALL whose data is then
        // asserted.
        next.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:911", call.getDataString());
    }

    @Test
    public void renamingAndDeletingTheButtonReachTheBackendAndDeletingStopsItsService() {
        pairedBeacon();
        main.findViewById(R.id.cv_edit).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        // a rotation closes the dialog, and the card opens it again
        main = AppTestSupport.recreate(main);
        idleUntil(() -> !shown(com.fenvelin.concierge.ui.dialogs.DialogRenameFlic.class), 5000);
        // The recreated tab starts BeaconService again, and this drains it so that the later check
        // finds the stop intent.
        nextStarted(BeaconService.class);
        main.findViewById(R.id.cv_edit).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ((ViewGroup) rename.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Beacon sala ");
        // The typed name ends with a space, yet the backend and the tab both show it without that
        // space, so the name is trimmed before it is saved.
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "Beacon sala".equals(AppTestSupport.backend.buttons.get(0).get("name").getAsString())
                && ((TextView) main.findViewById(R.id.tv_name)).getText().toString().equals("Beacon sala"), 10000);

        // The delete dialog names the button. Accepting it empties the backend list, sends
        // BeaconService the stop action and shows the no-buttons layout.
        main.findViewById(R.id.cv_delete).performClick();
        assertEquals("Beacon sala", ((TextView) inDialog(R.id.tv_name_button)).getText().toString());
        inDialog(R.id.tv_accept).performClick();
        idleUntil(() -> AppTestSupport.backend.buttons.isEmpty(), 10000);
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", nextStarted(BeaconService.class).getAction());
        idleUntil(() -> main.findViewById(R.id.ly_no_buttons).isShown() && !main.findViewById(R.id.ly_button).isShown(), 5000);
    }

    /** The user, who already has a device-cloud account, starts adding a smart tracker: the app asks for that account. */
    private void startSmartTracker() {
        // Registers the user's e-mail with TuyaUtils before log-in, so the account already exists
        // when the app asks for it. The callbacks do nothing.
        TuyaUtils.register("ana@example.com", "Nube2024", "", new TuyaUtils.TuyaRegisterCallback() {
            public void onStart() {
            }

            public void onError(String code, String message) {
            }

            public void onSuccess(Object user) {
            }
        });
        // Opens the add dialog, picks the smart-tracker option and starts it.
        open();
        main.findViewById(R.id.tv_add_btn).performClick();
        inDialog(R.id.rl_smarttracker).performClick();
        inDialog(R.id.btn_start).performClick();
    }

    @Test
    public void aSmartTrackerAsksForTheDeviceCloudPasswordThenScansUntilNoneIsFound() {
        startSmartTracker();
        // the app keeps no device-cloud password yet: it asks for it
        inDialog(R.id.btn_i_know_pswd).performClick();
        ((TextView) inDialog(R.id.et_pswd_tuya)).setText("Nube2024");
        // Accepting the password logs TuyaUtils in as the user's e-mail and opens the pairing
        // dialog in its finding state.
        inDialog(R.id.btn_accept).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ly_finding) != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        assertEquals("ana@example.com", TuyaUtils.getUser());
        Dialog pairing = ShadowDialog.getLatestDialog();
        assertEquals(true, pairing.findViewById(R.id.ly_finding).isShown());
        // Sixty seconds of looper time let the search run out: the dialog closes, the no-devices
        // message shows and no button is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        idleUntil(() -> !pairing.isShowing() && AppTestSupport.shows(main.getWindow().getDecorView(), "No se encontraron dispositivos"), 5000);
        assertEquals(0, AppTestSupport.backend.buttons.size());
    }

    @Test
    public void aForgottenDeviceCloudPasswordAsksForTheEmailedCode() {
        startSmartTracker();
        // The forgotten-password choice leads to the screen that asks for the emailed code.
        inDialog(R.id.btn_accept_change).performClick();
        // Waits until the code field is shown and the progress indicator is gone.
        idleUntil(() -> inDialog(R.id.et_code).isShown() && !inDialog(R.id.progress).isShown(), 5000);
    }
}
