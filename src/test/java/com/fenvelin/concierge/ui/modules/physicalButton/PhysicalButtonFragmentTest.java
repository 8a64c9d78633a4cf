/*
 * Tests the screen of a physical alarm button tied to the user's phone. setUp registers and logs
 * in a user with a set location, then opens the button screen. The test first sees the owner's
 * data masked, then enters a wrong serial and gets the refusal message. It then enters the right
 * serial and sees the data unmasked, the latest events and the full event list. Every step waits
 * with idleUntil, because each screen fills in only after its backend reply.
 */
package com.fenvelin.concierge.ui.modules.physicalButton;

import static com.fenvelin.concierge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.serviciosmunicipales.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The neighbourhood alarm button registered to the user's phone. */
@RunWith(RobolectricTestRunner.class)
public class PhysicalButtonFragmentTest {

    /**
     * Set in setUp from the log-in; every lookup in the test reads views through this activity.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.registeredUser("ana@example.com", "Secreta1", "4421234567");
        AppTestSupport.setLocation(20.59, -100.39);
        // The permission is granted before log-in so that the screen can read the location set
        // just above.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = AppTestSupport.logIn("ana@example.com", "Secreta1");
        // The button icon exists only once the home screen is shown, and clicking earlier would
        // fail on a null view.
        idleUntil(() -> main.findViewById(R.id.iv_button) != null, 10000);
        main.findViewById(R.id.iv_button).performClick();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    /**
     * The cast fails with a NullPointerException when the view is absent, which is why the waits
     * below check for null before calling this.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth first and is true as soon as a TextView shown on screen holds
     * exactly this text, so a message can be found without knowing its view id.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void registeringTheSerialUnmasksTheButtonAndShowsItsHistory() {
        // Only the last four digits of the phone "4421234567" stay visible, giving "******4567".
        idleUntil(() -> main.findViewById(R.id.tv_phone_mak) != null && text(R.id.tv_phone_mak).equals("******4567"), 10000);
        assertEquals("L**** P**** G****", text(R.id.tv_owner_name));
        assertEquals("Av. Universidad... ", text(R.id.tv_address_mask));

        main.findViewById(R.id.btn_continue).performClick();
        // Continue leads to the serial step, which reuses the btn_continue id for its own button.
        idleUntil(() -> main.findViewById(R.id.et_key) != null, 5000);
        ((EditText) main.findViewById(R.id.et_key)).setText("ALV-9999");
        main.findViewById(R.id.btn_continue).performClick();
        // A wrong serial leaves the key field in place, so the right one can be typed into the
        // same field.
        idleUntil(() -> shows(main.getWindow().getDecorView(), "Validación incorrecta"), 10000);

        ((EditText) main.findViewById(R.id.et_key)).setText("ALV-0001");
        main.findViewById(R.id.btn_continue).performClick();
        // Success shows as the key field leaving the screen and the owner name appearing in full.
        idleUntil(() -> main.findViewById(R.id.et_key) == null && main.findViewById(R.id.tv_owner_name) != null
                && text(R.id.tv_owner_name).equals("Laura Pérez Gómez"), 10000);
        assertEquals("Av. Universidad 120 Centro Querétaro Querétaro", text(R.id.tv_address));
        // The short list of latest events becomes visible with one row; "show complete" then opens
        // the full list, also with one row.
        idleUntil(() -> main.findViewById(R.id.ly_lasts).isShown()
                && ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.rv_latest)).getChildCount() == 1, 10000);
        main.findViewById(R.id.tv_show_complete).performClick();
        idleUntil(() -> main.findViewById(R.id.rv_events) != null
                && ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.rv_events)).getChildCount() == 1, 5000);
    }
}
