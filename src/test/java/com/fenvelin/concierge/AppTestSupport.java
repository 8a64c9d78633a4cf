package com.fenvelin.concierge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvelin.concierge.backend.Backend;
import com.fenvelin.concierge.ui.modules.incidence.camera.CameraFragment;
import com.fenvelin.concierge.ui.modules.incidence.camera.CameraPresenter;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity;
import com.fenvelin.serviciosmunicipales.R;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Shared steps of the app's tests: the backend stand-in, a user, the splash, logging in, the device location. */
public final class AppTestSupport {
    public static Backend backend;

    private AppTestSupport() {
    }

    /** Starts the backend stand-in, with Retrofit set up as on a device first (see retrofitAsOnADevice). */
    public static Backend startBackend() throws Exception {
        retrofitAsOnADevice();
        return backend = Backend.start();
    }

    /**
     * Retrofit delivers enqueue callbacks on the main thread when java.vm.name is "Dalvik", as on a
     * device; it reads the name once, when its Platform class loads. OkHttp reads it too, so it is
     * set only for that load.
     */
    private static void retrofitAsOnADevice() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public static void stopBackend() throws IOException {
        // runs what the test left queued, e.g. ButterKnife's static re-enable of clicks, which a
        // cleared looper would drop, leaving every click of the next test ignored
        shadowOf(Looper.getMainLooper()).idle();
        if (backend != null) backend.stop();
        backend = null;
    }

    /** Registers a user through the stand-in's API and marks it verified; returns the stored user. */
    public static JsonObject registeredUser(String email, String password, String phone) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        body.addProperty("telefonoMovil", phone);
        body.addProperty("nombre", "Ana");
        body.addProperty("paterno", "López");
        Request request = new Request.Builder().url(backend.url() + "rest/ciudadano/registrar")
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException(response.body().string());
        }
        JsonObject user = backend.user(email);
        user.addProperty("verificado", true);
        return user;
    }

    /** Starts the backend with ana@example.com (password Secreta1) registered, the device located, fine location and these permissions granted; returns the stored user. */
    public static JsonObject startWithUser(String... permissions) throws Exception {
        startBackend();
        JsonObject user = registeredUser("ana@example.com", "Secreta1", "4421234567");
        setLocation(20.59, -100.39);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        return user;
    }

    /** The messages that the stand-in's broker passes on under topic from now on. */
    public static List<String> brokerMessages(String topic) throws MqttException {
        List<String> published = new CopyOnWriteArrayList<>();
        MqttClient subscriber = new MqttClient("tcp://localhost:" + Backend.MQTT_PORT, "watcher", null);
        subscriber.connect();
        subscriber.subscribe(topic, (t, message) -> published.add(new String(message.getPayload())));
        return published;
    }

    /**
     * Loops the main looper (advancing its clock) until cond holds; fails once timeoutMs have passed both in real time
     * (for other threads, such as the network's) and on the main looper's clock (for the app's own delays), so that a
     * loaded machine does not cut the app's time short.
     */
    public static void idleUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs, appEnd = SystemClock.uptimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end && SystemClock.uptimeMillis() > appEnd) throw new AssertionError("condition not met in " + timeoutMs + " ms");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper run for a second, both of real time and on its own clock. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000, appEnd = SystemClock.uptimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > end && SystemClock.uptimeMillis() > appEnd, 2000);
    }

    /** Waits up to 10 s for done; on failure names the texts the activity shows. */
    public static void waitFor(Activity activity, BooleanSupplier done) {
        try {
            idleUntil(done, 10000);
        } catch (AssertionError e) {
            throw new AssertionError("not reached; texts shown " + texts(activity));
        }
    }

    /** The texts of the visible TextViews of the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Recreates the activity as a rotation does; returns the new instance. */
    public static Activity recreate(Activity activity) {
        org.robolectric.android.controller.ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        return (Activity) controller.recreate().get();
    }

    /** Launches the activity that from started last; null if none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        // the screen comes up before the backend's answers to what it asks, as across a network
        if (backend != null) backend.hold();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            if (backend != null) backend.release();
        }
    }

    /** Starts the splash, taps the Mexican flag when the first-run language choice shows, returns the screen it routes to. */
    public static Activity passSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(splash).peekNextStartedActivity()) != null
                || splash.findViewById(R.id.ly_select_lng).isShown(), 20000);
        if (started[0] == null) {
            splash.findViewById(R.id.iv_mx).performClick();
            idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 20000);
        }
        return next(splash);
    }

    /** From the splash to the log-in screen, types e-mail and password, taps log in; returns the MainActivity reached. */
    public static Activity logIn(String email, String password) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity login = passSplash();
        idleUntil(() -> login.findViewById(R.id.etUsername) != null, 5000);
        ((EditText) login.findViewById(R.id.etUsername)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        idleUntil(() -> {
            Intent started = shadowOf(login).peekNextStartedActivity();
            // a permission request (no component) may come first: pass it by
            if (started != null && started.getComponent() == null) shadowOf(login).getNextStartedActivity();
            return started != null && started.getComponent() != null;
        }, 20000);
        return next(login);
    }

    /** The fragment of this class the activity shows (tagged with its simple name), once its view exists. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        idleUntil(() -> (found[0] = activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName())) != null
                && found[0].getView() != null, 10000);
        return type.cast(found[0]);
    }

    /** Whether a shown TextView under view contains text. */
    public static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Sets the device location for the gps and network providers. */
    public static void setLocation(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** A device with a back camera, its low-quality camcorder profile and mounted storage, as the video screen needs. */
    public static void videoDevice() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(20, CamcorderProfile.QUALITY_LOW,
                MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 192000, 15, 176, 144, MediaRecorder.AudioEncoder.AAC, 12200, 8000, 1));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** In the video screen shown: starts a clip, whose bytes the camera writes at the recorder's output; past 20 s it stops by itself; accepts it. Returns the bytes. */
    public static byte[] recordVideo(FragmentActivity activity) throws IOException {
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        idleUntil(() -> activity.findViewById(R.id.iv_capture) != null && activity.findViewById(R.id.iv_capture).isShown(), 10000);
        activity.findViewById(R.id.iv_capture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment camera = activity.getSupportFragmentManager().getFragments().stream().filter(CameraFragment.class::isInstance).findFirst().get();
        MediaRecorder recorder = ((CameraPresenter) ReflectionHelpers.getField(camera, "presenter")).mediaRecorder;
        Files.write(Paths.get(shadowOf(recorder).getOutputPath()), clip);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        if (!activity.findViewById(R.id.layout_options).isShown()) throw new AssertionError("the clip did not stop at 20 s");
        activity.findViewById(R.id.iv_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return clip;
    }

    /** Holds button 700 ms: recording starts after 500 ms, the microphone writes a clip at the output of the owner's recorder (in field). Returns its bytes. */
    public static byte[] holdToRecord(View button, Object owner, String field) throws IOException {
        byte[] clip = {0, 0, 0, 28, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '};
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MediaRecorder recorder = ReflectionHelpers.getField(ReflectionHelpers.getField(owner, field), "recorder");
        Files.write(Paths.get(shadowOf(recorder).getOutputPath()), clip);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return clip;
    }
}
