/*
 * Drives SplashActivity under Robolectric against the Backend that setUp starts and tearDown
 * stops. Each test checks which screen follows the splash and what the splash leaves in the app's
 * shared preferences. The cases are a first run, a logged-in user whose stored verified flag is
 * true or false, a backend that is down before and after a config was cached, and a language flag
 * whose choice must carry through log-in, home and profile.
 */
package com.fenvelin.concierge.ui.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.concierge.ui.modules.login.LoginActivity;
import com.fenvelin.serviciosmunicipales.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The assertions read language, remoteConfig and verified from this file, so the app must
     * store them under exactly these keys for the checks to mean anything.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("asistencia_al_ciudadano_v1", Context.MODE_PRIVATE);
        AppTestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        // This also runs after the test that ends with the backend already stopped, so stopBackend
        // has to tolerate being called a second time.
        AppTestSupport.stopBackend();
    }

    @Test
    public void firstRunPicksLanguageCachesConfigAndRoutesToLogIn() {
        Activity shown = AppTestSupport.passSplash();

        assertEquals(LoginActivity.class, shown.getClass());
        // A first run with no stored language is expected to settle on es_mx and to cache the
        // served config. Backend.start writes url() over ${server}, so finding url() in the cached
        // text ties it to this server.
        assertEquals("es_mx", prefs.getString("language", null));
        assertTrue(prefs.getString("remoteConfig", "").contains(AppTestSupport.backend.url()));
    }

    @Test
    public void loggedInGoesToMainUnlessTheAccountStillNeedsVerification() throws Exception {
        AppTestSupport.registeredUser("ana@example.com", "secreto1", "4421234567");
        AppTestSupport.logIn("ana@example.com", "secreto1");

        assertEquals(MainActivity.class, AppTestSupport.passSplash().getClass());

        // commit() writes synchronously, so the next splash already reads verified=false. It is
        // then expected to open LoginActivity with ACTION_VERIF_ACC set, not MainActivity.
        prefs.edit().putBoolean("verified", false).commit();
        Activity shown = AppTestSupport.passSplash();
        assertEquals(LoginActivity.class, shown.getClass());
        assertTrue(shown.getIntent().getBooleanExtra("ACTION_VERIF_ACC", false));
    }

    @Test
    public void withoutBackendTheCachedConfigIsUsedElseTheErrorShows() throws Exception {
        AppTestSupport.stopBackend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With nothing cached and no server, only the error toast can end this wait. No activity
        // may start, and remoteConfig stays unset.
        AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 20000);
        assertEquals("Ocurrió un error al obtener el perfil de estado", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(prefs.getString("remoteConfig", null));

        AppTestSupport.startBackend();
        // One pass with the server up caches the config. With the server stopped again, the next
        // splash must reach LoginActivity from that cache alone.
        AppTestSupport.passSplash();
        AppTestSupport.stopBackend();
        assertEquals(LoginActivity.class, AppTestSupport.passSplash().getClass());
    }

    @Test
    public void theUsFlagTurnsLogInAndHomeToEnglishAndMexicoInTheProfileTurnsHomeBack() throws Exception {
        AppTestSupport.registeredUser("ana@example.com", "secreto1", "4421234567");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.idleUntil(() -> splash.findViewById(R.id.ly_select_lng).isShown(), 20000);
        assertTrue(AppTestSupport.texts(splash).containsAll(List.of("Mexico", "United States")));
        splash.findViewById(R.id.iv_usa).performClick();
        AppTestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 20000);
        assertTrue(AppTestSupport.texts(AppTestSupport.next(splash)).containsAll(List.of("Log in", "Create account")));

        Activity main = AppTestSupport.logIn("ana@example.com", "secreto1");
        AppTestSupport.waitFor(main, () -> AppTestSupport.texts(main).containsAll(List.of("Emergencies", "Contacts")));
        main.findViewById(R.id.iv_profile).performClick();
        AppTestSupport.waitFor(main, () -> AppTestSupport.texts(main).contains("Language"));
        // Choosing Mexico first relabels the profile itself (Language becomes Idioma); after going
        // back, the home is expected in Spanish again.
        main.findViewById(R.id.ly_mx).performClick();
        AppTestSupport.waitFor(main, () -> AppTestSupport.texts(main).contains("Idioma"));
        main.findViewById(R.id.iv_back).performClick();
        AppTestSupport.waitFor(main, () -> AppTestSupport.texts(main).containsAll(List.of("Emergencias", "Contactos")));
    }
}
