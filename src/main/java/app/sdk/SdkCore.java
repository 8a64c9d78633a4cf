/*
 * Holds process-wide SDK state in static fields and sets it up once: init stores the application,
 * starts plugin components, creates the shared EventDispatcher, turns logger debug mode off and
 * runs the component initializer. Calling setDebug before init also sets the debug flag the
 * dispatcher is built with; calling it afterwards only changes logging.
 */
package app.sdk;

import android.app.Application;

import app.device.info.Logger;
import app.event.EventDispatcher;
import app.plugin.InitCallback;
import app.plugin.PluginManager;
import app.kit.base.crypto.ComponentInitializer;
import app.device.executor.TaskExecutor;
import app.kit.base.bus.ExecutorManager;

public class SdkCore {
    private static boolean debugEnabled;
    private static Application application;
    private static volatile EventDispatcher apiClient;
    private static boolean initialized;

    public static Application getApplication() {
        return application;
    }

    public static void init(Application application) {
        // Later calls return at once and keep the first application, even if a different one is
        // passed.
        if (initialized) return;
        initialized = true;
        SdkCore.application = application;
        initComponents(application);
        createApiClient();
        Logger.setDebugMode(false);
        ComponentInitializer.initialize(application);
    }

    public static void setDebug(boolean debug) {
        debugEnabled = debug;
        Logger.setEnabled(debugEnabled);
    }

    public static EventDispatcher getApiClient() {
        // Null until init has run.
        return apiClient;
    }

    private static void initComponents(Application application) {
        PluginManager.init(application, new InitCallback() {
            @Override
            public void onInitResult(int i) {
                // The result code is only logged; nothing in init checks it.
                Logger.log("TuyaSdk", "components init result : " + i);
            }
        });
    }

    private static void createApiClient() {
        // An existing client is kept, so the executor manager is started only once through this
        // path.
        if (null != apiClient) return;
        ExecutorManager.start();
        apiClient = new EventDispatcher(debugEnabled, TaskExecutor.getInstance().getExecutor());
    }
}
