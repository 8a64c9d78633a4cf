package lib.tuya.helper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import lib.smart.sdk.device.manager.TuyaDeviceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the smart-device SDK's helper (Tuya SDK, not served): a plain in-memory device
 * cloud. Accounts (e-mail and password), their homes and the verification codes live in memory;
 * the codes it would e-mail are written to the log (tag TuyaCloud). Callbacks come on the main
 * thread. No tracker can be found by a scan here, so a scan ends with an error after 60 s.
 */
public class TuyaUtils {
    public interface TuyaLoginCallback {
        void onStart();

        void onError(String code, String message);

        void onSuccess(Object user);
    }

    public interface TuyaRegisterCallback {
        void onStart();

        void onError(String code, String message);

        void onSuccess(Object user);
    }

    public interface TuyaChangePassCallback {
        void onError(String message);

        void onSuccess(Boolean sent);
    }

    public interface TuyaChangePassResultCallback {
        void onError(String code, String message);

        void onSuccess(Object user);
    }

    public interface TuyaHomeCallback {
        void onError(String code, String message);

        void onSuccess(long homeId);
    }

    public interface TuyaScanCallback {
        void onMissingPermissions();

        void onError(String reason);
    }

    private static final String TAG = "TuyaCloud";
    private static final long SCAN_TIMEOUT_MS = 60000;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, Long> homes = new HashMap<>();
    private static final Map<String, String> resetCodes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static String user;

    /** The in-memory cloud needs no setup. */
    public static void init(Application application) {
    }

    /** The signed-in account's e-mail, or null. */
    public static synchronized String getUser() {
        return user;
    }

    public static void login(String email, String password, TuyaLoginCallback callback) {
        callback.onStart();
        synchronized (TuyaUtils.class) {
            if (isEmpty(email) || isEmpty(password)) {
                main.post(() -> callback.onError("SCHEMA VALIDATE FAILED", "E-mail and password are required"));
            } else if (!passwords.containsKey(email)) {
                main.post(() -> callback.onError("USER_NOT_EXISTS", "The account does not exist"));
            } else if (!passwords.get(email).equals(password)) {
                main.post(() -> callback.onError("USER_PASSWD_WRONG", "Incorrect account or password"));
            } else {
                user = email;
                main.post(() -> callback.onSuccess(email));
            }
        }
    }

    /** The stand-in e-mails no registration code, so the code typed is not checked. */
    public static void register(String email, String password, String code, TuyaRegisterCallback callback) {
        callback.onStart();
        synchronized (TuyaUtils.class) {
            if (isEmpty(email) || isEmpty(password)) {
                main.post(() -> callback.onError("SCHEMA VALIDATE FAILED", "E-mail and password are required"));
            } else if (passwords.containsKey(email)) {
                main.post(() -> callback.onError("USER_EXISTS", "The account already exists"));
            } else {
                passwords.put(email, password);
                main.post(() -> callback.onSuccess(email));
            }
        }
    }

    /** "E-mails" a code for a new password (written to the log). */
    public static void requestPasswordChange(String email, TuyaChangePassCallback callback) {
        synchronized (TuyaUtils.class) {
            if (!passwords.containsKey(email)) {
                main.post(() -> callback.onError("The account does not exist"));
                return;
            }
            String code = String.format("%06d", random.nextInt(1000000));
            resetCodes.put(email, code);
            Log.i(TAG, "password code for " + email + ": " + code);
            main.post(() -> callback.onSuccess(true));
        }
    }

    /** Sets newPassword when code is the one requestPasswordChange sent. */
    public static void changePassword(String email, String newPassword, String code, TuyaChangePassResultCallback callback) {
        synchronized (TuyaUtils.class) {
            if (isEmpty(newPassword)) {
                main.post(() -> callback.onError("SCHEMA VALIDATE FAILED", "The new password is required"));
            } else if (code == null || !code.equals(resetCodes.get(email))) {
                main.post(() -> callback.onError("CODE_INVALID", "Invalid verification code"));
            } else {
                resetCodes.remove(email);
                passwords.put(email, newPassword);
                main.post(() -> callback.onSuccess(email));
            }
        }
    }

    /** The signed-in account's home, created on first use. */
    public static void loadHome(TuyaHomeCallback callback) {
        synchronized (TuyaUtils.class) {
            if (user == null) {
                main.post(() -> callback.onError("USER_SESSION_LOSS", "Not signed in"));
                return;
            }
            if (!homes.containsKey(user)) homes.put(user, (long) homes.size() + 1);
            long homeId = homes.get(user);
            main.post(() -> callback.onSuccess(homeId));
        }
    }

    public static void startScan(Activity activity, TuyaScanCallback callback) {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                main.post(callback::onMissingPermissions);
                return;
            }
        }
        main.postDelayed(() -> callback.onError("No se encontraron dispositivos"), SCAN_TIMEOUT_MS);
    }

    public static boolean isDeviceOnline(String devId) {
        return TuyaDeviceManager.getInstance().isOnline(devId);
    }

    /** A device's data points as a JSON object text ("{}" when they cannot be read). */
    public static String parseDps(String dps) {
        try {
            return new JSONObject(dps).toString();
        } catch (JSONException | NullPointerException e) {
            return "{}";
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
