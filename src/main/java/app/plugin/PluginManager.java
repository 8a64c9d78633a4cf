/*
 * Finds and starts plugin instances keyed by class name. A fixed set of default plugins is created
 * reflectively when the class loads, and any implementation that cannot be created is skipped.
 * Further plugins are found on one background thread, which scans the APK's component entries and
 * loads implementations through PluginLoader. getService returns defaults directly; for other keys
 * it triggers discovery while uninitialized and blocks on a shared lock until the init callback
 * notifies it. After a successful pass that found plugins, startPlugins hands the Application to
 * every discovered and default plugin.
 */
package app.plugin;

import android.app.Application;
import android.os.SystemClock;

import app.device.info.Logger;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PluginManager {
    private static final String TAG = "PluginManager";

    /**
     * volatile so that a flag set on the executor thread is seen by getService callers on other
     * threads.
     */
    public static volatile boolean sInitialized;

    /**
     * Plugins found by scanning, keyed by the scanned component name, which is also loaded as a
     * class.
     */
    public static final Map<String, Plugin> managers = new ConcurrentHashMap<>();

    /**
     * Plugins created at class load, keyed by interface name. An interface has no entry here when
     * its implementation could not be created.
     */
    public static final Map<String, Plugin> defaultPlugins = new ConcurrentHashMap();

    /**
     * A single worker thread runs the discovery passes one after another in submission order, so
     * two passes never scan at the same time.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    static {
        for (Map.Entry s : new HashMap<String,String>(){{
            put("com.tuya.smart.interior.api.ITuyaUserPlugin","com.tuya.sdk.user.TuyaUserPlugin");
            put("com.tuya.smart.interior.api.ITuyaDevicePlugin","com.tuya.sdk.device.TuyaDevicePlugin");
            put("com.tuya.smart.interior.api.ITuyaGroupPlugin","com.tuya.sdk.device.TuyaGroupPlugin");
            put("com.tuya.smart.interior.api.ITuyaMqttPlugin","com.tuya.sdk.mqtt.TuyaMqttPlugin");
            put("com.tuya.smart.interior.api.ITuyaHomePlugin","com.tuya.sdk.home.TuyaHomePlugin");
            put("com.tuya.smart.interior.api.ITuyaDeviceActivatorPlugin","com.tuya.sdk.config.TuyaActivatorPlugin");
            put("com.tuya.smart.interior.api.ITuyaHardwarePlugin","com.tuya.sdk.hardware.TuyaHardwareBusinessPlugin");
            put("com.tuya.smart.interior.api.ITuyaPersonalCenterPlugin","com.tuya.sdk.personal.TuyaPersonalPlugin");
        }}.entrySet()){
           // Entries whose implementation yields null are left out, so lookups for that interface
           // fall through to the discovered plugins in getService.
           Plugin plugin =  createPlugin((String) s.getValue());
           if(plugin!=null){
               defaultPlugins.put((String) s.getKey(),plugin);
           }
        }
    }

    /**
     * Needs a no-argument constructor, which may be private because it is made accessible. Any
     * failure, including a class that is not a Plugin, is logged and yields null.
     */
    public static Plugin createPlugin(String className){
        try {
            Class<?> serviceClass = Class.forName(className);
            Constructor mConstructor = serviceClass.getDeclaredConstructor();
            mConstructor.setAccessible(true);
            Plugin plugin = (Plugin) mConstructor.newInstance();
            Logger.info(TAG, "create service instance: " + plugin);
            return plugin;
        }catch (Throwable t){
            Logger.error(TAG, "create core service instance failed: ", t);
        }
        return null;
    }


    /**
     * Monitor shared by waitForInit and notifyWaiters; both need to hold it.
     */
    public static final Object lock = new Object();

    public static <T> T getService(Class<T> targetClass) {
        final String className = targetClass.getName();

        Map<String, Plugin> serviceMap = null;

        // Default plugins are returned without waiting for initialization.
        if (defaultPlugins.containsKey(className)) {
            serviceMap = defaultPlugins;
        } else {
            if (!sInitialized) {
                // The lock is held while init schedules its work and while the flag is rechecked.
                // The callback's notifyAll also needs this lock, so it cannot run until this
                // thread has entered wait, and the wake-up is not lost.
                synchronized (lock) {
                    init(AppHelper.getApplication(), new InitCallback() {
                        @Override
                        public void onInitResult(int i) {
                            Logger.info(TAG, "init result: " + i);
                            onInitFinished();
                        }
                    });
                    if (!sInitialized) {
                        // wait releases the lock until the init callback calls notifyAll. An
                        // interrupt also returns here.
                        waitForInit();
                    }
                    Logger.debug(TAG, "return service after init");
                }
            }
            serviceMap = managers;
        }
        // Returns null when no plugin is registered under the class name.
        return (T) serviceMap.get(className);
    }


    /**
     * Starts the plugins already collected, without scanning; it is called after a successful
     * discovery pass.
     */
    public static void init(Application context){
        startPlugins(context);
    }

    /**
     * Results arrive through the callback. ERROR comes at once for a null context, and INITIALIZED
     * comes when the flag is already set. Otherwise INIT_ERROR or SUCCESS comes later from the
     * worker thread.
     */
    public static void init(final Application context, final InitCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onInitResult(InitCallback.ERROR);
            }
            Logger.warn(TAG, "Context is null!");
            return;
        }
        if (sInitialized) {
            if (callback != null) {
                callback.onInitResult(InitCallback.INITIALIZED);
            }
            Logger.info(TAG, "Sdk already initialized");
            return;
        }
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {

                        long start = SystemClock.elapsedRealtime();
                        try {
                            // The flag is checked again on the worker because several init calls
                            // may be queued before the first one sets it.
                            if (isInitialized()) {
                                if (callback != null) {
                                    callback.onInitResult(InitCallback.INITIALIZED);
                                }
                                Logger.info(TAG, "Sdk already initialized");
                                return;
                            }
                            Logger.info(TAG, "plugin init start");

                            List<String> componentsName = AppHelper.scanComponents(context);
                            for (String sdkClassName : componentsName) {
                                Logger.debug(TAG, "sdkClassName: " + sdkClassName);
                                // Each scanned name must be a loadable class. Only results that
                                // are Plugin instances are registered under that name, and put
                                // overwrites, so when there are several the last one is kept.
                                Class<?> cls = Class.forName(sdkClassName);
                                List<?> implServices = PluginLoader.load(cls, context.getClassLoader());
                                for (Object target : implServices) {
                                    if (target instanceof Plugin) {
                                        Plugin sdk = (Plugin) target;
                                        getManagers().put(sdkClassName, sdk);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            // Any failure, such as a missing class, ends the pass with the flag
                            // still false, so a later call can retry. Plugins already put into
                            // managers stay there.
                            Logger.warn(TAG, e.toString());
                            if (callback != null) {
                                /**
                                 * 初始化异常
                                 */
                                callback.onInitResult(InitCallback.INIT_ERROR);
                            }
                            return;
                        }

                        // The flag is set before plugins start and before SUCCESS is reported, so
                        // a getService caller rechecking after init sees it set.
                        setInitialized(true);
                        // Plugins, defaults included, are started only when at least one plugin
                        // was discovered.
                        if (!getManagers().isEmpty()) {
                            Logger.debug(TAG, "MANAGER_MAP = " + PluginManager.getManagers());
                            PluginManager.init(context);
                        } else {
                            Logger.warn(TAG, "MANAGER_MAP is empty.");
                        }

                        Logger.info(TAG, "initialize success.");
                        Logger.info(TAG, "plugin init end : " + (SystemClock.elapsedRealtime() - start));
                        if (callback != null) {
                            callback.onInitResult(InitCallback.SUCCESS);
                        }
                    }
                });
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /**
     * Returns its argument unchanged.
     */
    public static boolean setInitialized(boolean initialized) {
        sInitialized = initialized;
        return initialized;
    }

    /**
     * Returns the live map itself, so changes made by callers affect lookups.
     */
    public static Map getManagers() {
        return managers;
    }

    public static void startPlugins(Application context) {
        // Discovered plugins start before defaults. The null check covers a key removed between
        // iterating keySet and calling get.
        for (String sdkClassName : managers.keySet()) {
            Plugin plugin = managers.get(sdkClassName);
            if (plugin != null) {
                try {
                    // Each plugin's failure is caught and logged so that the remaining plugins
                    // still start.
                    plugin.init(context);
                } catch (Throwable e) {
                    Logger.info(TAG,plugin + " init ", e);
                }
            }
        }

        for (String sdkClassName : defaultPlugins.keySet()) {
            Plugin plugin = defaultPlugins.get(sdkClassName);
            if (plugin != null) {
                try {
                    plugin.init(context);
                } catch (Throwable e) {
                    Logger.info(TAG,plugin + " init ", e);
                }
            }
        }
    }

    /**
     * Called from the callback that getService passes to init.
     */
    public static void onInitFinished() {
        notifyWaiters();
    }

    public static void notifyWaiters() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * The caller must hold lock, or Object.wait throws IllegalMonitorStateException.
     */
    public static void waitForInit() {
        try {
            lock.wait();
        } catch (InterruptedException ignore) {

        }
    }
}
