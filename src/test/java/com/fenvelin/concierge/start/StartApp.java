package com.fenvelin.concierge.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): launches the manifest's launcher activity under Robolectric, lets the main
 * looper run until the screen settles, follows the activity it routes to, prints the activity shown and
 * its visible texts, and saves a screenshot to target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final String LAUNCHER = "com.fenvelin.concierge.ui.modules.splash.SplashActivity";

    @Test
    public void start() throws Exception {
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(LAUNCHER).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("START: the launcher " + LAUNCHER + " is not in the build yet");
            return;
        }
        Activity shown = Robolectric.buildActivity(launcher).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        android.content.Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println("START: " + shown.getClass().getSimpleName() + " routed to " + next.getComponent().getClassName());
            print(shown, "target/start-" + shown.getClass().getSimpleName() + ".png");
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
        print(shown, "target/start.png");
    }

    private static void print(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("START: activity shown: " + activity.getClass().getName());
        texts(root);
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(png))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: screenshot " + new File(png).getAbsolutePath());
    }

    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("START:   \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
