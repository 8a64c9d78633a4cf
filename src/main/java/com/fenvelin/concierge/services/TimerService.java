/*
 * Runs a two-minute countdown as a started Android Service. onCreate records the start time, sets
 * the static running flag and stores "timer not finished" in SessionManager. It then schedules a
 * single TimerTask for 120000 ms that marks the timer finished and stops the service. onDestroy
 * and stopService also clear running and mark the timer finished. The static getRemainingTimeText
 * reads the shared static start time, so it can format the countdown without a service instance.
 */
package com.fenvelin.concierge.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.fenvelin.concierge.di.AssistanceApplication;
import com.fenvelin.serviciosmunicipales.R;

import app.core.data.local.session.SessionManager;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class TimerService extends Service {

    // constant
    public static final String TAG = TimerService.class.getSimpleName();

    /**
     * Static so that getRemainingTimeText can read it; onCreate resets it, so it means "start of
     * the latest countdown", not class-load time.
     */
    private static long startTimeMillis = System.currentTimeMillis();

    public static boolean running = false;
    private Timer timer = null;

    private SessionManager sessionManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "STARTED");
        startTimeMillis = System.currentTimeMillis();
        running = true;

        // The session is created once per service instance and reused by the timer task and
        // onDestroy.
        if (sessionManager == null) {
            sessionManager = new SessionManager((AssistanceApplication) getApplication());
        }
        sessionManager.setTimerFinished(false);

        // Each service instance schedules at most one task; the task cancels the Timer and calls
        // stopSelf, which then leads to onDestroy.
        if (timer == null) {
            timer = new Timer();

            // TimerTask to run your desired action after 120 seconds
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    sessionManager.setTimerFinished(true);
                    timer.cancel();
                    stopSelf();
                }

            }, 120000L);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "FINISHED");
        if (timer != null) {
            timer.cancel();
        }
        running = false;
        sessionManager.setTimerFinished(true);
    }

    @Override
    public boolean stopService(Intent name) {
        running = false;
        sessionManager.setTimerFinished(true);
        return super.stopService(name);
    }

    public static String getRemainingTimeText(Context context) {
        // Remaining time is 120000 ms minus the time elapsed since onCreate; for example, 45000 ms
        // elapsed gives 75000 ms.
        long duration = 120000L - (System.currentTimeMillis() - startTimeMillis);

        // Whole minutes minus whole hours leaves the minutes part; for 75000 ms that is 1 - 0 = 1,
        // and the seconds part is 75 - 60 = 15.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));
        // The label is the minutes string while at least one full minute remains, otherwise the
        // seconds string; 75000 ms gives "01:15" with the minutes label.
        String stringRes = context.getString(minutes > 0 ? R.string.all_minutes : R.string.all_seconds);

        return String.format(Locale.getDefault(), "%02d:%02d %s", minutes, seconds, stringRes);
    }

}
