/*
 * Sets up the process-wide application object. On creation it stores itself in a static instance,
 * enables vector resources, sets the StrictMode VM policy, installs a default font through
 * ViewPump and starts OneSignal push. It also builds the dependency component lazily and passes
 * NetworkModule its base URLs. Those URLs come from a remote config JSON cached in shared
 * preferences when one exists, and from string resources otherwise. The component is built once,
 * so a newly saved config only reaches the network layer after rebuildAppComponent reads the URLs
 * again.
 */
package com.fenvelin.concierge.di;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.common.core.notification.handler.NotificationOpenedHandler;
import com.fenvelin.concierge.receivers.ConnectivityReceiver;

import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.di.component.ConciergeComponent;
import com.fenvelin.concierge.di.module.AppModule;
import com.fenvelin.concierge.di.module.NetworkModule;
import com.fenvelin.concierge.di.module.ServiceModule;
import com.fenvelin.serviciosmunicipales.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.lang.reflect.Method;

public class AssistanceApplication extends MultiDexApplication {

    /**
     * Set in onCreate, so getInstance returns null until then.
     */
    public static AssistanceApplication instance = null;
    /**
     * Built on the first getAppComponent call and replaced by rebuildAppComponent; callers still
     * holding the old component keep the old URLs.
     */
    public AppComponent appComponent;

    /**
     * Parses the cached config again on every call. A blank entry falls back to the base_url
     * resource, while a parsed config is used even if its server field is null.
     */
    private String getServerUrl() {

        String p = getSharedPreferences("asistencia_al_ciudadano_v1", Context.MODE_PRIVATE).getString("remoteConfig", "");

        RemoteConfigResponse remoteConfigResponse = null;

        if (p != null & !p.trim().equals("")) {
            remoteConfigResponse = new Gson().fromJson(p, RemoteConfigResponse.class);
        }
        return (remoteConfigResponse != null) ? remoteConfigResponse.getServer() : getBaseContext().getString(R.string.base_url);

    }

    private String getButtonsUrl() {

        String p = getSharedPreferences("asistencia_al_ciudadano_v1", Context.MODE_PRIVATE).getString("remoteConfig", "");

        RemoteConfigResponse remoteConfigResponse = null;

        if (p != null & !p.trim().equals(""))
            remoteConfigResponse = new Gson().fromJson(p, RemoteConfigResponse.class);

        return (remoteConfigResponse != null) ? remoteConfigResponse.getServerBotones() : getBaseContext().getString(R.string.base_url_buttons);

    }

    /**
     * Unlike the server and buttons lookups, this one also falls back to the resource when the
     * parsed config has no elastic section. For example, JSON without an elastic key yields
     * base_url_elasticDB.
     */
    private String getElasticUrl() {

        String p = getSharedPreferences("asistencia_al_ciudadano_v1", Context.MODE_PRIVATE).getString("remoteConfig", "");

        RemoteConfigResponse remoteConfigResponse = null;

        if (p != null & !p.trim().equals(""))
            remoteConfigResponse = new Gson().fromJson(p, RemoteConfigResponse.class);

        return (remoteConfigResponse != null && remoteConfigResponse.getElastic() != null) ?
                remoteConfigResponse.getElastic().getUrl() : getBaseContext().getString(R.string.base_url_elasticDB);

    }

    /**
     * Always read from resources; the cached remote config is not consulted for this URL or for
     * the remote config URL below.
     */
    private String getImageKitUrl() {
        return getBaseContext().getString(R.string.base_url_imagekit);
    }

    private String getRemoteConfigUrl() {
        return getBaseContext().getString(R.string.base_url_remote_config);
    }

    public static AssistanceApplication getInstance() {
        return instance;
    }


    public AppComponent getAppComponent() {
        // Builds the component on first use; later calls return the same component until
        // rebuildAppComponent replaces it.
        if (appComponent == null) {


            ConciergeComponent.Builder builder = ConciergeComponent.newBuilder();
            builder.setAppModule(new AppModule(this));
            // Constructing NetworkModule overwrites its static URL fields, so the most recent
            // build decides the base URLs used by every NetworkModule.
            builder.setNetworkModule(new NetworkModule(getServerUrl(), getRemoteConfigUrl(), getButtonsUrl(), getImageKitUrl(), getElasticUrl(), this));
            builder.setServiceModule(new ServiceModule());
            appComponent = builder.build();
        }
        return appComponent;
    }

    public void setConnectionListener(ConnectivityReceiver.ConnectionListener listener) {
        // Stored in a static field of ConnectivityReceiver, so only one listener is held at a
        // time; a second call replaces the first.
        ConnectivityReceiver.listener = listener;

    }

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, so classes in secondary dex files can
        // load before onCreate.
        MultiDex.install(this);
    }


    /**
     * Uses the same lookup as the server URL, returning the chat server from the cached config or
     * base_url_chat_websocket when nothing is cached.
     */
    public String getSocketUrl() {

        String p = getSharedPreferences("asistencia_al_ciudadano_v1", Context.MODE_PRIVATE).getString("remoteConfig", "");

        RemoteConfigResponse remoteConfigResponse = null;

        if (p != null & !p.trim().equals(""))
            remoteConfigResponse = new Gson().fromJson(p, RemoteConfigResponse.class);

        return (remoteConfigResponse != null) ? remoteConfigResponse.getChatServer() : getBaseContext().getString(R.string.base_url_chat_websocket);

    }


    /**
     * Builds a fresh component unconditionally and reads the cached config again, so calling it
     * after saving a new remoteConfig entry makes the new URLs take effect.
     */
    public AppComponent rebuildAppComponent() {

        ConciergeComponent.Builder builder = ConciergeComponent.newBuilder();
        builder.setAppModule(new AppModule(this));
        builder.setNetworkModule(new NetworkModule(getServerUrl(), getRemoteConfigUrl(), getButtonsUrl(), getImageKitUrl(), getElasticUrl(), this));
        builder.setServiceModule(new ServiceModule());
        appComponent = builder.build();
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // Allow file:// URIs to be handed to other apps
            try {
                // Called through reflection because the method is not exposed in the SDK; if the
                // lookup or the call throws, the VM policy is reset instead.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }

        }

        // Runs on every API level and after the block above, leaving a VM policy built with no
        // detections or penalties.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // init CalligraphyConfig
        final ViewPump.Builder builder = ViewPump.builder();
        // Roboto-Regular from assets becomes the default font for inflated text views, and the
        // fontPath attribute lets a single view name a different font.
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        ViewPump.init(builder.build());


        //ONESIGNAL INIT
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // Verbose OneSignal output goes to logcat, while on-screen alert logging stays off per the
        // log level set above.
        OneSignal.initWithContext(this);

        OneSignal.setNotificationOpenedHandler(new NotificationOpenedHandler(this));

        // App ID initialization


        OneSignal.setAppId(getResources().getString(R.string.ONESIGNAL_APP_ID));


    }
}
