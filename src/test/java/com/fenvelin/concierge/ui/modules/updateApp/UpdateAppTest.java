/*
 * Checks the version gate that the splash applies from the remote config: each test edits the
 * Backend's served config text before passSplash, then looks at the screen that follows. The edits
 * are exact text replacements, spacing included. If remote-config.json is formatted differently
 * they change nothing, and the test then runs on the unedited config.
 */
package com.fenvelin.concierge.ui.modules.updateApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.backend.Backend;
import com.fenvelin.concierge.ui.modules.login.LoginActivity;
import com.fenvelin.serviciosmunicipales.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    @Test
    public void anotherRequiredVersionForcesTheUpdateScreen() {
        Backend b = AppTestSupport.backend;
        // Turns the check on and requires "2.0 " with a trailing space. That is expected to differ
        // from the installed version, open UpdateApp and show V. 2.0.
        b.config = b.config.replace("\"validarVersionAndroid\": false", "\"validarVersionAndroid\": true")
                .replace("\"versionActualAndroid\": \"1.0\"", "\"versionActualAndroid\": \"2.0 \"");

        Activity splashed = AppTestSupport.passSplash();
        assertEquals(UpdateApp.class, splashed.getClass());
        AppTestSupport.idleUntil(() -> AppTestSupport.shows(splashed.getWindow().getDecorView(), "V. 2.0"), 5000);
        // a rotation keeps the screen
        Activity shown = AppTestSupport.recreate(splashed);
        AppTestSupport.idleUntil(() -> AppTestSupport.shows(shown.getWindow().getDecorView(), "V. 2.0"), 5000);

        shown.findViewById(R.id.btn_update).performClick();
        Intent open = shadowOf(shown).getNextStartedActivity();
        // The update button is expected to open the store page: an ACTION_VIEW whose data ends
        // with details?id= and the app's package.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().endsWith("details?id=com.fenvelin.serviciosmunicipales"));
    }

    @Test
    public void theInstalledVersionPassesTheCheck() {
        Backend b = AppTestSupport.backend;
        b.config = b.config.replace("\"validarVersionAndroid\": false", "\"validarVersionAndroid\": true")
                .replace("\"versionActualAndroid\": \"1.0\"", "\"versionActualAndroid\": \" 1.0 \"");

        assertEquals(LoginActivity.class, AppTestSupport.passSplash().getClass());
    }

    @Test
    public void aConfigWithoutAnAndroidVersionStillRoutesToLogIn() {
        Backend b = AppTestSupport.backend;
        // Removes the key together with its trailing comma so the JSON stays valid.
        // validarVersionAndroid keeps the file's false here.
        b.config = b.config.replace("\"versionActualAndroid\": \"1.0\",", "");

        assertEquals(LoginActivity.class, AppTestSupport.passSplash().getClass());
    }

    @Test
    public void aThemeWithoutColoursStillShowsTheLogIn() {
        Backend b = AppTestSupport.backend;
        b.config = b.config.replace("\"primaryColor\": \"#1E4D8C\",", "").replace("\"secondaryColor\": \"#F39200\",", "");

        Activity login = AppTestSupport.passSplash();
        AppTestSupport.idleUntil(() -> login.findViewById(R.id.etUsername) != null && login.findViewById(R.id.etUsername).isShown(), 5000);
    }
}
