/*
 * Lazily creates a single MmkvPreferences for the file preferences_global_key with migration
 * enabled. Double-checked locking on a volatile field makes concurrent first calls build it only
 * once.
 */
package app.storage.holder;

import app.sdk.SdkCore;
import app.storage.mmkv.MmkvPreferences;

public class PreferenceHolder {
    private static volatile MmkvPreferences instance;

    public static MmkvPreferences getInstance() {
        if (instance == null) {
            synchronized (PreferenceHolder.class) {
                if (instance == null) {
                    instance = new MmkvPreferences(SdkCore.getApplication(), "preferences_global_key", true);
                }
            }
        }
        return instance;
    }
}
