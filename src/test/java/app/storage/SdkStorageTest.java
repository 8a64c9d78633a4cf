/*
 * Checks two storage helpers under Robolectric: MmkvPreferences taking over a same-named
 * SharedPreferences file, and DeviceIds producing a stable id.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.device.info.DeviceIds;
import app.quic.ApiConstants;
import app.storage.mmkv.MmkvPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkStorageTest {

    @Test
    public void legacyPreferencesMoveIntoTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the legacy value exists before the store is created.
        app.getSharedPreferences("legacy_store", Context.MODE_PRIVATE).edit().putString("user", "ana").commit();

        MmkvPreferences store = new MmkvPreferences(app, "legacy_store");
        // Polls the migrated flag up to 100 times, 50 ms apart, so at most 5 s; the assertions run
        // either way.
        for (int i = 0; i < 100 && !store.migrated; i++) {
            Thread.sleep(50);
        }

        assertEquals("ana", store.getString("user", null));
        // After migration the legacy file must hold no entries.
        assertTrue(app.getSharedPreferences("legacy_store", Context.MODE_PRIVATE).getAll().isEmpty());
        store.putString("user", "luis");
        assertEquals("luis", store.getString("user", null));
    }

    @Test
    public void deviceIdIsBuiltOnceAndKept() {
        ApiConstants.appContext = RuntimeEnvironment.getApplication();

        String id = DeviceIds.getDeviceId(ApiConstants.appContext);

        // Expected form is 44 lowercase hex digits, and the second call must return the same
        // string.
        assertTrue(id.matches("[0-9a-f]{44}"));
        assertEquals(id, DeviceIds.getDeviceId(ApiConstants.appContext));
    }
}
