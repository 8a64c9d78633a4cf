package com.fenvelin.concierge.ui.modules.panicButton;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.json.JsonUtils;
import lib.tuya.helper.TuyaUtils;
import lib.parser.core.GsonParser;
import lib.beacon.scanner.BeaconDevice;
import lib.beacon.scanner.BeaconScanner;
import core.infra.data.remote.service.PhysicalButtonService;
import lib.smart.sdk.activator.bean.scan.ScanDeviceBean;
import lib.smart.sdk.device.manager.TuyaDeviceManager;
import app.panel.core.sdk.data.DataSnapshot;

import com.fenvelin.concierge.api.models.responses.ButtonsCollection;
import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.concierge.data.models.DeviceBluetooth;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.dialogs.DialogEmergencyService;
import com.fenvelin.concierge.ui.dialogs.DialogRenameFlic;
import com.fenvelin.concierge.ui.dialogs.DialogTestFlic;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.BluetoothLEService;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.Preferences;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.PrefsWD;
import com.fenvelin.concierge.ui.modules.physicalButton.RegisterButtonPresenter;
import com.fenvelin.concierge.utils.GpsSettingsHelper;
import com.fenvelin.concierge.utils.ImageAnimationUtils;
import com.fenvelin.concierge.utils.ValidationUtils;
import com.fenvelin.concierge.utils.buttonbltht.Flic2Service;
import com.fenvelin.concierge.utils.buttonbltht.PanicService;
import com.fenvelin.serviciosmunicipales.R;

import app.ble.BatteryReading;
import app.ble.BleDevice;
import app.ble.DeviceListener;
import app.ble.Radio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Retrofit;

/**
 * Acts as the presenter's view (ButtonsFlicView), the popup menu's listener and the beacon
 * scanner's callback, so results from all three come back to this instance on their own schedules.
 */
public class FlicFragment extends BaseFragment implements PopupMenu.OnMenuItemClickListener, ButtonsFlicView, BeaconScanner.BeaconScanCallback {

    public static final String TAG = FlicFragment.class.getSimpleName();
    /**
     * These strings are stored as a button's hardware type. A stored type of "" is handled as Tuya
     * by every switch in this class.
     */
    public static final String TYPE_iTAG = "TYPE_ITAG";
    public static final String TYPE_FLIC = "TYPE_FLIC";
    public static final String TYPE_TUYA = "TYPE_TUYA";
    public static final String TYPE_BEACON = "TYPE_BEACON";
    /**
     * Duration in milliseconds of the iTAG LE scan; after it, stopScan runs and lists what was
     * found.
     */
    private static final long SCAN_PERIOD = 10000;
    @BindView(R.id.tv_add_btn)
    TextView tvAddButton;
    @BindView(R.id.rl_alarm)
    RelativeLayout rlAlarm;
    @BindView(R.id.tv_name_button)
    TextView tvName;
    @BindView(R.id.tv_id_button)
    TextView tvID;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.iv_button)
    ImageView ivButton;
    @BindView(R.id.ly_no_buttons)
    LinearLayout lyNoButtons;
    @BindView(R.id.cv_delete_button)
    LinearLayout lyButton;
    @BindView(R.id.ly_no_connect)
    LinearLayout lyNoConnect;
    @Inject
    PhysicalButtonService buttonsAPiController;
    @Inject
    Retrofit retrofit;
    /**
     * Created in onCreate. Its load, register, update and delete results come back through the
     * ButtonsFlicView methods near the end of this class.
     */
    private RegisterButtonPresenter presenter;
    private Drawable icBatteryLow;
    private Drawable icBatteryFull;
    private Drawable icBatteryMedium;
    /**
     * Colors and battery icons are resolved once in onCreate and reused by setStatus on every
     * repaint.
     */
    private int colorRed;
    private int colorGreen;
    private int colorGray;
    private int colorYellow;
    /**
     * Holds the last list received from the server, or the single button just registered.
     * serviceConnection stops the key-ring service when this list is empty.
     */
    ArrayList<ButtonsCollection.Buttons> buttons;
    /**
     * Working copy of the button stored in PrefsWD. Each method that saves the button reassigns
     * this field from prefsWD.getButton() right after, so it follows the stored copy.
     */
    ButtonsCollection.Buttons btn;
    /**
     * The Flic device last connected by hasFlics or reported by the listener. It is null until one
     * of those runs, and hasFlics treats null as status 3.
     */
    private BleDevice btnFlicActive = null;
    /**
     * The pairing dialog currently shown; each pairing, register or update flow replaces it.
     * setStatus and the beacon receiver check isVisible before talking to it.
     */
    DialogPairing dialogPairing;
    private PrefsWD prefsWD;
    private Radio manager;
    /**
     * Timestamp of the last Flic double click. A single click or a hold resets it to 0, and the
     * listener uses it to time a hold that follows a double click.
     */
    private long lastTS = 0;
    private BroadcastReceiver mReceiver = null;
    /**
     * Type whose pairing waits for Bluetooth to come on. The DialogStartBT callback sets it
     * together with isRegisterBlu, and mReceiver consumes both on STATE_ON.
     */
    private String ty = "";
    private boolean isRegisterBlu = false;
    private final Random random = new Random();
    /**
     * Set by showDialogTest. Click events check isVisible before reporting, so a closed test
     * dialog is left alone.
     */
    DialogTestFlic dialogTestFlic;
    BroadcastReceiver keyRingReceiver, beaconReceiver;
    DialogTuyaProcess dialogTuyaProcess;
    /**
     * Tuya password. onCreate reads it from the stored user, and DialogTuyaProcess.updatePass
     * replaces it before the next login.
     */
    String password = "";
    BroadcastReceiver btStatusReceiver;
    /**
     * True until the beacon service reports its first connection. It decides how receiverForBeacon
     * handles a bcn_btn_not_found report.
     */
    boolean firstConnectionBeacon = true;
    /**
     * Key rings found by the current LE scan, deduplicated by hardware address. Entries keep scan
     * order, which displayListScannedDevices relies on to map rows back to entries.
     */
    ArrayList<DeviceBluetooth> devicesList = new ArrayList<>();
    /**
     * Runs the scan timeouts for key rings and beacons; onDestroy clears every pending callback on
     * it.
     */
    private Handler mHandler;
    BeaconScanner mBeaconsMgr;
    /**
     * Beacons found in the current scan, keyed by MAC, so a repeated sighting replaces the entry
     * instead of adding a new one.
     */
    private HashMap<String, BeaconDevice> mBeaconsDictory;
    private BeaconDevice[] mBeaconsArray;
    /**
     * Set in onCreate. It is null on devices without an adapter, a case checkBluetooth reports as
     * an error.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Called for each LE advertisement during the key-ring scan. A device is kept only if it isn't
     * listed yet, is a Bluetooth LE device, and the 16-bit service UUID in its advertisement
     * matches an idServicio from the remote config's button descriptors, ignoring case.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            (device, rssi, scanRecord) -> {
                String deviceHardwareAddress = device.getAddress(); // MAC address
                String deviceName = device.getName();
                Log.d(TAG, "device " + deviceName + " with address " + deviceHardwareAddress + " found : Type " + device.getType());
                // The scan reports the same device many times, so devices already in devicesList
                // are recognised by hardware address and skipped.
                Boolean alreadyListed = false;
                for (DeviceBluetooth device_ : devicesList) {
                    if (device.getAddress().equals(device_.getAddress()))
                        alreadyListed = true;
                }
                // The allowed ids are rebuilt from the stored remote config on every
                // advertisement. With no config the list stays empty and no device is added.
                ArrayList<String> listAddress = new ArrayList<>();
                ArrayList<byte[]> listByte = new ArrayList<>();
                RemoteConfigResponse remoteCOnfig = prefsWD.getRemoteCOnfig();
                if (remoteCOnfig != null)
                    for (RemoteConfigResponse.BtnDescriptor btnDesc : remoteCOnfig.getBtnDescriptors()) {
                        listAddress.add(btnDesc.getIdServicio());
                    }

                if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE && !alreadyListed) {
                    // getButtonID yields the first 16-bit service UUID as four lowercase hex
                    // digits, or an empty string when the advertisement carries none.
                    String address_uui = getButtonID(deviceName, deviceHardwareAddress, scanRecord);
                    boolean isFind = false;
                    for (String s : listAddress) {
                        // Upper-casing both sides lets a computed "ab12" match a descriptor
                        // written "AB12".
                        if (s.toUpperCase().equals(address_uui.toUpperCase()))
                            isFind = true;
                    }
                    // Only devices whose UUID appears among the descriptors reach devicesList, so
                    // the list shown after the scan holds only those.
                    if (isFind) {
                        devicesList.add(new DeviceBluetooth(deviceName, address_uui, deviceHardwareAddress));
                    }
                }
            };
    /**
     * The bound key-ring service, set in serviceConnection.onServiceConnected. It stays null until
     * onDevicesStarted binds it, so each use checks it first.
     */
    private BluetoothLEService service;
    /**
     * Carries the 30-second key-ring check posted by serviceConnection. setStatus(2, …) clears
     * this handler, so a connection reported within that window cancels the check.
     */
    private Handler handler = new Handler();
    /**
     * Ends the key-ring scan. It is kept in a field so the runnable can remove its own pending
     * post from mHandler.
     */
    private Runnable stopScan;

    /**
     * Registers a receiver for adapter state changes; the null check keeps it to one instance.
     * Bluetooth off repaints the card as disconnected. Bluetooth on either resumes a pairing that
     * was waiting for the adapter (see checkBluetooth) or reconnects a stored iTAG through the
     * bound service.
     */
    private void broadcastStateBluetooth() {
        if (mReceiver == null) {
            try {
                mReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        final String action = intent.getAction();
                        try {
                            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                                        BluetoothAdapter.ERROR);
                                switch (state) {
                                    // STATE_OFF repaints the card as disconnected and passes no
                                    // battery level.
                                    case BluetoothAdapter.STATE_OFF:
                                        setStatus(0, null);
                                        break;
                                    case BluetoothAdapter.STATE_ON:
                                        Log.d(TAG, "onReceiveBluetooth: " + isRegisterBlu);
                                        // isRegisterBlu is set only when the user accepted
                                        // DialogStartBT. Clearing it below keeps later on-events
                                        // from reopening the pairing flow.
                                        if (isRegisterBlu) {
                                            if (ty.equals(TYPE_FLIC)) {
                                                // The Flic dialog is posted 500 ms after the adapter
                                                // reports on, while the key-ring scan starts at
                                                // once.
                                                new Handler().postDelayed(() -> showPairingDialogFlic(), 500);

                                            } else if (ty.equals(TYPE_iTAG)) {
                                                showPairingDialogKeyRing();
                                            }
                                            isRegisterBlu = false;
                                        } else if (btn != null && btn.getHwType().equals(TYPE_iTAG)) {
                                            if (service != null) {
                                                Log.d(TAG, "onServiceConnected: ");
                                                service.isConnect(btn.getAddress());
                                                service.connect(btn.getAddress(), true);

                                            }
                                        }
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // btStatusReceiver also listens for ACTION_STATE_CHANGED, so both receivers react
                // to each change, this one for Flic and iTAG and that one for Tuya and beacons.
                IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                getActivity().registerReceiver(mReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Turns a Tuya DPS string into a map through TuyaUtils.parseDps and Gson, and returns the
     * map's entry under key "6". It returns 34 when the map is null or parsing throws, including
     * when that entry is missing; errors are logged, not thrown.
     */
    private int getBattLevelFromDPs(String dps) {
        String s = TuyaUtils.parseDps(dps);
        Log.i(TAG, "" + s);
        Map<String, Integer> map = null;
        int battLvl = 34;
        try {
            map = new GsonParser().fromJson(gson.toJson(s), Map.class);
            if (map != null) {
                battLvl = map.get("6");
            }
        } catch (Exception ex) {
            Log.i(TAG, ex.getMessage());
        }
        return battLvl;
    }

    /**
     * Entry point to pairing once the user has picked a type. With no adapter it shows an error.
     * With the adapter off it offers DialogStartBT, and mReceiver continues the pairing on
     * STATE_ON. With the adapter on it opens the type's scan or pairing flow directly.
     */
    private void checkBluetooth(String type) {
        if (mBluetoothAdapter == null)
            errorSnackBar("No se detecta Bluetooth");
        else if (!mBluetoothAdapter.isEnabled()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.addToBackStack(null);
            // The callback runs only when the user accepts. It stores the type before enabling
            // Bluetooth so mReceiver knows what to resume.
            DialogStartBT dialog = new DialogStartBT(() -> {
                ty = type;
                isRegisterBlu = true;
                mBluetoothAdapter.enable();
            });
            dialog.setCancelable(true);
            dialog.show(ft, "dialogStartBT");

        } else {
            // A type not listed here falls through the switch and nothing opens.
            switch (type) {
                case TYPE_FLIC:
                    showPairingDialogFlic();
                    break;
                case TYPE_iTAG:
                    showPairingDialogKeyRing();
                    break;
                case "TYPE_TUYA":
                    showPairingDialogTuya();
                    break;
                case TYPE_BEACON:
                    showPairingDialogBeacon();
                    break;
            }
        }
    }

    /**
     * Hides the empty state, the add link and the button card, so each has* method starts blank
     * and shows only what applies.
     */
    private void clrAddBtns() {
        lyNoButtons.setVisibility(GONE);
        tvAddButton.setVisibility(GONE);
        lyButton.setVisibility(GONE);
    }

    /**
     * Lists the MACs of the beacons gathered by onBeaconDiscovered; it is called only when
     * mBeaconsArray is not null. Choosing one registers it as a new TYPE_BEACON button named "Mi
     * botón" for the current user. Unlike the key-ring path, a stored button is not updated here.
     */
    private void displayListScannedBeacons() {
        List<String> listItems = new ArrayList<>();
        for (BeaconDevice device : mBeaconsArray) {
            listItems.add(device.getMac());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Dispositivos encontrados");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_singlechoice);
        arrayAdapter.addAll(listItems);

        // add a list
        builder.setSingleChoiceItems(arrayAdapter, 0, (di, index) -> {
            String strName = arrayAdapter.getItem(index);
            di.dismiss();
            ButtonsCollection.Buttons button = new ButtonsCollection.Buttons();
            button.setCiudadanoId(prefsWD.getIdUser());
            button.setAddress(strName);
            button.setName("Mi botón");
            button.setStatus(true);
            button.setHwType(TYPE_BEACON);
            button.setModelType("");
            presenter.registerButton(button);
        });

        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dialog.cancel();
        });

        // create and show the alert dialog
        AlertDialog dialog = builder.show();
        // Closes the scanning progress dialog from handleStartScan once the list is on screen.
        dismissProgressDialog();
    }

    /**
     * Lists the key rings in devicesList in scan order, so a row's index is also the index of its
     * entry in devicesList, which the click handler uses.
     */
    private void displayListScannedDevices() {
        List<String> listItems = new ArrayList<>();
        // A tag that advertises no name is listed by its address.
        for (DeviceBluetooth device : devicesList) {
            listItems.add(device.getName() != null ? device.getName() : device.getAddress());
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Dispositivos encontrados");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_singlechoice);
        arrayAdapter.addAll(listItems);

        // add a list
        builder.setSingleChoiceItems(arrayAdapter, 0, (di, index) -> {
            String strName = arrayAdapter.getItem(index);
            // The shown label becomes the button name: the advertised name, or the address for
            // tags that advertise none. The address and model come from the same list entry.
            selectDevice(strName, devicesList.get(index).getAddress(), devicesList.get(index).getModelType());
            di.dismiss();
        });

        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dialog.cancel();
        });

        // create and show the alert dialog
        AlertDialog dialog = builder.show();
        dismissProgressDialog();
    }

    /**
     * Walks the advertisement as a run of length-type-data fields and returns the first 16-bit
     * service UUID as four lowercase hex digits, or an empty string when none is found. 128-bit
     * UUID fields and manufacturer data are only logged, and other fields are skipped.
     */
    private String getButtonID(String deviceName, String address, byte[] advertisingData) {
        final byte[] data = Arrays.copyOf(advertisingData, advertisingData.length);
        int idx = 0;

        // Loops only while at least three bytes remain, enough for a length byte, a type byte and
        // one data byte.
        while (idx < data.length - 2) {
// Each field will have a length as the first byte, followed by the type of the field
// then the data of (length-1) size.
// Stop the parsing if the structure is not as expected
            int length = data[idx++];
            // A zero length marks the padding after the last significant field, so parsing ends
            // there.
            if (length == 0)
                break;
            int type = data[idx++];

            if (type == 0x02 || type == 0x03) { // Service UUID
                if (length > 1) {
                    // The two bytes are little-endian. With data[idx] = 0x34 and data[idx + 1] =
                    // 0x12 the value is 0x1234.
                    int uuid16 = data[idx + 1] << 8 | (data[idx] & 0xff);
                    // The value is placed into the Bluetooth base UUID and characters 4 to 8 are
                    // cut back out. For 0x1234 that gives "00001234-0000-1000-8000-00805f9b34fb"
                    // and then "1234".
                    String deviceUUID16 = java.util.UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", uuid16)).toString().substring(4, 8);
                    Log.i(TAG, deviceName + " " + address + " uuid calculado: " + deviceUUID16);

                    return deviceUUID16;
                }
            } else if (type == 0x06 || type == 0x07) {
// 128-bit UUIDs advertised, 16 bytes each
                while (length >= 16) {
// Read the least significant bits first
                    try {
                        // ByteBuffer.wrap throws IndexOutOfBoundsException when fewer than 16
                        // bytes remain. It is caught below, and the finally block still advances
                        // idx and length.
                        ByteBuffer buffer = ByteBuffer.wrap(data, idx, 16).order(ByteOrder.LITTLE_ENDIAN);
                        long lowerBits = buffer.getLong();
                        long upperBits = buffer.getLong();

                        // The least significant half comes first in the advertisement, so it is
                        // passed as the second UUID argument.
                        String deviceUUID16 = new UUID(upperBits, lowerBits).toString();
                        Log.i(TAG, "uuid16 calculado: " + deviceUUID16);
                    } catch (IndexOutOfBoundsException ignored) {
// Malformed packet
                    } finally {
// Prepare to read the next UUID
                        if (length >= 16) {
                            idx += 16;
                        }
                        length -= 16;
                    }
                }
            } else if (type == 0xFF) { // manufacturer specific data
                Log.d(TAG, "Manufacturer Specific Data size:" + length + " bytes");
            } else {
                // The type byte has already been consumed, so length - 1 data bytes remain to
                // skip.
                idx += (length - 1); // skip this field
            }
        }
        return "";
    }

    /**
     * Draws the stored Tuya button. The battery comes from the stored copy. The status is 2 when
     * TuyaUtils reports the device online and 0 otherwise, and the offline case also starts a
     * reconnect. Bluetooth off forces 0, and SmartFindService is then started for the device id.
     * It writes into btn, so btn must already hold the stored button, as hasButtons arranges.
     */
    private void getTuyaDevices() {
        clrAddBtns();
        ButtonsCollection.Buttons button = prefsWD.getButton();
        if (button != null) {
            lyButton.setVisibility(VISIBLE);
            btn.setBatteryLevel(button.getBatteryLevel());
            btn.setStatusConnect(TuyaUtils.isDeviceOnline(prefsWD.getButton().getAddress()) ? 2 : 0);
            btn.setName(button.getName());
            if (btn.getStatusConnect() == 0) {
                // reconnectTuya registers a listener holder and asks TuyaDeviceManager to connect.
                // Later status changes come through that holder, not from this method.
                reconnectTuya(button.getAddress());
            }
            tvName.setText(button.getName());
            tvID.setText("" + button.getAddress());
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {

                btn.setStatusConnect(0);
            }
            setStatus(btn.getStatusConnect(), btn.getBatteryLevel());
            ivButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.boton_tuya));
            // startTuya doesn't start SmartFindService again when CheckPanicService reports it
            // running, so repeated redraws only refresh the card.
            startTuya(true, button.getAddress());
        } else {
            lyNoButtons.setVisibility(VISIBLE);
            tvAddButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets this fragment as the callback of the shared BeaconScanner, clears the results of any
     * earlier scan and starts a new one. The progress dialog is shown only when startScan returns
     * 0. The timeout that stops the scan is in showPairingDialogBeacon.
     */
    private void handleStartScan() {
        mBeaconsMgr = BeaconScanner.getInstance(getActivity());
        mBeaconsDictory = new HashMap<>(50);
        // A null scanner ends the flow with an error. showPairingDialogBeacon checks the same
        // field and returns too.
        if (mBeaconsMgr == null) {
            errorSnackBar("Asegurate que tu telefono soporta funciones BLE");
            return;
        }
        mBeaconsDictory = new HashMap<>(50);
        mBeaconsArray = null;
        mBeaconsMgr.scanCallback = this;
        mBeaconsMgr.setRssiThreshold(-80);
        mBeaconsMgr.setScanMode(2);
        mBeaconsMgr.setScanFilter(7);
        int result = mBeaconsMgr.startScan();
        if (result == 0) { // start scan successfully
            showProgressDialog(R.string.scaning_beacons, R.color.blue_button, R.color.white, false);
            Log.v(TAG, "start scan success");
        }
    }

    /**
     * Shows the stored beacon as connecting (100) with battery 0, or as disconnected (0) when
     * Bluetooth is off, then starts BeaconService. Later beacon broadcasts to receiverForBeacon
     * update the status.
     */
    private void hasBeacon() {
        clrAddBtns();
        lyButton.setVisibility(VISIBLE);
        btn.setStatusConnect(100);
        btn.setName(btn.getName());
        tvName.setText(btn.getName());
        tvID.setText("" + btn.getAddress());
        btn.setBatteryLevel(0);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            btn.setStatusConnect(0);
        }
        setStatus(btn.getStatusConnect(), btn.getBatteryLevel());
        ivButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.beacon));
        startServiceBeacon(true);
    }

    /**
     * Reloads btn from PrefsWD and passes it, by hardware type, to the method that draws it. With
     * nothing stored it shows the add-button state.
     */
    private void hasButtons() {
        btn = prefsWD.getButton();
        if (btn != null) {
            switch (btn.getHwType()) {
                case TYPE_FLIC:
                    hasFlics();
                    break;
                case TYPE_iTAG:
                    hasKeyRings();
                    break;
                // "" goes to the Tuya path, matching getButtonsSucces, which stores a null type as
                // "".
                case "":
                case "TYPE_TUYA": {
                    hasTuya();
                    break;
                }
                case TYPE_BEACON: {
                    hasBeacon();
                    break;
                }
            }
        } else {
            lyNoButtons.setVisibility(VISIBLE);
            tvAddButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Connects every device the Radio manager knows and attaches the listener; the last device in
     * the loop becomes btnFlicActive. The card shows the live name, serial and battery when that
     * device's address matches the stored button. Otherwise it shows the stored name and address
     * with status 3.
     */
    private void hasFlics() {
        for (BleDevice b : manager.getDevices()) {
            btnFlicActive = b;
            b.connect();
            // Events from these devices reach the listener field, which feeds setStatus.
            b.addListener(listener);
        }
        clrAddBtns();
        ButtonsCollection.Buttons button = prefsWD.getButton();
        if (button != null) {
            lyButton.setVisibility(VISIBLE);
            btn.setStatusConnect(100);
            if (btnFlicActive != null && button.getAddress().equals(btnFlicActive.getAddress())) {
                btn.setBatteryLevel(btnFlicActive.getBatteryReading().getPercentage());
                // A connected Flic is shown as 2 with its battery percentage; a disconnected one
                // is shown as 0.
                btn.setStatusConnect(btnFlicActive.isDisconnected() ? 0 : 2);
                btn.setName(btnFlicActive.getName());
                tvName.setText(btnFlicActive.getName());
                tvID.setText("" + btnFlicActive.getSerialNumber());
            } else {
                btn.setBatteryLevel(0);
                btn.setStatusConnect(3);
                btn.setName(button.getName());
                tvName.setText(button.getName());
                tvID.setText("" + button.getAddress());
            }
            ivButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.back_flic));
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Bluetooth off repaints as disconnected right away. If no Flic was found, the next
            // check still turns the status into 3, whose setStatus branch shows the add-button
            // state and the re-link dialog.
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                btn.setStatusConnect(0);
                setStatus(0, 0);
            }
            if (btnFlicActive == null) btn.setStatusConnect(3);
            setStatus(btn.getStatusConnect(), btn.getBatteryLevel());
        } else {
            lyNoButtons.setVisibility(VISIBLE);
            tvAddButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Draws the stored iTAG card. A "%" in the battery label means an earlier setStatus(2, level)
     * already showed a percentage, which gives 2; otherwise it gives 100. keyRingReceiver
     * broadcasts then supply the real status.
     */
    private void hasKeyRings() {
        ButtonsCollection.Buttons button = prefsWD.getButton();
        clrAddBtns();
        if (button != null) {
            lyButton.setVisibility(VISIBLE);
            button.setStatusConnect(tvBattery.getText().toString().contains("%") ? 2 : 100);//CONECTADO o CONECTANDO
            tvName.setText(button.getName());
            tvID.setText("" + button.getAddress());
            ivButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.boton_itag));
        } else {
            lyNoButtons.setVisibility(VISIBLE);
            tvAddButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Initialises TuyaUtils. It draws the device when a Tuya user is signed in; otherwise it logs
     * in with hasTuya true, so the login ends in getTuyaDevices.
     */
    private void hasTuya() {
        TuyaUtils.init(getAppCompatActivity().getApplication());
        if (TuyaUtils.getUser() != null) {
            getTuyaDevices();
        } else {
            loginTuya(true);
        }
    }

    /**
     * Logs into Tuya with the user's email and the current password. hasTuya chooses the
     * follow-up: true draws the stored device, false goes on to pairing through
     * showPairingDialogTuya.
     */
    private void loginTuya(boolean hasTuya) {
        showProgressDialog(R.string.wait, R.color.blue_button, R.color.white, false);
        TuyaUtils.login(preference.getEmail(), password, new TuyaUtils.TuyaLoginCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error, String msg) {
                dismissProgressDialog();
                // A "schema validate failed" error, in any letter case, opens DialogTuyaProcess in
                // mode 1. Its updatePass stores a new password and calls this method again with
                // the same flag.
                if (error.toUpperCase().equals("SCHEMA VALIDATE FAILED")) {
                    showTuyaProcess(1, hasTuya);
                } else {
                    // On any other error the stored device is still drawn from cached data when
                    // hasTuya is set, and both messages are shown.
                    if (hasTuya)
                        getTuyaDevices();
                    errorSnackBar(msg);
                    errorSnackBar("Ocurrió un error al iniciar sesión al dispositivo");
                }
            }

            @Override
            public void onSuccess(Object o) {
                dismissProgressDialog();
                if (hasTuya)
                    getTuyaDevices();
                else
                    showPairingDialogTuya();
            }
        });
    }

    /**
     * Registers a receiver for BeaconService broadcasts. Each action is the package prefix plus a
     * BeaconService.Source name, and each branch tests the action with contains on that name.
     * Clicks feed the test dialog; connection reports go to setStatus.
     */
    private void receiverForBeacon() {
        beaconReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.i(TAG, "RECEIVER: " + action);
                // Both click kinds animate the button image. In the test dialog a double click
                // counts as success and a single click as failure.
                if (action.contains(BeaconService.Source.bcn_double_click.name()) || action.contains(BeaconService.Source.bcn_single_click.name())) {
                    if (ivButton != null)
                        ImageAnimationUtils.animate(ivButton);

                    if (action.contains(BeaconService.Source.bcn_double_click.name())) {
                        if (dialogTestFlic != null && dialogTestFlic.isVisible()) {
                            dialogTestFlic.showSuccess();
                        }
                    } else {
                        if (dialogTestFlic != null && dialogTestFlic.isVisible()) {
                            dialogTestFlic.showError();
                        }
                    }
                }
                if (action.contains(BeaconService.Source.bcn_connecting.name())) {
                    // Connecting shows "CONECTANDO..." with battery 0 stored.
                    setStatus(100, 0);
                }
                if (action.contains(BeaconService.Source.bcn_connected.name())) {
                    // After the first connection, later not-found reports only mark the button
                    // disconnected and don't reopen the add flow.
                    firstConnectionBeacon = false;
                    // The battery comes from the BATTERY_LEVEL extra, or 30 when the extra is
                    // absent.
                    setStatus(2, intent.getIntExtra("BATTERY_LEVEL", 30));
                }
                if (action.contains(BeaconService.Source.bcn_disconnect.name())) {
                    setStatus(0, 0);
                }
                if (action.contains(BeaconService.Source.bcn_btn_not_found.name())) {
                    // Before any connection, not-found replaces the card with the add-button state
                    // and shows the message about linking the button to this phone.
                    if (firstConnectionBeacon) {
                        lyNoButtons.setVisibility(View.VISIBLE);
                        tvAddButton.setVisibility(View.VISIBLE);
                        lyButton.setVisibility(View.GONE);
                        showDialogBtn();
                    } else {
                        setStatus(0, 0);
                    }
                }

                if (action.contains(BeaconService.Source.bcn_connect_error.name())) {
                    // A connect error closes any open pairing dialog before showing the message
                    // and marking the button disconnected.
                    if (dialogPairing != null && dialogPairing.isVisible())
                        dialogPairing.dismiss();

                    errorSnackBar("Ocurrió un error al tratar de conectarte al beacon");
                    setStatus(0, 0);
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.fenvelin.concierge.action." + BeaconService.Source.bcn_single_click);
        filter.addAction("com.fenvelin.concierge.action." + BeaconService.Source.bcn_double_click);
        filter.addAction("com.fenvelin.concierge.action." + BeaconService.Source.bcn_disconnect);
        filter.addAction("com.fenvelin.concierge.action." + BeaconService.Source.bcn_connected);
        filter.addAction("com.fenvelin.concierge.action." + BeaconService.Source.bcn_connecting);
        filter.addAction("com.fenvelin.concierge.action." + BeaconService.Source.bcn_connect_error);
        filter.addAction("com.fenvelin.concierge.action." + BeaconService.Source.bcn_connect_auth_fail);
        filter.addAction("com.fenvelin.concierge.action." + BeaconService.Source.bcn_btn_not_found);
        // Registered from onCreate and unregistered in onDestroy.
        getActivity().registerReceiver(beaconReceiver, filter);
    }

    /**
     * Registers, from onViewReady, a receiver that acts when Bluetooth turns on. It reconnects a
     * stored Tuya device (also for type "") or restarts BeaconService after 1000 ms for a beacon.
     * Other states and types are ignored.
     */
    private void receiverForBtAdapter() {
        btStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        case BluetoothAdapter.STATE_ON:
                            ButtonsCollection.Buttons button = prefsWD.getButton();

                            if (button != null) {
                                switch (button.getHwType()) {
                                    case "":
                                    case TYPE_TUYA:
                                        //Si el BT adapter se prende y tiene un botón tuya, intenta reconectarlo
                                        reconnectTuya(button.getAddress());
                                        break;
                                    case TYPE_BEACON:
                                        new Handler().postDelayed(() -> {
                                            startServiceBeacon(true);
                                        }, 1000);
                                        break;
                                }
                            }
                            break;
                    }
                }
            }
        };
        getActivity().registerReceiver(btStatusReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * Registers the receiver for key-ring and alarm broadcasts, first unregistering any previous
     * instance. The load, register and update callbacks can therefore each call it without piling
     * up receivers.
     */
    private void receiverForKeyRing() {
        if (keyRingReceiver != null) {
            getActivity().unregisterReceiver(keyRingReceiver);
        }
        keyRingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.i(TAG, "RECEIVER: " + action);
                // Nothing is handled while rlAlarm is null, which keeps the handler away from
                // views that aren't bound.
                if (rlAlarm != null) {
                    if (action.contains("START_ALARM")) {
                        // The alarm bar follows whether CheckPanicService reports the panic
                        // service running.
                        rlAlarm.setVisibility(CheckPanicService.isRunning(getContext()) ? VISIBLE : View.GONE);
                    }
                    if (action.contains("DOUBLE_CLICK") || action.contains("SINGLE_CLICK")) {
                        if (ivButton != null)
                            ImageAnimationUtils.animate(ivButton);

                        if (action.contains("DOUBLE_CLICK")) {
                            if (dialogTestFlic != null && dialogTestFlic.isVisible()) {
                                dialogTestFlic.showSuccess();
                            }
                        } else {
                            if (dialogTestFlic != null && dialogTestFlic.isVisible()) {
                                dialogTestFlic.showError();
                            }
                        }
                    }
                    // A battery broadcast is shown as a connection (status 2) with the extra's
                    // level, 0 when absent.
                    if (intent.getAction().contains("BATTERY_LEVEL")) {
                        setStatus(2, intent.getIntExtra("BATTERY_LEVEL", 0));
                    }

                    // Every STAT_ action contains ".STAT". The status starts at 100, and the
                    // substring checks below run in order, so a later match overrides an earlier
                    // one.
                    if (action.contains(".STAT")) {
                        ivButton.setOnClickListener(null);
                        int statusConnect = 100;
                        if (action.contains("STAT_CONNECT"))
                            statusConnect = 2;
                        if (action.contains("STAT_DISCONNECT"))
                            statusConnect = 0;
                        if (action.contains("STAT_RECONNECT"))
                            statusConnect = 3;

                        // A null battery keeps setStatus from drawing a percentage; for status 2
                        // it shows "CONECTADO".
                        setStatus(statusConnect, null);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.fenvelin.concierge.action.SINGLE_CLICK");
        filter.addAction("com.fenvelin.concierge.action.DOUBLE_CLICK");
        filter.addAction("com.fenvelin.concierge.action.STAT_DISCONNECT");
        filter.addAction("com.fenvelin.concierge.action.STAT_CONNECTING");
        filter.addAction("com.fenvelin.concierge.action.STAT_CONNECT");
        filter.addAction("com.fenvelin.concierge.action.BATTERY_LEVEL");
        filter.addAction("com.fenvelin.concierge.action.START_ALARM");
        filter.addAction("com.fenvelin.concierge.action.STAT_RECONNECT");
        getActivity().registerReceiver(keyRingReceiver, filter);
    }

    /**
     * Turns the adapter off and back on 100 ms later. The resulting state broadcasts go to
     * mReceiver and btStatusReceiver.
     */
    private void restartBT() {
        mBluetoothAdapter.disable();
        new Handler().postDelayed(() -> mBluetoothAdapter.enable(), 100);
    }

    /**
     * Builds an iTAG button for the current user from the chosen scan entry. When a button is
     * stored (btn not null), it reuses that button's id and goes through updateButton. Otherwise
     * it registers a new button.
     */
    private void selectDevice(String strName, String address, String model) {
        ButtonsCollection.Buttons button = new ButtonsCollection.Buttons();
        button.setCiudadanoId(prefsWD.getIdUser());
        button.setAddress(address);
        button.setName(strName.trim());
        button.setStatus(true);
        button.setHwType(TYPE_iTAG);
        button.setModelType(model);
        if (btn != null) {
            Log.d(TAG, "selectDevice: UPDATE");
            button.setId(btn.getId());
            presenter.updateButton(button, false, false, true);
        } else {
            Log.d(TAG, "selectDevice: REGISTER");
            presenter.registerButton(button);
        }
    }

    /**
     * Persists and repaints the button's state. It writes the status and battery into the stored
     * button (delete, then save, so PrefsWD keeps one entry), reloads btn, sets the type's image
     * and draws the status: 0 disconnected, 2 connected with battery, 3 the add-button state with
     * the re-link dialog, 100 connecting. With no stored button it does nothing. Any exception
     * while drawing is logged.
     */
    private void setStatus(int connectStatus, Integer batLevel) {
        ButtonsCollection.Buttons button = prefsWD.getButton();
        if (button != null) {
            // Tuya devices (also type "") always show the stored battery, whatever value was
            // passed in.
            if (button.getHwType().equals("") || button.getHwType().equals(TYPE_TUYA)) {
                batLevel = button.getBatteryLevel();
            }
            Log.i(TAG, "Status: " + connectStatus + "  batLevel: " + (batLevel != null ? batLevel : " null"));
            try {
                button.setBatteryLevel(batLevel);
                button.setStatusConnect(connectStatus);
                prefsWD.deleteButtons();
                prefsWD.saveButton(button);
                btn = prefsWD.getButton();

                int resource = 0;
                int resourceState = 0;
                switch (btn.getHwType()) {
                    case TYPE_FLIC:
                        resource = R.drawable.back_flic;
                        resourceState = R.drawable.ic_button_flic_disconnected;
                        break;
                    case TYPE_iTAG:
                        resource = R.drawable.boton_itag;
                        resourceState = R.drawable.ic_button_itag_disconnected;
                        break;
                    case "":
                    case TYPE_TUYA:
                        resource = R.drawable.boton_tuya;
                        resourceState = R.drawable.ic_button_tuya_disconnected;
                        break;
                    case TYPE_BEACON:
                        resource = R.drawable.beacon;
                        resourceState = R.drawable.ic_button_tuya_disconnected;
                        break;
                }
                // For a type not in the switch, resource stays 0 and the image is left unchanged.
                if (resource != 0)
                    ivButton.setImageDrawable(getContext().getResources().getDrawable(resource));

                // Status values not handled below still get saved above; only the drawing is
                // skipped.
                switch (connectStatus) {
                    case 0:
                        if (resourceState != 0)
                            ivButton.setImageDrawable(getContext().getResources().getDrawable(resourceState));
                        tvBattery.setText("DESCONECTADO");
                        tvBattery.setTextColor(colorRed);
                        tvBattery.setCompoundDrawables(null, null, null, null);
                        break;
                    case 2:
                        // With a null battery the label reads "CONECTADO" and has no icon.
                        tvBattery.setText(batLevel != null ? batLevel + "%" : "CONECTADO");
                        int color = colorGreen;
                        Drawable drawable = icBatteryFull;
                        tvBattery.setTextColor(color);
                        tvBattery.setCompoundDrawables(null, null, null, null);
                        if (batLevel != null) {
                            // The thresholds apply in order. A level of 45 sets yellow and the
                            // medium icon, and the second check leaves it. A level of 15 first
                            // sets yellow, then turns red with the low icon. 70 or above keeps
                            // green and the full icon.
                            if (batLevel < 70) {
                                color = colorYellow;
                                drawable = icBatteryMedium;
                            }
                            if (batLevel < 20) {
                                color = colorRed;
                                drawable = icBatteryLow;
                            }
                            tvBattery.setTextColor(color);
                            // Compound drawables are drawn only with bounds set; here they are 60
                            // by 60 pixels.
                            drawable.setBounds(0, 0, 60, 60);
                            tvBattery.setCompoundDrawables(drawable, null, null, null);
                        }
                        // An open pairing dialog is told that a key ring or beacon was detected,
                        // together with its battery.
                        if (dialogPairing != null && dialogPairing.isVisible()) {
                            switch (btn.getHwType()) {
                                case TYPE_iTAG:
                                    dialogPairing.buttoniTagDetected(batLevel);
                                    break;

                                case TYPE_BEACON:
                                    dialogPairing.buttonBeaconDetected(batLevel);
                                    break;
                            }
                        }
                        // A connection has arrived, so the pending 30-second key-ring check from
                        // serviceConnection is cleared.
                        if (handler != null)
                            handler.removeCallbacksAndMessages(null);


                        // When the button's service flag is on, camera and audio permissions are
                        // requested. Before API 33 the storage permissions are requested as well.
                        if (btn.isButtonService()) {
                            boolean requestPermission = hasPermissionsOrRequest(3, Build.VERSION.SDK_INT < 33
                                    ? new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}
                                    : new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
                        }
                        break;
                    case 3:
                        // Status 3 replaces the card with the add-button state, drops the iTAG's
                        // connection in the bound service and shows the re-link message.
                        lyNoButtons.setVisibility(VISIBLE);
                        tvAddButton.setVisibility(VISIBLE);
                        lyButton.setVisibility(GONE);

                        if (btn.getHwType().equals(TYPE_iTAG) && service != null) {
                            service.disconnect(btn.getAddress());
                        }
                        showDialogBtn();
                        break;
                    case 100:
                        // Status 100 shows a gray "CONECTANDO..." with no battery icon.
                        tvBattery.setText("CONECTANDO...");
                        tvBattery.setTextColor(colorGray);
                        icBatteryFull.setBounds(0, 0, 60, 60);
                        tvBattery.setCompoundDrawables(null, null, null, null);
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows the briefing for the chosen type; its callback runs checkBluetooth with that type
     * after 500 ms.
     */
    private void showDialogBrief(String type) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        DialogButtonBriefing dialog = new DialogButtonBriefing(type, tyy -> new Handler().postDelayed(() -> checkBluetooth(tyy), 500));
        dialog.setCancelable(true);
        dialog.show(ft, "dialogBrief");
    }

    /**
     * Reuses the info-alarm layout to show the message about unlinking the button from the
     * previous phone and linking it here as a new button. Inflation errors are only logged.
     */
    private void showDialogBtn() {
        try {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_info_alarm, null);
            androidx.appcompat.app.AlertDialog dialog = genericDIalog(dialogView);
            View btnClose = dialogView.findViewById(R.id.iv_close);
            btnClose.setOnClickListener(v -> dialog.dismiss());

            TextView tvMsg = dialogView.findViewById(R.id.tv_question);
            tvMsg.setText("Para vincular el botón con este teléfono es necesario desvincular del teléfono anterior y vincularlo nuevamente a este como un botón nuevo");
            dialogView.findViewById(R.id.iv_ico).setVisibility(VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Asks the user to confirm deleting the stored button. On accept the presenter deletes it and
     * deleteButtonsSucces does the cleanup. It reads the stored button's name, so a button must be
     * stored when this opens.
     */
    private void showDialogDeleteButtons() {
        //Dialog Delete
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_delete_button, null);
        androidx.appcompat.app.AlertDialog dialog = genericDIalog(dialogView);
        TextView tvButtonName = dialogView.findViewById(R.id.tv_name_button);
        ButtonsCollection.Buttons button = prefsWD.getButton();
        tvButtonName.setText(button.getName());
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.tv_accept).setOnClickListener(v -> {
            dialog.dismiss();
            presenter.deleteButton(button);
        });
    }

    /**
     * Opens the rename dialog for the current btn. The renamed button goes to updateButton, and
     * updateButtonsSucces then stores it and shows the new name.
     */
    private void showDialogRename() {
        DialogRenameFlic dialog = new DialogRenameFlic(btn, new DialogRenameFlic.RenameListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onRenamed(ButtonsCollection.Buttons button) {
                presenter.updateButton(button, false, false, false);

            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), null);
        dialog.setCancelable(false);
    }

    /**
     * Opens the click test and keeps it in dialogTestFlic, where the Flic listener and both
     * receivers report double clicks as success and single clicks as failure. Continuing opens the
     * emergency dialog. It calls the chosen number when CALL_PHONE is granted and requests that
     * permission otherwise.
     */
    private void showDialogTest() {
        dialogTestFlic = new DialogTestFlic(prefsWD, new DialogTestFlic.TestListener() {
            @Override
            public void onContinue() {
                DialogEmergencyService dialog = new DialogEmergencyService(new DialogEmergencyService.EmergencyListener() {
                    @Override
                    public void onOpenDial(String number) {
                        // Without the permission only the request is made; the number is not
                        // dialled on this tap.
                        if (!hasPermissions("android.permission.CALL_PHONE"))
                            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CALL_PHONE"}, 3);
                        else {
                            Intent intentCall = new Intent(Intent.ACTION_CALL);
                            intentCall.setData(Uri.parse("tel:" + number));
                            startActivity(intentCall);
                        }
                    }
                });
                dialog.show(getActivity().getSupportFragmentManager(), null);
                dialog.setCancelable(true);
            }
        });
        dialogTestFlic.show(getActivity().getSupportFragmentManager(), null);
        dialogTestFlic.setCancelable(false);
    }

    /**
     * Starts a beacon scan. After 7000 ms it stops the scan, closes the progress dialog, and lists
     * the beacons found or shows a toast when none came in. It returns at once when
     * handleStartScan found no scanner.
     */
    private void showPairingDialogBeacon() {
        handleStartScan();
        if (mBeaconsMgr == null) {
            return;
        }
        mHandler.postDelayed(() -> {
            mBeaconsMgr.stopScan();
            Log.v(TAG, "stop scan success");
            dismissProgressDialog();
            if (mBeaconsArray != null) {
                displayListScannedBeacons();
            } else {
                showToast("No se detectaron dispositivos");
            }
        }, 7000);
    }

    private void showPairingDialogFlic() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        dialogPairing = new DialogPairing(TYPE_FLIC, new DialogPairing.PairingBack() {
            @Override
            public void onBack() {
                hasButtons();
            }

            @Override
            public void onBack(ButtonsCollection.Buttons button) {
                if (btn != null) {
                    Log.d(TAG, "showPairingDialogFlic: UPDATE");
                    button.setId(btn.getId());
                    presenter.updateButton(button, false, false, true);
                } else {
                    Log.d(TAG, "showPairingDialogFlic: REGISTER");
                    presenter.registerButton(button);
                }
            }

        });
        dialogPairing.setCancelable(true);
        dialogPairing.show(ft, "dialog");
    }

    /**
     * Clears devicesList, posts stopScan for SCAN_PERIOD and starts the LE scan, so each search
     * starts with an empty list. stopScan stops the scan, closes the progress dialog, and shows
     * the list or a toast.
     */
    private void showPairingDialogKeyRing() {
        devicesList.clear();
        stopScan = () -> {
            mHandler.removeCallbacks(stopScan);
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            dismissProgressDialog();
            if (!devicesList.isEmpty()) {
                displayListScannedDevices();
            } else {
                showToast("No se detectaron dispositivos");
            }
        };
        mHandler.postDelayed(stopScan, SCAN_PERIOD);
        mBluetoothAdapter.startLeScan(mLeScanCallback);
        showProgressDialog(R.string.wait, R.color.blue_button, R.color.white, false);
    }

    /**
     * Signs in first when no Tuya user exists. loginTuya(false) then calls this method again,
     * which continues through getHomeRoom to load the home and start the scan.
     */
    private void showPairingDialogTuya() {
        TuyaUtils.init(getBaseActivity().getApplication());
        if (TuyaUtils.getUser() != null) {
            getHomeRoom();
        } else {
            loginTuya(false);
        }
    }

    /**
     * Shows the type picker. Each choice goes through showDialogBrief, which leads to
     * checkBluetooth; the iTAG choice also clears devicesList.
     */
    private void showSelectButtonType() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_button_type, null);
        androidx.appcompat.app.AlertDialog dialog = genericDIalog(dialogView);
        View btnClose = dialogView.findViewById(R.id.iv_close);
        btnClose.setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.rl_itag).setOnClickListener(v -> {
            dialog.dismiss();
            devicesList.clear();
            showDialogBrief(TYPE_iTAG);
        });
        dialogView.findViewById(R.id.rl_flic).setOnClickListener(v -> {
            dialog.dismiss();
            showDialogBrief(TYPE_FLIC);
        });
        dialogView.findViewById(R.id.rl_smarttracker).setOnClickListener(v -> {
            dialog.dismiss();
            showDialogBrief(TYPE_TUYA);
        });
        dialogView.findViewById(R.id.rl_beacon).setOnClickListener(v -> {
            dialog.dismiss();
            showDialogBrief(TYPE_BEACON);
        });
    }

    /**
     * Opens the dialog that handles Tuya account access. Its callbacks request a password-change
     * mail, change the password, register an account, or take a known password. updatePass stores
     * the new password and retries loginTuya with the same hasTuya flag.
     */
    private void showTuyaProcess(int typeProccess, boolean hasTuya) {
        dialogTuyaProcess = new DialogTuyaProcess(preference.getEmail(), typeProccess, new DialogTuyaProcess.TuyaProcessInterface() {
            @Override
            public void changePass(String newPass) {
                dialogTuyaProcess.dismiss();
                showProgressDialog(R.string.wait, R.color.blue_button, R.color.white, false);
                TuyaUtils.changePassword(preference.getEmail(), password, newPass, new TuyaUtils.TuyaChangePassResultCallback() {
                    @Override
                    public void onError(String error, String msg) {
                        dismissProgressDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissProgressDialog();
                        showToast("Se cambió la contraseña correctamente");
                    }
                });
            }

            @Override
            public void registerNewAccount(String mail) {
                TuyaUtils.register(preference.getEmail(), password, mail, new TuyaUtils.TuyaRegisterCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String code, String msg) {
                        errorSnackBar(msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                    }
                });
            }

            @Override
            public void startChangePass() {
                TuyaUtils.requestPasswordChange(preference.getEmail(), new TuyaUtils.TuyaChangePassCallback() {
                    @Override
                    public void onError(String msg) {
                        errorSnackBar(msg);
                    }

                    @Override
                    public void onSuccess(Boolean success) {
                        showToast("Se envió un correo para cambiar la contraseña");
                        dialogTuyaProcess.startChangePswd();
                    }
                });
            }

            @Override
            public void startIknowPass() {
                dialogTuyaProcess.startIknowPswd();
            }

            @Override
            public void updatePass(String password) {
                dialogTuyaProcess.dismiss();
                FlicFragment.this.password = password;
                updatePswd = true;
                loginTuya(hasTuya);
            }
        });
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        dialogTuyaProcess.setCancelable(true);
        dialogTuyaProcess.show(ft, "tuyaDialog");
    }

    /**
     * Records the service flag in PrefsWD and starts or stops BeaconService with the matching
     * action.
     */
    private void startServiceBeacon(Boolean active) {
        Intent service = new Intent(getContext(), BeaconService.class);
        if (active) {
            prefsWD.setButtonServiceStatus(true);
            service.setAction("ACTION_START_FOREGROUND_SERVICE");
        } else {
            prefsWD.setButtonServiceStatus(false);
            service.setAction("ACTION_STOP_FOREGROUND_SERVICE");
        }
        // A stop goes through startService: the service stops without calling startForeground,
        // which a foreground start would require of it.
        if (active)
            ContextCompat.startForegroundService(getContext(), service);
        else
            getContext().startService(service);
    }

    /**
     * Does the same as startServiceBeacon, for Flic2Service.
     */
    private void startServiceFlic(Boolean active) {
        Intent intentService = new Intent(getContext(), Flic2Service.class);
        if (active) {
            prefsWD.setButtonServiceStatus(true);
            intentService.setAction("ACTION_START_FOREGROUND_SERVICE");
        } else {
            prefsWD.setButtonServiceStatus(false);
            intentService.setAction("ACTION_STOP_FOREGROUND_SERVICE");
        }
        // A stop goes through startService, as in startServiceBeacon.
        if (active)
            ContextCompat.startForegroundService(getContext(), intentService);
        else
            getContext().startService(intentService);
    }

    /**
     * Starts or stops BluetoothLEService for key rings. On start, the bound service, if any, turns
     * foreground mode on, and startForegroundService is used from API 26 (O). On stop it turns
     * foreground mode off, drops its connections, and the service is stopped.
     */
    private void startServiceKeyRing(Boolean active) {
        if (active) {
            prefsWD.setButtonServiceStatus(true);
            if (service != null)
                service.setForegroundEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().startForegroundService(new Intent(getContext(), BluetoothLEService.class));
            } else {
                getActivity().startService(new Intent(getContext(), BluetoothLEService.class));
            }
        } else {
            if (service != null) {
                service.setForegroundEnabled(false);
                service.disconnect();
            }
            prefsWD.setButtonServiceStatus(false);
            getActivity().stopService(new Intent(getContext(), BluetoothLEService.class));

        }

    }

    /**
     * Starts or stops SmartFindService, passing the Tuya device id in the devId extra;
     * deleteButtonsSucces stops it with an empty id.
     */
    private void startTuya(Boolean active, String deviceId) {
        Intent intentService = new Intent(getBaseActivity(), SmartFindService.class);
        intentService.putExtra("devId", deviceId);
        if (active) {
            prefsWD.setButtonServiceStatus(true);
            intentService.setAction("ACTION_START_FOREGROUND_SERVICE");
        } else {
            prefsWD.setButtonServiceStatus(false);
            intentService.setAction("ACTION_STOP_FOREGROUND_SERVICE");
        }
        // A stop goes through startService: the service stops without calling startForeground,
        // which a foreground start would require of it.
        if (!active)
            getContext().startService(intentService);
        else if (!CheckPanicService.SmartFindIsRunning(getContext()))
            ContextCompat.startForegroundService(getContext(), intentService);
    }

    //<editor-fold desc="OVERRIDE & GENERAL">
    public boolean backToList() {
        return false;
    }

    /**
     * Runs after a successful server deletion. It stops the type's service (Radio also forgets the
     * active Flic), clears PrefsWD, resets Bluetooth and redraws. hasButtons then finds no button
     * and shows the add state.
     */
    @Override
    public void deleteButtonsSucces(ButtonsCollection.Buttons button) {
        switch (button.getHwType()) {
            case TYPE_FLIC:
                manager.forgetDevice(btnFlicActive);
                startServiceFlic(false);
                break;
            case TYPE_iTAG:
                startServiceKeyRing(false);
                break;
            case "":
            case TYPE_TUYA:
                startTuya(false, "");
                break;
            case TYPE_BEACON:
                startServiceBeacon(false);
                break;
        }
        prefsWD.deleteButtons();
        lyButton.setVisibility(GONE);
        restartBT();
        // The battery label is reset so hasKeyRings won't see an old percentage for a later iTAG.
        tvBattery.setText("???");
        hasButtons();
    }

    /**
     * When loading fails, falls back to the button cached in PrefsWD. It binds the key-ring
     * service for an iTAG, redraws, starts Flic2Service for a Flic and re-registers
     * keyRingReceiver. With nothing cached the retry layout is shown.
     */
    @Override
    public void getButtonsError(String msg) {
        errorSnackBar(msg);
        this.btn = prefsWD.getButton();
        if (btn != null) {
            if (btn.getHwType().equals(TYPE_iTAG))
                onDevicesStarted();
            hasButtons();
            if (btn.getHwType().equals(TYPE_FLIC))
                startServiceFlic(true);

            receiverForKeyRing();
        } else {
            lyNoConnect.setVisibility(VISIBLE);
        }

    }

    /**
     * Stores the loaded list and picks the last button whose status is true: for [A active, B
     * inactive, C active] it uses C. That button becomes the only entry in PrefsWD with its
     * service flag on, then is connected and drawn. An empty list turns the flag off, stops
     * running Flic and beacon services and resets Bluetooth. A list with no active button only
     * shows the empty state.
     */
    @Override
    public void getButtonsSucces(ArrayList<ButtonsCollection.Buttons> buttons) {
        this.buttons = buttons;
        lyNoConnect.setVisibility(GONE);
        lyNoButtons.setVisibility(VISIBLE);
        ButtonsCollection.Buttons buttonActive = null;
        if (buttons.size() > 0) {
            for (ButtonsCollection.Buttons btn : buttons) {
                if (btn.isStatus()) {
                    buttonActive = btn;
                }
            }
            if (buttonActive != null && buttonActive.isStatus()) {
                buttonActive.setButtonService(true);
                // A null type becomes "", which every switch here treats as Tuya, so later
                // getHwType().equals calls act on a string.
                if (buttonActive.getHwType() == null)
                    buttonActive.setHwType("");
                prefsWD.deleteButtons();
                prefsWD.saveButton(buttonActive);
                btn = prefsWD.getButton();
                if (btn != null && btn.getHwType().equals(TYPE_iTAG))
                    onDevicesStarted();

                hasButtons();

                // Flic2Service starts only when Radio already knows at least one Flic.
                if (btn != null && btn.getHwType().equals(TYPE_FLIC) && manager.getDevices() != null && manager.getDevices().size() > 0) {
                    startServiceFlic(true);
                }
                receiverForKeyRing();
            }
        } else {
            prefsWD.setButtonServiceStatus(false);
            if (CheckPanicService.Flic2IsRunning(getActivity()))
                startServiceFlic(false);
            if (CheckPanicService.BeaconServiceIsRunning(getActivity()))
                startServiceBeacon(false);
            restartBT();
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_flic;
    }

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
    //</editor-fold>

    public void getHomeRoom() {
        TuyaUtils.loadHome(new TuyaUtils.TuyaHomeCallback() {
            @Override
            public void onSuccess(long homeId) {
                idHome = homeId;
                startScan();
            }

            @Override
            public void onError(String error, String msg) {
                errorSnackBar(msg);
            }
        });
    }

    @Override
    public void onBeaconDiscovered(BeaconDevice[] beaconDevices) {
        for (BeaconDevice device : beaconDevices) {
            mBeaconsDictory.put(device.getMac(), device);
        }

        if (mBeaconsDictory.size() > 0) {
            mBeaconsArray = new BeaconDevice[mBeaconsDictory.size()];
            mBeaconsDictory.values().toArray(mBeaconsArray);

            Log.i(TAG, "==================");
            for (BeaconDevice device : mBeaconsArray)
                Log.i(TAG, " Name: " + device.getName() + " MAC: " + device.getMac() + " BatPercent: " + device.getBatteryPercent() + " Rssi: " + device.getRssi());
        }
    }

    @Override
    public void onCentralBleStateChang(int i) {
        dismissProgressDialog();
        errorSnackBar("Error al buscar beacons, intente de nuevo");
    }

    /**
     * Handles clicks on the card's controls. Adding a button needs camera, storage and audio
     * permissions, then fine location, then GPS; only then does openGPS show the type picker.
     * Tapping the image of a beacon whose service isn't running marks it connecting and restarts
     * BeaconService.
     */
    @OnClick({R.id.btn_retry, R.id.tv_add_btn, R.id.iv_info, R.id.iv_setting, R.id.cv_edit, R.id.cv_delete, R.id.cv_test, R.id.iv_button, R.id.rl_alarm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_info: {
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_info_alarm, null);
                androidx.appcompat.app.AlertDialog dialog = genericDIalog(dialogView);
                View btClose = dialogView.findViewById(R.id.iv_close);
                btClose.setOnClickListener(v1 -> {
                    dialog.dismiss();
                });
                break;
            }
            case R.id.iv_setting: {
                showPopupSettings(v);
                break;
            }
            case R.id.tv_add_btn: {
                boolean requestPermission = hasPermissionsOrRequest(3, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"});
                if (requestPermission) {
                    if (hasPermissions("android.permission.ACCESS_FINE_LOCATION")) {
                        openGPS();
                    } else
                        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 36);
                }
                break;
            }
            case R.id.rl_alarm: {
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_stop_alarm, null);
                androidx.appcompat.app.AlertDialog dialog = genericDIalog(dialogView);
                View btText = dialogView.findViewById(R.id.tv_cancel);
                btText.setOnClickListener(v1 -> {
                    dialog.dismiss();
                });
                View btInfoT = dialogView.findViewById(R.id.tv_accept);
                btInfoT.setOnClickListener(v1 -> {
                    dialog.dismiss();
                    // Stopping the alarm sends the stop action to PanicService through
                    // startService.
                    Intent service = new Intent(getContext(), PanicService.class);
                    service.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                    getContext().startService(service);
                });
                break;
            }
            case R.id.btn_retry:
                presenter.loadButtons();
                break;
            case R.id.cv_delete:
                showDialogDeleteButtons();
                break;
            case R.id.cv_edit:
                showDialogRename();
                break;
            case R.id.cv_test:
                showDialogTest();
                break;
            case R.id.iv_button:
                // Only a stored beacon reacts to a tap on the image.
                if (prefsWD.getButton().getHwType().equals(TYPE_BEACON)) {
                    if (!CheckPanicService.BeaconServiceIsRunning(getActivity())) {
                        // Status 100 shows "CONECTANDO..." until a beacon broadcast reports the
                        // result.
                        setStatus(100, 0);
                        startServiceBeacon(true);
                    }
                }
        }
    }

    /**
     * Builds the presenter, the Radio manager, the cached drawables and colors, and the Bluetooth
     * adapter. It then registers the adapter-state and beacon receivers. btStatusReceiver is
     * registered in onViewReady and keyRingReceiver by the presenter callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefsWD = new PrefsWD(getBaseActivity());
        password = preference.getUser().getTuyaPass();
        presenter = new RegisterButtonPresenter(this, buttonsAPiController, preference, gson, retrofit, getContext());
        manager = Radio.getInstance(getContext(), new Handler());
        icBatteryLow = getContext().getResources().getDrawable(R.drawable.ico_battery_low);
        icBatteryMedium = getContext().getResources().getDrawable(R.drawable.ico_battery_medium);
        icBatteryFull = getContext().getResources().getDrawable(R.drawable.ico_battery_full);
        colorGray = getContext().getResources().getColor(R.color.gray_);
        colorRed = getContext().getResources().getColor(R.color.red);
        colorGreen = getContext().getResources().getColor(R.color.green);
        colorYellow = getContext().getResources().getColor(R.color.yellow);

        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(getContext(), "BLE NO SOPORTADO", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
        // BluetoothManager is used from API 18 (JELLY_BEAN_MR2); older versions use the default
        // adapter.
        mBluetoothAdapter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                ? ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()
                : BluetoothAdapter.getDefaultAdapter();
        mHandler = new Handler();
        broadcastStateBluetooth();
        receiverForBeacon();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scans' timed ends go with the screen, so the scans stop here.
        mHandler.removeCallbacksAndMessages(null);
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        if (mBeaconsMgr != null) {
            mBeaconsMgr.stopScan();
        }
        // Removing the listener keeps Flic events from repainting a destroyed fragment.
        if (btnFlicActive != null && listener != null) {
            btnFlicActive.removeListener(listener);
        }

        // All four receivers are registered on the activity, so each one created is unregistered
        // from it here.
        if (keyRingReceiver != null) {
            getActivity().unregisterReceiver(keyRingReceiver);
        }
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        if (btStatusReceiver != null) {
            getActivity().unregisterReceiver(btStatusReceiver);
        }
        if (beaconReceiver != null) {
            getActivity().unregisterReceiver(beaconReceiver);
        }
    }

    /**
     * Binds BluetoothLEService with BIND_AUTO_CREATE; serviceConnection then connects the stored
     * iTAG. Before that, Preferences.isDonated runs only when random.nextInt(100) returns 81 to
     * 99, 19 of its 100 values.
     */
    public void onDevicesStarted() {
        if (random.nextInt(100) > 80) {
            Preferences.isDonated(getContext());
        }

        getActivity().bindService(new Intent(getContext(), BluetoothLEService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_test:
                showDialogTest();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScanFailed(int i) {
        dismissProgressDialog();
        errorSnackBar("Error al buscar beacons, intente de nuevo");
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        rlAlarm.setVisibility(CheckPanicService.isRunning(getActivity()) ? VISIBLE : View.INVISIBLE);
        presenter.loadButtons();
        receiverForBtAdapter();
    }

    /**
     * Shows the type picker when GPS is on. Otherwise it offers the location settings, and the
     * picker is not shown on that path.
     */
    public void openGPS() {
        if (hasGpsEnabledOrShowSnackbar()) {
            showSelectButtonType();
        } else {
            String message = getString(R.string.enable_gps);
            androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert).create();
            dialog.setTitle(getString(R.string.app_name));
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), (di, w) -> {
                di.dismiss();
                GpsSettingsHelper.openLocationSettings(mContext);
            });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no_continue), (di, w) -> {
                di.dismiss();
            });
            dialog.show();
        }
    }

    //<editor-fold desc="TUYA TUYA TUYA">
    public void reconnectTuya(String devID) {
        TuyaDeviceManager.getInstance().registerDeviceListener(devID, new FlicFragmentHolder(this));
        List<String> list = new ArrayList<>();
        list.add(devID);
        String devIds = JsonUtils.toJson(list);
        TuyaDeviceManager.getInstance().connectDevices(devIds);
    }
    //</editor-fold>

    @Override
    public void registerButtonsSucces(ButtonsCollection.Buttons button) {
        buttons = new ArrayList<>();
        buttons.add(button);
        prefsWD.deleteButtons();
        prefsWD.saveButton(button);

        btn = prefsWD.getButton();
        if (service != null) {
            if (btn != null) {
                // With the service already bound the iTAG connects now; otherwise onDevicesStarted
                // binds it and serviceConnection connects.
                if (btn.getHwType().equals(TYPE_iTAG)) {
                    Log.d(TAG, "onServiceConnected: ");
                    service.isConnect(btn.getAddress());
                    service.connect(btn.getAddress(), true);
                    startServiceKeyRing(true);
                } else {
                    // For other types the key-ring service leaves foreground mode.
                    service.setForegroundEnabled(false);
                }
            }
        } else {
            if (btn != null && btn.getHwType().equals(TYPE_iTAG))
                onDevicesStarted();
        }

        if (btn != null && btn.getHwType().equals(TYPE_FLIC))
            startServiceFlic(true);

        hasButtons();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        dialogPairing = new DialogPairing(button.getHwType(), new DialogPairing.PairingBack() {
            @Override
            public void onBack() {
                hasButtons();
            }

            @Override
            public void onBack(ButtonsCollection.Buttons button) {
                hasButtons();
                presenter.updateButton(button, false, false, false);
            }

        });
        dialogPairing.setCancelable(true);
        dialogPairing.show(ft, "dialog");

        // After 200 ms the dialog receives the Flic's battery, read from btnFlicActive as set by
        // hasFlics or the listener.
        if (button.getHwType().equals(TYPE_FLIC)) {
            new Handler().postDelayed(() -> {
                dialogPairing.buttonFlicDetected(btnFlicActive.getBatteryReading().getPercentage());
            }, 200);
        }
        if (button.getHwType().equals("")) {
            String dps = "DPS on register: " + (deviceBeanConnected.getExtras());
        }


        receiverForKeyRing();
    }

    /**
     * Settings popup built from R.menu.settings_flic; its clicks go to onMenuItemClick.
     */
    public void showPopupSettings(View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.settings_flic, popup.getMenu());
        popup.show();
    }

    /**
     * Receives the BluetoothLEService binding made by onDevicesStarted, keeps the service, and
     * connects the stored iTAG or keeps the service out of foreground for other types.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Binders of other types are ignored.
            if (service instanceof BluetoothLEService.BackgroundBluetoothLEBinder) {
                Log.d(BluetoothLEService.TAG, "onServiceConnected()");
                FlicFragment.this.service = ((BluetoothLEService.BackgroundBluetoothLEBinder) service).service();

                if (btn != null) {
                    if (btn.getHwType().equals(TYPE_iTAG)) {
                        Log.d(TAG, "onServiceConnected: ");

                        // Only a valid MAC address is connected; anything else goes straight to
                        // status 3.
                        if (ValidationUtils.isValidMacAddress(btn.getAddress())) {
                            FlicFragment.this.service.isConnect(btn.getAddress());
                            FlicFragment.this.service.connect(btn.getAddress(), true);
                            startServiceKeyRing(true);
                            // After 30 seconds the button is marked 3 if no pairing dialog is
                            // showing, the fragment is visible and the stored status still isn't
                            // 2. setStatus(2, …) clears this post from handler when a connection
                            // comes first.
                            handler.postDelayed(() -> {
                                if (dialogPairing == null || (dialogPairing != null && !dialogPairing.isVisible())) {
                                    ButtonsCollection.Buttons button = prefsWD.getButton();
                                    if (button != null && button.getStatusConnect() != 2 && isVisible()) {
                                        setStatus(3, null);
                                    }
                                }
                            }, 30000);
                        } else {
                            setStatus(3, null);
                        }
                    } else {
                        FlicFragment.this.service.setForegroundEnabled(false);
                    }
                }
                // An empty server list stops the key-ring service. A null list, before any load,
                // leaves it running.
                if (FlicFragment.this.buttons != null && FlicFragment.this.buttons.size() == 0)
                    startServiceKeyRing(false);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(BluetoothLEService.TAG, "onServiceDisconnected()");
        }
    };
    /**
     * Tuya home id from getHomeRoom; it stays 0 until the home loads, and startBLEConfig checks
     * that.
     */
    long idHome = 0;
    private ScanDeviceBean scanDeviceBean = null;
    private DataSnapshot deviceBeanConnected = null;
    boolean updatePswd = false;

    /**
     * Receives events from the Flic devices connected in hasFlics. Connection, state and battery
     * events store the device as btnFlicActive and repaint through setStatus. Button events
     * animate the image and drive the test dialog.
     */
    DeviceListener listener = new DeviceListener() {
        @Override
        public void onBatteryLevelUpdated(BleDevice device, BatteryReading batteryReading) {
            super.onBatteryLevelUpdated(device, batteryReading);
            btnFlicActive = device;
            setStatus(2, device.getBatteryReading().getPercentage());
        }

        @Override
        public void onButtonEvent(BleDevice bleDevice, boolean wasQueued, boolean lastQueued, long timestamp, boolean isSingleClick, boolean isDoubleClick, boolean isHold) {
            super.onButtonEvent(bleDevice, wasQueued, lastQueued, timestamp, isSingleClick, isDoubleClick, isHold);
            if (ivButton != null)
                ImageAnimationUtils.animate(ivButton);

            if (isSingleClick) {
                lastTS = 0;
                if (dialogTestFlic != null && dialogTestFlic.isVisible()) {
                    dialogTestFlic.showError();
                }

            }
            if (isDoubleClick) {
                lastTS = timestamp;
                Log.i(TAG, "lastTS: " + timestamp);
                if (dialogTestFlic != null && dialogTestFlic.isVisible()) {
                    dialogTestFlic.showSuccess();
                }
            }
            // Example of hold timing: after a double click at timestamp 10000, a hold at 12000
            // gives 2000, below 3000, and logs "dispara"; a hold at 14000 gives 4000 and logs
            // "Reinició". Without a prior double click, lastTS is 0 and the hold is compared
            // against 0.
            if (isHold) {
                Log.i(TAG, timestamp + " delay: " + (timestamp - lastTS));
                if (timestamp - lastTS < 3000) {
                    Log.i(TAG, "dispara");
                } else {
                    Log.i(TAG, "Reinició");
                }
                lastTS = 0;
            }
        }

        @Override
        public void onConnected(BleDevice bleDevice) {
            super.onConnected(bleDevice);
            btnFlicActive = bleDevice;
            setStatus(2, bleDevice.getBatteryReading().getPercentage());
        }

        @Override
        public void onDisconnected(BleDevice bleDevice) {
            super.onDisconnected(bleDevice);
            btnFlicActive = bleDevice;
            setStatus(0, null);
        }

        @Override
        public void onStateChanged(BleDevice bleDevice) {
            super.onStateChanged(bleDevice);
            btnFlicActive = bleDevice;
            // The battery is read only while connected; a disconnected device passes null.
            setStatus(bleDevice.isDisconnected() ? 0 : 2, bleDevice.isDisconnected() ? null : bleDevice.getBatteryReading().getPercentage());
        }

    };

    /**
     * Shows DialogPairing for Tuya and starts TuyaUtils scanning while it is open. A choice in the
     * dialog is registered, or updated with the stored button's id when one exists. Missing
     * permissions or a scan error close the dialog with a message.
     */
    public void startScan() {

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        dialogPairing = new DialogPairing("", new DialogPairing.PairingBack() {
            @Override
            public void onBack() {
                hasButtons();
            }

            @Override
            public void onBack(ButtonsCollection.Buttons button) {
                if (btn != null) {
                    Log.d(TAG, "showPairingDialogFlic: UPDATE");
                    button.setId(btn.getId());
                    presenter.updateButton(button, false, false, true);
                } else {
                    Log.d(TAG, "showPairingDialogFlic: REGISTER");
                    presenter.registerButton(button);
                }
            }

        });
        dialogPairing.setCancelable(true);
        dialogPairing.show(ft, "dialog");

        scanDeviceBean = null;
        Log.i("DEVLOG", "start scan ");
        TuyaUtils.startScan(getBaseActivity(), new TuyaUtils.TuyaScanCallback() {
            @Override
            public void onMissingPermissions() {
                showToast("Faltan permisos");
                dialogPairing.dismiss();
            }

            @Override
            public void onError(String reason) {
                errorSnackBar(reason);
                dialogPairing.dismiss();
            }
        });


    }

    /**
     * Needs both a scanned device and a loaded home; when either is missing it closes the pairing
     * dialog with a message.
     */
    public void startBLEConfig() {
        if (scanDeviceBean != null && idHome != 0) {
            scanDeviceBean.getUuid();
        } else {

            dialogPairing.dismiss();
            showToast("No se ha inicializado ScanBean o no se creó el Home");
        }
    }

    /**
     * Stores the updated button and shows its name. With showDialog set, it connects and redraws
     * as registerButtonsSucces does and shows DialogPairing. With startService set, it starts or
     * stops the Flic or iTAG service according to the button's service flag.
     */
    @Override
    public void updateButtonsSucces(ButtonsCollection.Buttons button, boolean startService, boolean showDialog) {
        // The new name is also given to the active Flic device.
        if (button.getHwType().equals(TYPE_FLIC) && btnFlicActive != null)
            btnFlicActive.setName(button.getName());
        prefsWD.deleteButtons();
        prefsWD.saveButton(button);
        tvName.setText(button.getName());
        btn = prefsWD.getButton();
        if (showDialog) {
            if (service != null) {
                if (btn != null) {
                    if (btn.getHwType().equals(TYPE_iTAG)) {
                        Log.d(TAG, "onServiceConnected: ");
                        service.isConnect(btn.getAddress());
                        service.connect(btn.getAddress(), true);
                        startServiceKeyRing(true);
                    } else {
                        service.setForegroundEnabled(false);
                    }
                }
            } else {

                if (btn != null && btn.getHwType().equals(TYPE_iTAG))
                    onDevicesStarted();
            }

            if (btn != null && btn.getHwType().equals(TYPE_FLIC))
                startServiceFlic(true);

            hasButtons();

            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.addToBackStack(null);
            dialogPairing = new DialogPairing(button.getHwType(), new DialogPairing.PairingBack() {
                @Override
                public void onBack() {
                    hasButtons();
                }

                @Override
                public void onBack(ButtonsCollection.Buttons button) {
                    hasButtons();
                    presenter.updateButton(button, false, false, false);
                }

            });
            dialogPairing.setCancelable(true);
            dialogPairing.show(ft, "dialog");

            if (button.getHwType().equals(TYPE_FLIC)) {
                new Handler().postDelayed(() -> {
                    dialogPairing.buttonFlicDetected(btnFlicActive.getBatteryReading().getPercentage());
                }, 200);
            }
            if (button.getHwType().equals("")) {
                String dps = "DPS on update: " + (deviceBeanConnected.getExtras());
            }
            receiverForKeyRing();
        }
        if (startService) {
            if (button.getHwType().equals(TYPE_FLIC))
                startServiceFlic(button.isButtonService());
            else if (button.getHwType().equals(TYPE_iTAG))
                startServiceKeyRing(button.isButtonService());
        }
    }
}
