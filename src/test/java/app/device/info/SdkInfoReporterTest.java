/*
 * Runs the SDK info report in Robolectric against a local MockWebServer. Before the report, the
 * test installs a stub AppConfigService with log upload on and no app config. It also points the
 * server URL at the mock and sets the app key. It then checks that one form-encoded upload arrives
 * carrying the expected action, an eventTag field and the app key.
 */
package app.device.info;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.cache.model.AppConfig;
import app.config.AppConfigService;
import app.plugin.Plugin;
import app.plugin.PluginManager;
import app.quic.ApiConstants;
import app.sdk.SdkCore;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkInfoReporterTest {

    /** Log upload switched on, no app config yet. */
    public static class LogUploadOn extends Plugin implements AppConfigService {
        @Override
        public void init(Application application) {
        }

        /**
         * The holder returns a null AppConfig, which models the state before any config has been
         * fetched.
         */
        @Override
        public ConfigHolder getConfigHolder() {
            return new ConfigHolder() {
                @Override
                public AppConfig getConfig() {
                    return null;
                }
            };
        }

        @Override
        public LogConfig getConfig() {
            // Log upload is enabled here.
            return new LogConfig() {
                @Override
                public boolean isEnabled() {
                    return true;
                }
            };
        }
    }

    @Test
    public void sdkInfoEventIsUploaded() throws Exception {
        MockWebServer server = new MockWebServer();
        // The canned success reply answers the single upload the test expects.
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"exception\":\"true\"}"));
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.init(app);
        // The stub is registered under the interface's class name, and the manager is marked
        // initialized before reportSdkInfo runs. Any lookup of AppConfigService during the report
        // therefore gets LogUploadOn.
        PluginManager.managers.put(AppConfigService.class.getName(), new LogUploadOn());
        PluginManager.setInitialized(true);
        // Routes the upload to the local server instead of the real endpoint.
        ApiConstants.endpoints.serverUrl = server.url("/api.json").toString();
        ApiConstants.APP_KEY = "app-key-1";

        SdkInfoReporter.reportSdkInfo(app);

        // Waits up to 10 seconds and gets null if nothing was sent, so assertNotNull fails the
        // test.
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        // The body is URL-encoded form data, so it is decoded before the substring checks.
        String form = URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8");
        assertTrue(form.contains("a=m.hades.app.real.time.log"));
        assertTrue(form.contains("eventTag"));
        assertTrue(form.contains("app-key-1"));
        server.shutdown();
    }
}
