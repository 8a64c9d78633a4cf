/*
 * Turns a permission callback into granted, denied and never-ask-again totals in one pass, and the
 * boolean queries compare those totals.
 */
package com.fenvelin.concierge.data.models;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * The outcome of a permission request, read from the raw callback: which permissions were
 * granted, denied, or denied with "never ask again" (denied and no rationale to show any more).
 */
public class PermissionResult {

    private final int requestCode;
    private int granted;
    private int denied;
    private int neverShowAgain;

    private PermissionResult(int requestCode) {
        this.requestCode = requestCode;
    }

    public static PermissionResult getResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionResult result = new PermissionResult(requestCode);
        // Stops at the shorter array; an empty grantResults, as after an interrupted request,
        // leaves every count at 0, so isAllGranted and isAllDenied are both false.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                result.granted++;
            } else {
                result.denied++;
                // Checked only for denied permissions and only with an activity; with a null
                // activity, never-ask-again is never counted.
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    result.neverShowAgain++;
                }
            }
        }
        return result;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isAllGranted() {
        return granted > 0 && denied == 0;
    }

    public boolean isAllDenied() {
        return denied > 0 && granted == 0;
    }

    public boolean hasSomeDenied() {
        return denied > 0;
    }

    public boolean hasSomeNeverShowAgain() {
        return neverShowAgain > 0;
    }

    public boolean isAllNeverShowAgain() {
        // Only denied permissions can count here, so this holds only when nothing was granted and
        // every denial had no rationale; for 2 such denials it is 2 == 0 + 2.
        return neverShowAgain > 0 && neverShowAgain == granted + denied;
    }
}
