/*
 * Robolectric tests of the login screen, run against the fake backend with one registered user. A
 * successful login must open the main activity, save the session and corporations in the app's
 * preferences file, and later send the profile language to the backend. Client-side validation
 * must stop a bad email and an empty password before any request is sent. Server-side refusals
 * must show a message for a wrong password, and a dialog for a disabled account that survives
 * recreation.
 */
package com.fenvelin.concierge.ui.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.ui.dialogs.UserDisabledDialog;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.serviciosmunicipales.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The app's own preferences file, read here to check the session flag and the saved
     * corporations.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("asistencia_al_ciudadano_v1", Context.MODE_PRIVATE);
        AppTestSupport.startBackend();
        // The user exists before every test, so each test varies only what is typed or the user's
        // state in the backend.
        AppTestSupport.registeredUser("ana@example.com", "secreto1", "4421234567");
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    @Test
    public void logInSavesTheSessionAndCorporationsAndSyncsTheProfile() {
        Activity main = AppTestSupport.logIn("ana@example.com", "secreto1");

        assertEquals(MainActivity.class, main.getClass());
        assertTrue(prefs.getBoolean("loggedIn", false));
        assertTrue(prefs.getString("corporations", "").contains("idCorporacion"));
        JsonObject user = AppTestSupport.backend.user("ana@example.com");
        // The language is written to the backend user after login, so it is polled rather than
        // read at once.
        AppTestSupport.idleUntil(() -> user.has("idioma"), 10000);
        assertEquals("es_mx", user.get("idioma").getAsString());
    }

    @Test
    public void badEmailAndEmptyPasswordAreRefusedOnTheScreen() {
        // The email has no domain suffix and the password is empty, so both fields should show
        // their errors together.
        Activity login = typeAndLogIn("ana@example", "");

        assertEquals(login.getString(R.string.login_enter_valid_email), ((TextInputLayout) login.findViewById(R.id.ti_email)).getError().toString());
        assertEquals(login.getString(R.string.login_enter_valid_password), ((TextInputLayout) login.findViewById(R.id.ti_password)).getError().toString());
        assertFalse(startedMain(login));
    }

    @Test
    public void wrongCredentialsAndADisabledUserGetTheirMessages() {
        Activity login = typeAndLogIn("ana@example.com", "otra1234");
        // The server's refusal text is looked for anywhere in the window.
        AppTestSupport.idleUntil(() -> AppTestSupport.shows(login.getWindow().getDecorView(), "Usuario o contraseña incorrectos"), 20000);

        // Deactivating the user in the backend makes the next attempt with the right password come
        // back as disabled.
        AppTestSupport.backend.user("ana@example.com").addProperty("activo", false);
        ((EditText) login.findViewById(R.id.etPassword)).setText("secreto1");
        login.findViewById(R.id.btnLogin).performClick();
        AppTestSupport.idleUntil(() -> disabledDialog(login) != null, 20000);
        assertTrue(AppTestSupport.shows(disabledDialog(login).getDialog().getWindow().getDecorView(), "4422121212"));
        // a rotation shows it again, with the number
        Activity rotated = AppTestSupport.recreate(login);
        AppTestSupport.idleUntil(() -> disabledDialog(rotated) != null, 5000);
        assertTrue(AppTestSupport.shows(disabledDialog(rotated).getDialog().getWindow().getDecorView(), "4422121212"));
        // startedMain drains every intent the login activity started, so a main activity started
        // at any point would be caught.
        assertFalse(startedMain(login));
        assertFalse(prefs.getBoolean("loggedIn", false));
    }

    private static Activity typeAndLogIn(String email, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity login = AppTestSupport.passSplash();
        ((EditText) login.findViewById(R.id.etUsername)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        AppTestSupport.idleUntil(() -> true, 1000);
        return login;
    }

    private static boolean startedMain(Activity login) {
        // Takes started intents from the queue one at a time and returns true at the first whose
        // component is the main activity.
        for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) return true;
        return false;
    }

    /**
     * The disabled-user dialog is found among the child fragments of the activity's fragments, not
     * at the top level. Requiring it to be resumed skips one that is not yet shown or already
     * dismissed, and the null result lets callers poll.
     */
    private static DialogFragment disabledDialog(Activity login) {
        for (Fragment f : ((FragmentActivity) login).getSupportFragmentManager().getFragments())
            for (Fragment child : f.getChildFragmentManager().getFragments())
                if (child instanceof UserDisabledDialog && child.isResumed()) return (DialogFragment) child;
        return null;
    }
}
