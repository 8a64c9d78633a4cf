/*
 * Runs the app from the splash to the screen it routes to, for a person to watch rather than to
 * check: nothing is asserted, and the output is the START lines on standard output plus two PNG
 * files. start() holds the backend for the whole run and stops it in a finally block, while
 * print() dumps the shown activity's visible texts and draws its window into a bitmap.
 */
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

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity;
import com.fenvelin.serviciosmunicipales.R;

/**
 * The start command (README): starts the backend stand-in, launches the manifest's launcher activity under
 * Robolectric, lets the main looper run until the screen settles, on a first run taps a language flag as a
 * user would, follows the activity it routes to, prints each activity shown and its visible texts, saves
 * screenshots (target/start-SplashActivity.png, target/start.png) and stops the stand-in. Not part of the
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startBackend();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Either outcome ends the wait: the splash has started another activity, or its
            // language-choice layout is visible.
            AppTestSupport.idleUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null
                    || splash.findViewById(R.id.ly_select_lng).isShown(), 20000);
            print(splash, "target/start-SplashActivity.png");
            // No started activity here means the wait ended on the language choice.
            if (Shadows.shadowOf(splash).peekNextStartedActivity() == null) {
                System.out.println("START: first run: tapping the Mexican flag");
                splash.findViewById(R.id.iv_mx).performClick();
                AppTestSupport.idleUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 20000);
            }
            // peekNextStartedActivity leaves the intent in place, so next() can still take it and
            // launch that screen.
            System.out.println("START: SplashActivity routed to " + Shadows.shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
            Activity shown = AppTestSupport.next(splash);
            // Three seconds on the main looper's clock let the new screen's delayed work run
            // before its screenshot.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            print(shown, "target/start.png");
        } finally {
            AppTestSupport.stopBackend();
        }
    }

    private static void print(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("START: activity shown: " + activity.getClass().getName());
        texts(root);
        // 720 × 1280 px is the configured 360 × 640 dp at xhdpi, which has two pixels per dp.
        int w = 720, h = 1280;
        // Measuring with exact specs and then laying out gives the view tree that size before it
        // is drawn into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(png))) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: screenshot " + new File(png).getAbsolutePath());
    }

    private static void texts(View view) {
        // A hidden view returns before its children are visited, so nothing under it is printed;
        // empty texts are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("START:   \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
