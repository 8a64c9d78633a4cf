/*
 * Tests password recovery started from the log-in screen. setUp registers a user with the password
 * "clave123", passes the splash and opens the recovery form. The first test asks for a code by
 * phone and feeds the code back through the SMS consent path. It then sets a new password and logs
 * in with it. The second test walks through each refused input and ends by checking that the
 * stored password is unchanged. The type and click helpers idle the paused main looper around each
 * action, so that posted work has run before the next step reads the screen.
 */
package com.fenvelin.concierge.ui.modules.recovery;

import static com.fenvelin.concierge.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.serviciosmunicipales.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Recover the password from the log-in screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoverPasswordTest {

    /**
     * The log-in activity returned by passSplash; the recovery form lives in it, since all views
     * are looked up through it.
     */
    private Activity login;

    @Before
    public void setUp() throws Exception {
        startBackend();
        registeredUser("ana@example.com", "clave123", "4421234567");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        login = passSplash();
        click(R.id.tvRecovery);
    }

    @After
    public void tearDown() throws Exception {
        stopBackend();
    }

    @Test
    public void recoverByRetrievedSmsThenLogInWithTheNewPassword() {
        type(R.id.edPhoneNumber, "4421234567");
        click(R.id.btnRecovery);
        // The password form becomes visible only after the backend has accepted the phone and sent
        // a code.
        idleUntil(() -> view(R.id.ly_pass).isShown(), 10000);

        // The retrieved SMS goes through the consent screen back into the four code boxes.
        Intent consent = new Intent("consent");
        // The app's SMS receiver takes the consent intent from this broadcast and starts it for a
        // result, which is then read back as the next started activity.
        login.sendBroadcast(new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT", consent));
        idle();
        // Returning RESULT_OK with the message text acts as the user allowing the app to read the
        // SMS; the app takes the code out of it.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE",
                        "<#> Tu código de verificación es " + backend.lastCode()));
        // The code is spread one character per box, so the fourth box holds what is left after the
        // first three characters.
        assertEquals(backend.lastCode().substring(3), ((EditText) view(R.id.et_code4)).getText().toString());

        type(R.id.et_new_pass, "nueva456");
        type(R.id.et_new_pass_confirm, "nueva456");
        click(R.id.btn_reset_password);
        idleUntil(() -> login.findViewById(R.id.btnLogin) != null, 10000);
        // The backend's record now holds the new password, before any log-in is tried with it.
        assertEquals("nueva456", backend.user("ana@example.com").get("password").getAsString());

        type(R.id.etUsername, "ana@example.com");
        type(R.id.etPassword, "nueva456");
        click(R.id.btnLogin);
        // A successful log-in starts another activity, and that activity must be MainActivity.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneCodeBoxesAndNewPasswordAreChecked() {
        // With an empty phone, the refusal appears as the field's error and no request is made.
        click(R.id.btnRecovery);
        assertEquals(login.getString(R.string.login_enter_phone_number), error(R.id.edPhoneNumber));
        // Five digits are too few, and the error changes to the message asking for more digits.
        type(R.id.edPhoneNumber, "44212");
        click(R.id.btnRecovery);
        assertEquals(login.getString(R.string.login_phone_needs_more_digits), error(R.id.edPhoneNumber));
        type(R.id.edPhoneNumber, "4421234567");
        click(R.id.btnRecovery);
        idleUntil(() -> view(R.id.ly_pass).isShown(), 10000);

        type(R.id.et_code1, "1");
        type(R.id.et_code2, "2");
        type(R.id.et_code3, "3");
        // With the fourth box empty, reset is refused with a message shown on screen rather than
        // as a field error.
        click(R.id.btn_reset_password);
        assertTrue(shows(login.getWindow().getDecorView(), login.getString(R.string.verification_code_must_have_10_digits)));

        type(R.id.et_code4, "4");
        // "abcdef" fails the password rule whose text is login_register_pass_info, even though
        // both fields match.
        type(R.id.et_new_pass, "abcdef");
        type(R.id.et_new_pass_confirm, "abcdef");
        click(R.id.btn_reset_password);
        assertEquals(login.getString(R.string.login_register_pass_info), error(R.id.et_new_pass));

        type(R.id.et_new_pass, "nueva456");
        type(R.id.et_new_pass_confirm, "nueva457");
        click(R.id.btn_reset_password);
        assertTrue(shows(login.getWindow().getDecorView(), login.getString(R.string.register_not_match)));
        // None of the refused attempts reached the backend, so the password is still the one set
        // in setUp.
        assertEquals("clave123", backend.user("ana@example.com").get("password").getAsString());
    }

    /**
     * Failing with the resource name instead of a NullPointerException tells which view is
     * missing.
     */
    private View view(int id) {
        View v = login.findViewById(id);
        if (v == null) throw new AssertionError("no view " + login.getResources().getResourceEntryName(id));
        return v;
    }

    /**
     * String.valueOf turns a missing error into the text "null", so the assertions compare plain
     * strings.
     */
    private String error(int id) {
        return String.valueOf(((EditText) view(id)).getError());
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        idle();
    }

    /**
     * Idling before the click lets earlier input settle, and idling after it runs the work the
     * click posted.
     */
    private void click(int id) {
        idle();
        view(id).performClick();
        idle();
    }

    /**
     * Advances the paused main looper's clock by 900 ms and runs every task due in that window,
     * including delayed ones.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    }
}
