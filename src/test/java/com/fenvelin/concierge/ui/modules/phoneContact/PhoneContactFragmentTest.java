/*
 * Logs a user in against the test backend, opens the phone directory from the home screen's call
 * icon and waits for its three rows. It then taps the second row and checks that the dialer intent
 * it starts carries that row's number. setUp and tearDown start and stop the backend around each
 * test.
 */
package com.fenvelin.concierge.ui.modules.phoneContact;

import static com.fenvelin.concierge.AppTestSupport.idleUntil;
import static com.fenvelin.concierge.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.ui.modules.home.HomeFragment;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.serviciosmunicipales.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Emergency directory: the remote config's phones, a tap opens the dialer. */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startWithUser();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    @Test
    public void listsTheConfiguredPhonesAndDialsTheOneTapped() {
        MainActivity main = (MainActivity) AppTestSupport.logIn("ana@example.com", "Secreta1");
        shown(main, HomeFragment.class).getView().findViewById(R.id.iv_call).performClick();
        RecyclerView list = shown(main, PhoneContactFragment.class).getView().findViewById(R.id.rv_phones);
        // The rows arrive from the backend asynchronously, so the checks below need the list to
        // hold all three bound rows first; the wait gives up after 5000 ms.
        idleUntil(() -> list.getChildCount() == 3, 5000);

        // Index 1 is the second row, and its tag and the number "tel:089" checked below belong to
        // the same entry.
        assertEquals("Denuncia anónima", ((TextView) list.getChildAt(1).findViewById(R.id.tv_phone_tag)).getText().toString());
        list.getChildAt(1).performClick();

        // ACTION_DIAL opens the dialer with the number filled in, so no call permission is needed
        // for this intent.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:089", dial.getDataString());
    }
}
