/*
 * Logs a registered user in, opens the profile and confirms log-out in its dialog. The app ends
 * its process after log-out, so the test installs a SecurityManager whose checkExit throws, and
 * catches that exception to prove the exit was requested. After restoring the previous manager, it
 * checks that the session flag is gone, that push is disabled and that the splash was started.
 */
package com.fenvelin.concierge.ui.modules.register.editAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity;
import com.fenvelin.serviciosmunicipales.R;
import com.onesignal.OneSignal;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    @Test
    @SuppressWarnings("removal")
    public void logOutFromTheProfileClearsTheSessionAndGoesBackToTheSplash() throws Exception {
        AppTestSupport.registeredUser("ana@example.com", "secreto1", "4421234567");
        Activity main = AppTestSupport.logIn("ana@example.com", "secreto1");
        main.findViewById(R.id.iv_profile).performClick();
        // The log-out entry is present and shown only once the profile screen has been built.
        AppTestSupport.idleUntil(() -> main.findViewById(R.id.tv_logout) != null && main.findViewById(R.id.tv_logout).isShown(), 10000);
        main.findViewById(R.id.tv_logout).performClick();
        // Log-out first asks for confirmation, and the test waits for that dialog.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000);

        // The app ends its process after the log-out; here that exit is refused so the test can look on.
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so only checkExit refuses, and the SecurityException
        // carries the exit status. SecurityManager is marked for removal, hence the warning
        // suppressed on the test.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {
            }

            @Override public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // Becomes true only if the exit was attempted, either during the click or during the
        // posted work run by idle.
        boolean exited = false;
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException e) {
            exited = true;
        } finally {
            // Restored in finally, so a failure here cannot leave the exit block in place for
            // later tests.
            System.setSecurityManager(previous);
        }

        assertTrue(exited);
        // The session's preferences file, whose loggedIn key must have been removed.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("asistencia_al_ciudadano_v1", Context.MODE_PRIVATE);
        assertFalse(prefs.contains("loggedIn"));
        assertTrue(OneSignal.isPushDisabled());
        // The splash is recorded as started from the main activity before the exit was attempted.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
