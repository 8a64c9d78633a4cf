/*
 * Runs the pairing step for a panic button of a given type, then lets the user name it. The dialog
 * opens on the "finding" layout. The owner calls one of the four detected methods, which stores
 * the battery level, switches to the "detected" layout and shows the matching picture. For Flic
 * buttons the dialog listens to the shared Radio itself: on success it forgets every other known
 * device, builds a button record and sends it to the listener. Save and Finish update the record
 * held by PrefsWD with a name, status 2, the type and any known battery level, then hand it back.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.fenvelin.concierge.api.models.responses.ButtonsCollection;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.PrefsWD;
import com.fenvelin.serviciosmunicipales.R;

import app.ble.BleDevice;
import app.ble.Radio;
import app.ble.radio.RadioListener;

public class DialogPairing extends DialogFragment {
    private LinearLayout lyFinding, lyDetected;
    private ImageView ivImage, ivClose;
    private Button btnSave, btnFinish;
    private EditText etName;
    private String type = "";
    private PairingBack listener;
    private PrefsWD prefsWD;
    /**
     * Null means no level has been reported. In that case Save and Finish leave the stored
     * record's battery level as it was.
     */
    private Integer batteryLevel = null;
    private TextView tvHowTo;

    /**
     * All four detected methods use views set in onCreateView and call getContext. They can only
     * run while the view exists and the dialog is attached.
     */
    public void buttonSmartTrackDetected(Integer level) {
        batteryLevel = level;
        lyDetected.setVisibility(View.VISIBLE);
        lyFinding.setVisibility(View.GONE);
        ivImage.setImageDrawable(getContext().getDrawable(R.drawable.boton_tuya));
    }

    public void buttonFlicDetected(Integer level) {
        // The loop keeps the last device the Radio yields. With several known devices, myButton is
        // whichever comes last; with none, it keeps its earlier value.
        Iterable<BleDevice> devices = Radio.getInstance(getContext(), new Handler()).getDevices();

        for (BleDevice d : devices) {
            myButton = d;
        }

        batteryLevel = level;
        lyDetected.setVisibility(View.VISIBLE);
        lyFinding.setVisibility(View.GONE);
        ivImage.setImageDrawable(getContext().getDrawable(R.drawable.back_flic));
    }

    public void buttonBeaconDetected(Integer level) {
        batteryLevel = level;
        lyDetected.setVisibility(View.VISIBLE);
        lyFinding.setVisibility(View.GONE);
        ivImage.setImageDrawable(getContext().getDrawable(R.drawable.beacon));
    }

    public void buttoniTagDetected(Integer level) {
        batteryLevel = level;
        lyDetected.setVisibility(View.VISIBLE);
        lyFinding.setVisibility(View.GONE);
        ivImage.setImageDrawable(getContext().getDrawable(R.drawable.boton_itag));
    }

    /**
     * The caller registers the button and reports what is detected, so a dialog recreated by the
     * system, which has no caller, closes once resumed.
     */
    public DialogPairing() {
    }

    public DialogPairing(String type, PairingBack listener) {
        this.listener = listener;
        this.type = type;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_pairing, container, false);

        prefsWD = new PrefsWD(getActivity());
        ivImage = v.findViewById(R.id.iv_image);
        ivClose = v.findViewById(R.id.iv_close);
        lyFinding = v.findViewById(R.id.ly_finding);
        lyDetected = v.findViewById(R.id.ly_detected);
        etName = v.findViewById(R.id.etName);
        btnSave = v.findViewById(R.id.btn_save);
        btnFinish = v.findViewById(R.id.btn_finish);
        tvHowTo = v.findViewById(R.id.tv_howto);

        ivClose.setOnClickListener(v1 -> {
            dismiss();
        });

        // Finish writes a fixed default name without reading the text field. Save below does the
        // same work with the typed name.
        btnFinish.setOnClickListener(view -> {


            // Save and Finish take the record from PrefsWD, not from the Flic callback. They act
            // on whatever record is stored there.
            ButtonsCollection.Buttons button = prefsWD.getButton();
            button.setName("Mi botón");
            button.setStatusConnect(2);
            button.setHwType(type);

            if (batteryLevel != null) {
                button.setBatteryLevel(batteryLevel);
            }

            // Only Flic renames the device itself, through myButton. myButton is set by
            // buttonFlicDetected or by a successful onComplete.
            if (type.equals("TYPE_FLIC")) {
                myButton.setName("Mi botón");
            }

            listener.onBack(button);
            dismiss();
        });

        btnSave.setOnClickListener(view -> {
            String newName = etName.getText().toString().trim();

            // The text is already trimmed, so an empty or whitespace-only name shows the error and
            // keeps the dialog open.
            if (newName.trim().length() > 0) {

                ButtonsCollection.Buttons button = prefsWD.getButton();
                button.setName(newName);
                button.setStatusConnect(2);
                button.setHwType(type);

                if (batteryLevel != null) {
                    button.setBatteryLevel(batteryLevel);
                }

                if (type.equals("TYPE_FLIC")) {
                    myButton.setName(newName);
                }

                listener.onBack(button);
                dismiss();
            } else {
                etName.setError("Ingresa un nombre para el botón");
            }
        });

        // These defaults only tell Flic apart from the rest. Tuya and beacon override them below,
        // and iTAG keeps them.
        ivImage.setImageDrawable(getResources().getDrawable(type.equals("TYPE_FLIC") ? R.drawable.button_pressed : R.drawable.button_itag_scan));
        tvHowTo.setText(type.equals("TYPE_FLIC") ? "Presiona y mantén presionado tu botón personal hasta que sea detectado.\nEsto no tardará mucho" : "La luz de tu botón físico se encenderá hasta que esté vinculado");

        if(type.equals("TYPE_TUYA")){
            ivImage.setImageDrawable(getResources().getDrawable(R.drawable.tuya_pressed));
            tvHowTo.setText("Presiona y mantén presionado tu botón personal hasta que sea detectado.\nEsto no tardará mucho");
        }

        if(type.equals("TYPE_BEACON")){
            ivImage.setImageDrawable(getResources().getDrawable(R.drawable.beacon));
            tvHowTo.setText("Espera mientras tu botón esta listo");
        }

        // Only Flic pairing is driven from inside this dialog. For the other types, the owner
        // reports detection through the detected methods.
        if (type.equals("TYPE_FLIC")) {
            Radio.get().setListener(new RadioListener() {
                @Override
                public void onConnected() {
                    Log.i(FlicFragment.TAG, "onConnected");
                }

                @Override
                public void onComplete(int errorCode, int reason, BleDevice device) {
                    Log.i(FlicFragment.TAG, "onComplete " + errorCode);
                    try {
                        // In this callback, errorCode 0 marks success. Only then is every device
                        // whose address differs from the paired one forgotten, leaving just the
                        // new button.
                        Iterable<BleDevice> devicesSet = Radio.get().getDevices();

                        // Keep only the newly paired button
                        for (BleDevice d : devicesSet) {
                            // Devices are compared by address. Other devices are forgotten
                            // only when the pairing succeeded.
                            if (errorCode == 0 && !d.getAddress().equals(device.getAddress())) {
                                Radio.get().forgetDevice(d);
                            }
                        }

                        // After the dialog detaches, getContext returns null. No record is sent
                        // and no toast is shown, but the scan stop and the dismiss below still
                        // run.
                        if (getContext() != null) {

                            if (errorCode == 0) {
                                myButton = device;
                                // Unlike Save and Finish, this builds a new record. It holds the
                                // user id, address, trimmed name, a true status, the battery
                                // percentage and the Flic type.
                                ButtonsCollection.Buttons button = new ButtonsCollection.Buttons();
                                button.setCiudadanoId(prefsWD.getIdUser());
                                button.setAddress(myButton.getAddress());
                                button.setName(myButton.getName().trim());
                                button.setStatus(true);
                                button.setBatteryLevel(myButton.getBatteryReading().getPercentage());
                                button.setHwType("TYPE_FLIC");
                                listener.onBack(button);
                            }

                            if (errorCode == 6 || errorCode == 4) {
                                Toast.makeText(getContext(), "No se detecto ningun botón, intente de nuevo", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // This check sits outside the context check, so error codes 6 and 4 stop
                        // the scan even when the dialog is detached.
                        if (errorCode == 6 || errorCode == 4) {
                            Radio.get().stopScan();
                        }

                    } catch (Exception e) {
                        // Any exception here is printed and swallowed, so the dismiss below runs
                        // on every completion, whether pairing succeeded or failed.
                        e.printStackTrace();
                    }
                    dismiss();
                }

                @Override
                public void onDiscoveredAlreadyPairedButton(BleDevice device) {
                    Log.i(FlicFragment.TAG, "onDiscoveredAlreadyPairedButton");
                }

                @Override
                public void onDiscovered(String deviceName) {
                    Log.i(FlicFragment.TAG, "onDiscovered");
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Botón encontrado", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        if (type.equals("TYPE_ITAG")) {
        }

        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the Flic path registers a Radio listener in this dialog, so only that type stops
        // the scan here.
        if (type.equals("TYPE_FLIC")) {
            Radio.get().stopScan();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener == null) {
            dismiss();
        }
    }

    /**
     * The one-argument form receives the record from Save, from Finish or from a successful Flic
     * completion.
     */
    public interface PairingBack {
        void onBack();

        void onBack(ButtonsCollection.Buttons button);
    }

    /**
     * Holds the Flic device being named. It is set by buttonFlicDetected or onComplete, and read
     * by Save and Finish only for Flic.
     */
    private BleDevice myButton;


}
