/*
 * Static helpers over the Android context: the current locale's language, whether this is the main
 * process, and a range check on a latitude and longitude given as text.
 */
package app.device.info;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

public class AppContextHolder {

    public static String getLanguage(Context context) {
        // Gives the language code alone, such as "es" for a Spanish locale, without the country.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * True when the running process carries the package name, which is the main process's name.
     */
    public static boolean isMainProcess(Application application) {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // When the process list can't be read, or this pid isn't in it, the method answers true
        // and treats the process as the main one.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return application.getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    /**
     * Both values must be numbers, latitude within ±90 and longitude within ±180.
     */
    public static boolean isValidLocation(String lat, String lon) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return false;
        }
        try {
            // For example, "19.43" and "-99.13" pass, "91" fails the range, "abc" throws and gives
            // false, and "NaN" parses but fails both comparisons.
            return Math.abs(Double.parseDouble(lat)) <= 90 && Math.abs(Double.parseDouble(lon)) <= 180;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
