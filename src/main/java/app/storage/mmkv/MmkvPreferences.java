/*
 * Key-value store that moves data from a SharedPreferences file into an MMKV file of the same
 * name. The constructor opens both, runs initStamp, and then either starts a background migration
 * or treats MMKV as current at once. Reads use the old file until the migrated flag turns true and
 * use MMKV afterward. A read-write lock keeps reads, writes and the migration task from
 * overlapping.
 */
package app.storage.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import app.kit.base.crypto.ComponentInitializer;
import app.device.executor.TaskExecutor;

import com.tuya.smart.mmkv.MMKV;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MmkvPreferences {
    public MMKV mmkv;
    public String name;
    /**
     * Chooses which file reads use; it is set by the constructor or by the migration task, and
     * reads check it only while holding the read lock.
     */
    public boolean migrated;

    public ReentrantReadWriteLock lock;
    public SharedPreferences prefs;


    public MmkvPreferences(Context context, String fileName) {
        this(context, fileName, true);
    }

    public MmkvPreferences(Context context, String fileName, boolean isMigrated) {

        try {
            MMKV.a(context);
            name = fileName;
            mmkv = MMKV.a(name, 2, ComponentInitializer.cryptKey(name));
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);

            lock = new ReentrantReadWriteLock();
            // initStamp runs first because it can clear the MMKV file, which also drops the
            // migrated marker that startMigration reads next.
            initStamp();
            if (isMigrated) {
                startMigration();
            } else {
                migrated = true;
            }
        } catch (Exception e) {
        }

    }

    /**
     * A shared MMKV store records which file names have been stamped. If the name is recorded but
     * this file lacks its stamp key, the file was emptied or replaced, so the record is dropped
     * and the file cleared; the next construction then finds no record and writes both marks
     * again.
     */
    private void initStamp() {
        MMKV stampMmkv = MMKV.a("MMMANAGER_TUYA_KV_1", 2);
        if (stampMmkv.getBoolean(name, false)) {
            if (!mmkv.getBoolean("STAMP_DEFAULT_KEY_1", false)) {
                stampMmkv.remove(name);
                mmkv.clear();
            }
        } else {
            mmkv.putBoolean("STAMP_DEFAULT_KEY_1", true);
            stampMmkv.putBoolean(name, true);
        }

    }

    public long getLong(String key, long defaultValue) {
        readLock().lock();
        try {
            // Until migration finishes, the old file still holds the data. The read lock stops the
            // migration task from flipping the flag or clearing the old file during this read, and
            // any exception yields defaultValue.
            if (migrated) {
                return mmkv.getLong(key, defaultValue);
            } else {
                // 使用迁移前文件
                return prefs.getLong(key, defaultValue);
            }
        } catch (Exception e) {
            return defaultValue;
        } finally {
            readLock().unlock();
        }
    }

    public String getString(String key, String defaultValue) {
        readLock().lock();
        try {
            if (migrated) {
                return mmkv.getString(key, defaultValue);
            } else {
                return prefs.getString(key, defaultValue);
            }
        } catch (Exception e) {
            return defaultValue;
        } finally {
            readLock().unlock();
        }
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        readLock().lock();
        try {
            if (migrated) {
                return mmkv.getStringSet(key, defaultValue);
            } else {
                return prefs.getStringSet(key, defaultValue);
            }
        } catch (Exception e) {
            return defaultValue;
        } finally {
            readLock().unlock();
        }
    }


    /**
     * 读锁
     */
    public ReentrantReadWriteLock.ReadLock readLock() {
        return lock.readLock();
    }

    /**
     * Writes always go to MMKV. Before migration the key is also dropped from the old file, so the
     * copy cannot restore it.
     */
    public void removeKey(String key) {
        writeLock().lock();
        try {
            mmkv.remove(key);
            if (!migrated) {
                prefs.edit().remove(key).apply();
            }
        } catch (Exception ignored) {
        } finally {
            writeLock().unlock();
        }
    }

    /**
     * 写锁
     */
    public ReentrantReadWriteLock.WriteLock writeLock() {
        return lock.writeLock();
    }

    /**
     * Puts go only to MMKV, even before migration. copyLegacyPrefs skips keys MMKV already holds,
     * so this value survives the copy, but reads keep returning the old file's value until
     * migration ends.
     */
    public void putLong(String key, long value) {
        writeLock().lock();
        try {
            mmkv.putLong(key, value);
        } catch (Exception ignored) {
        } finally {
            writeLock().unlock();
        }
    }

    public void putString(String key, String value) {
        writeLock().lock();
        try {
            mmkv.putString(key, value);
        } catch (Exception e) {
        } finally {
            writeLock().unlock();
        }
    }

    public void putStringSet(String key, Set<String> value) {
        writeLock().lock();
        try {
            mmkv.putStringSet(key, value);
        } catch (Exception e) {
        } finally {
            writeLock().unlock();
        }
    }

    /**
     * Copies each entry with a non-null key and value into MMKV, picking the put method by runtime
     * type and skipping keys MMKV already holds. Returns the old file's total entry count with
     * skipped entries included: 5 entries with 2 already present still returns 5, and a null or
     * empty map returns 0.
     */
    public int copyLegacyPrefs() {
        Map<String, ?> allPrefs = prefs.getAll();
        if (allPrefs == null || allPrefs.size() <= 0) {
            return 0;
        }
        for (Map.Entry<String, ?> entry : allPrefs.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (key == null || value == null) {
                // 遇到key或value为空的情况直接跳过
                continue;
            }

            if (mmkv.contains(key)) {
                // 已经有记录，直接跳过不覆盖
                continue;
            }

            if (value instanceof Boolean) {
                mmkv.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                mmkv.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                mmkv.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                mmkv.putFloat(key, (Float) value);
            } else if (value instanceof Double) {
                mmkv.a(key, ((Double) value).doubleValue());
            } else if (value instanceof String) {
                mmkv.putString(key, (String) value);
            } else if (value instanceof Set<?>) {
                // SharedPreferences stores only string sets, so this unchecked cast matches what
                // getAll returns.
                mmkv.putStringSet(key, (Set<String>) value);
            } else if (value instanceof byte[]) {
                mmkv.a(key, (byte[]) value);
            }
        }
        return allPrefs.size();
    }


    public void startMigration() {
        // The marker lives in MMKV, so once a migration has finished, later constructions skip the
        // copy.
        migrated = mmkv.getBoolean("migrated", false);
        if (!migrated) {
            // 未迁移数据
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The write lock is held across the copy, the clear and the flag change, so
                    // readers see either the old file or the finished MMKV data.
                    writeLock().lock();
                    copyLegacyPrefs();
                    // 原缓存为SharePreference 清除原来目录下的缓存内容
                    prefs.edit().clear().apply();

                    migrated = true;
                    mmkv.putBoolean("migrated", migrated);

                    writeLock().unlock();
                }
            });
        }

    }
}
