/*
 * Robolectric tests that send the app its boot and package-replaced broadcasts and check which
 * service it then starts for the button type kept in PrefsWD. Each call to afterBroadcast first
 * stores a button of the given type, or deletes all buttons when the type is null. It then forgets
 * earlier service starts, sends the broadcast to the app's own package and runs the main looper.
 * Last, it returns the first service started since, or null if none was. Each assertion therefore
 * sees only the start caused by its own broadcast.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.fenvelin.concierge.api.models.responses.ButtonsCollection;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.BluetoothLEService;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.PrefsWD;
import com.fenvelin.concierge.utils.buttonbltht.Flic2Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After boot or an update, the service for the stored button type is started again. */
@RunWith(RobolectricTestRunner.class)
public class RestartReceiversTest {

    /**
     * The same application object backs PrefsWD and the shadow that records started services, so
     * the stored button and the recorded start belong to one process.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent afterBroadcast(String hwType, String action) {
        if (hwType == null) {
            new PrefsWD(app).deleteButtons();
        } else {
            ButtonsCollection.Buttons button = new ButtonsCollection.Buttons();
            button.setHwType(hwType);
            new PrefsWD(app).saveButton(button);
        }
        // Without clearing, a service started by an earlier call in the same test would be
        // returned here as if this broadcast had started it.
        shadowOf(app).clearStartedServices();
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
        // Broadcasts are delivered on the main looper, so until it is idled the receiver has not
        // run and no start is recorded.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void bootRestartsTheServiceOfTheStoredButtonType() {
        String boot = Intent.ACTION_BOOT_COMPLETED;
        Intent flic = afterBroadcast("TYPE_FLIC", boot);
        assertEquals(Flic2Service.class.getName(), flic.getComponent().getClassName());
        assertEquals("ACTION_START_FOREGROUND_SERVICE", flic.getAction());
        // A stored beacon also starts a service on boot, but a different one from the update case
        // below.
        assertEquals(BluetoothLEService.class.getName(), afterBroadcast("TYPE_ITAG", boot).getComponent().getClassName());
        assertEquals(BeaconService.class.getName(), afterBroadcast("TYPE_BEACON", boot).getComponent().getClassName());
        // With no stored button, boot starts nothing at all, and the helper returns null.
        assertNull(afterBroadcast(null, boot));
    }

    @Test
    public void updateStartsTheKeyringServiceForAStoredButtonElseFlic() {
        String update = Intent.ACTION_MY_PACKAGE_REPLACED;
        assertEquals(BluetoothLEService.class.getName(), afterBroadcast("TYPE_BEACON", update).getComponent().getClassName());
        // On update, a stored beacon leads to BluetoothLEService rather than BeaconService, and an
        // empty store still starts Flic2Service.
        assertEquals(Flic2Service.class.getName(), afterBroadcast(null, update).getComponent().getClassName());
    }
}
