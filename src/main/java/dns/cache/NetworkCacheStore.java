/*
 * Lazily opens one MMKV store named "network_cache_store" and routes string reads and writes to
 * it. The first call needs ApiConstants.getContext() to return a context.
 */
package dns.cache;

import app.quic.ApiConstants;
import app.storage.mmkv.MmkvPreferences;

/**
 * The network layer's cache, kept in its own MMKV store.
 */
public class NetworkCacheStore {
    /**
     * volatile makes a fully built store visible to other threads without taking the lock.
     */
    private static volatile MmkvPreferences store;

    private static MmkvPreferences store() {
        // The outer check skips the lock once the store exists. The inner check stops two threads
        // that both saw null from each opening a store.
        if (store == null) {
            synchronized (NetworkCacheStore.class) {
                if (store == null) {
                    store = new MmkvPreferences(ApiConstants.getContext(), "network_cache_store", false);
                }
            }
        }
        return store;
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        // The default comes back when the key has never been written.
        return store().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        store().putString(key, value);
    }
}
