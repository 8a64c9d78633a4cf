package com.fenvelin.concierge.media.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Records one voice note from the microphone into a temporary file in the app cache. The owner
 * stops it, or the length limit asks it to; the listener then gets the file's path and the name
 * to save it under.
 */
public class AudioRecorder {

    private static final int MAX_DURATION_MS = 60000;

    private final RecordingListener listener;
    private final String name;
    private final String path;
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private boolean maxDurationReached;

    public AudioRecorder(Context context, RecordingListener listener) {
        this.listener = listener;
        this.name = "AUDIO_" + System.currentTimeMillis() + ".m4a";
        this.path = new File(context.getCacheDir(), name).getAbsolutePath();
    }

    public void prepare() throws IOException {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(path);
        recorder.setMaxDuration(MAX_DURATION_MS);
        recorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                maxDurationReached = true;
                listener.onMaxDurationReached(path, name);
            }
        });
        recorder.setOnErrorListener((mr, what, extra) -> listener.onRecordingError());
        recorder.prepare();
    }

    public void start() {
        recorder.start();
    }

    public void stop() {
        stopTimer();
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio was captured, so there is no file to hand over.
            listener.onRecordingError();
            return;
        }
        listener.onRecordingStopped(path, name);
    }

    public void release() {
        recorder.release();
    }

    public boolean hasReachedMaxDuration() {
        return maxDurationReached;
    }

    /**
     * Shows the time recorded so far (mm:ss) in timerView, counted from startTime
     * (SystemClock.elapsedRealtime), once a second until stopTimer.
     */
    public void startTimer(AudioRecorder recorder, long startTime, TextView timerView) {
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        timerView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        timerHandler.postDelayed(() -> startTimer(recorder, startTime, timerView), 1000);
    }

    public void stopTimer() {
        timerHandler.removeCallbacksAndMessages(null);
    }

    public interface RecordingListener {
        void onMaxDurationReached(String path, String name);

        void onRecordingStopped(String path, String name);

        void onRecordingError();
    }
}
