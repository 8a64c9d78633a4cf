/*
 * One Robolectric test logs in without extra permissions, opens help from the visible HomeFragment
 * and checks the phone list and the back arrow. The shown helper locates the visible fragment of
 * the given class, and idleUntil waits for the list's rows.
 */
package com.fenvelin.concierge.ui.modules.help;

import static com.fenvelin.concierge.AppTestSupport.idleUntil;
import static com.fenvelin.concierge.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

/** Help: the home's help button shows the phones to call for help; the back arrow returns home. */
@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startWithUser();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    @Test
    public void showsThePhonesToCallForHelp() {
        MainActivity main = (MainActivity) AppTestSupport.logIn("ana@example.com", "Secreta1");
        shown(main, HomeFragment.class).getView().findViewById(R.id.iv_help).performClick();
        HelpFragment help = shown(main, HelpFragment.class);
        RecyclerView list = help.getView().findViewById(R.id.rv_phones);
        // The phone list fills asynchronously, so the test waits until its three rows are laid
        // out.
        idleUntil(() -> list.getChildCount() == 3, 5000);

        assertEquals("Emergencias", ((TextView) list.getChildAt(0).findViewById(R.id.tv_phone_tag)).getText().toString());
        help.getView().findViewById(R.id.iv_back).performClick();
        // No current fragment means the home screen is back; the help fragment must also be gone
        // from the fragment manager under its tag.
        idleUntil(() -> main.getCurrentFragment() == null, 5000);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("HelpFragment"));
    }
}
