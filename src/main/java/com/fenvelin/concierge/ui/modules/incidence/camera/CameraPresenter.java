/*
 * Owns the camera and MediaRecorder for the video screen and reports back through CameraView.
 * startPreview opens the default camera in portrait orientation, adds a CameraPreview to the given
 * container and starts the preview. Recording needs prepareOutputFile first. startRecording then
 * passes the unlocked camera and the preview surface to a new recorder, and startTimer polls the
 * view every 40 ms while the recorder field is non-null. The fragment reads camera, mediaRecorder
 * and outputFile directly when it stops and releases.
 */
package com.fenvelin.concierge.ui.modules.incidence.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import common.image.app.display.preview.CameraPreview;

import com.fenvelin.concierge.ui.modules.incidence.incidence.EmergencyFragment;

import java.io.File;

import app.network.crypto.TimeProvider;

public class CameraPresenter {

    public static final String TAG = "c";
    private CameraView view;
    /**
     * Set by startRecording; while it is non-null the timer keeps reposting itself.
     */
    public MediaRecorder mediaRecorder;

    public Camera camera;
    private CameraPreview cameraPreview;
    /**
     * Path of the next recording, set by prepareOutputFile.
     */
    public File outputFile;

    private int timerIntervalMs = 40; // 40 ms
    /**
     * Created with the presenter, so it posts to the looper of the creating thread, which here is
     * the fragment's onCreate thread.
     */
    public Handler handler = new Handler();

    /**
     * Each run updates the view and reschedules itself after timerIntervalMs while a recorder
     * exists; stopTimer removes pending runs.
     */
    public Runnable timerRunnable = new Runnable() {
        public void run() {
            view.updateTimerText();
            if (mediaRecorder != null) handler.postDelayed(this, timerIntervalMs);
        }
    };

    private Context context;

    public CameraPresenter(CameraView view, Context context) {
        this.view = view;
        this.context = context;
    }

    private boolean hasCameraHardware() {
        boolean result = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        Log.d(TAG, "checkCameraHardware: " + result);
        return result;
    }

    private boolean isSdCardMounted(){
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Returns null when there is no camera feature or Camera.open throws. If a parameter step
     * throws after opening, the opened camera is still returned.
     */
    public synchronized Camera openCamera() {
        Camera c = null;
        if (hasCameraHardware()) {
            try {
                c = Camera.open(); // attempt to get a Camera instance
                Camera.Parameters parameters = c.getParameters();
                // Continuous-picture focus, and a 90-degree display rotation for portrait.
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                parameters.setJpegQuality(100);
                c.setParameters(parameters);
                c.setDisplayOrientation(90);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return c; // returns null if camera is unavailable
    }

    public void startPreview(SurfaceView surfaceView, FrameLayout frameLayout) {
        // Create an instance of Camera
        Log.d(TAG, "oPrepareCamera");
        camera = openCamera();

        if (camera != null) {
            cameraPreview = new CameraPreview(context, surfaceView);
            cameraPreview.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.addView(cameraPreview);
            cameraPreview.setKeepScreenOn(true);
            camera.startPreview();
            cameraPreview.setCamera(camera);
            bindPreview(cameraPreview, camera);
        } else {
            // With no camera, the fragment leaves the screen.
            view.closeScreen();
        }
    }

    public void bindPreview(CameraPreview preview, Camera camera) {
        this.cameraPreview = preview;
        this.camera = camera;
    }

    /**
     * Returns null if external storage is not mounted or the directory cannot be created. The name
     * is "vid_" plus TimeProvider's current time plus ".mp4", appended directly to VIDEO_DIR, so
     * that path must end with a separator.
     */
    public File prepareOutputFile() {
        File tmpFile;
        if(isSdCardMounted()){
            tmpFile = new File(EmergencyFragment.VIDEO_DIR);
        }else return null;
        if (!tmpFile.exists()) {
            if (!tmpFile.mkdirs()) return null;
        }

        String vidName;
        vidName = "vid_";
        vidName = vidName + TimeProvider.getInstance().now() + ".mp4";

        tmpFile = new File(EmergencyFragment.VIDEO_DIR + vidName);
        return outputFile = tmpFile;
    }

    /**
     * Cancels pending timer runs; it is called from the fragment's release.
     */
    public void stopTimer() {
        handler.removeCallbacks(timerRunnable);
    }

    public void startTimer() {
        handler.post(timerRunnable);
    }

    /**
     * Applies the MediaRecorder steps in the required order: camera, sources, profile, limits,
     * output, preview surface, then prepare and start. Any failure makes the view release the
     * recorder and delete the file, and the method returns false.
     */
    public boolean startRecording() {
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOrientationHint(90);
            // Step 1: Unlock and set camera to MediaRecorder
            camera.unlock();
            mediaRecorder.setCamera(camera);
            // Step 2: Set sources
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

            // Step 3: Set a CamcorderProfile
            mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));

            // Step 4: Set custom props
            mediaRecorder.setMaxDuration(20000);
            // Recording also stops on its own at 20,000 ms or at 5 × 1024 × 1024 = 5,242,880
            // bytes, which matches the twenty-second limit in the fragment's timer.
            mediaRecorder.setMaxFileSize(5L * 1024 * 1024);
            // outputFile must already be set by prepareOutputFile; if it is null, this throws and
            // the catch handles it.
            mediaRecorder.setOutputFile(outputFile.getPath());
            // Step 5: Set the preview output
            mediaRecorder.setPreviewDisplay(cameraPreview.holder.getSurface());

            // Step 6: Prepare configured MediaRecorder
            mediaRecorder.prepare();
            mediaRecorder.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            view.releaseMediaRecorder(true);
            return false;
        }
    }
}
