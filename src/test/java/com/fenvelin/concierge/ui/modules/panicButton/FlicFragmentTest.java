package com.fenvelin.concierge.ui.modules.panicButton;

import static com.fenvelin.concierge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.utils.buttonbltht.Flic2Service;
import com.fenvelin.concierge.utils.buttonbltht.PanicService;
import com.fenvelin.serviciosmunicipales.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ble.BleDevice;
import app.ble.Radio;

/** J16: the personal Bluetooth panic button. */
@RunWith(RobolectricTestRunner.class)
public class FlicFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.registeredUser("ana@example.com", "Secreta1", "5512345678");
        AppTestSupport.setLocation(20.59, -100.39);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main = AppTestSupport.logIn("ana@example.com", "Secreta1");
        idleUntil(() -> main.findViewById(R.id.iv_button) != null, 10000);
        main.findViewById(R.id.iv_button).performClick();
        idleUntil(() -> main.findViewById(R.id.tv_add_btn) != null, 10000);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    private View inDialog(int id) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void aPairedFlicHoldRaisesTheAlarm() {
        main.findViewById(R.id.tv_add_btn).performClick();
        inDialog(R.id.rl_flic).performClick();
        inDialog(R.id.btn_start).performClick();
        inDialog(R.id.etName);
        Radio.buttonAppears("80:E4:DA:70:00:01", "BG00-A00001", "F2", 90);
        idleUntil(() -> AppTestSupport.backend.buttons.size() == 1, 10000);
        assertEquals("TYPE_FLIC", AppTestSupport.backend.buttons.get(0).get("hwType").getAsString());
        inDialog(R.id.btn_save).performClick();
        assertEquals("Ingresa un nombre para el botón", String.valueOf(((TextView) inDialog(R.id.etName)).getError()));
        ((TextView) inDialog(R.id.etName)).setText("Mi llavero");
        inDialog(R.id.btn_save).performClick();
        idleUntil(() -> "Mi llavero".equals(AppTestSupport.backend.buttons.get(0).get("name").getAsString()), 10000);

        Intent flic = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) if (i.getComponent().getClassName().equals(Flic2Service.class.getName())) flic = i;
        Robolectric.buildService(Flic2Service.class, flic).create().startCommand(0, 1);
        BleDevice device = Radio.get().getDevices().get(0);
        device.press(false, false, true);
        idleUntil(() -> {
            Intent i = shadowOf(app).getNextStartedService();
            return i != null && i.getComponent().getClassName().equals(PanicService.class.getName());
        }, 5000);

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.findViewById(R.id.rl_alarm).performClick();
        inDialog(R.id.tv_accept).performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(PanicService.class.getName(), stop.getComponent().getClassName());
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", stop.getAction());
    }
}
