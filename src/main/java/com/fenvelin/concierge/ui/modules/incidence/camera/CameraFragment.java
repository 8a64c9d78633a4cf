/*
 * Records a short video clip and hands the updated attachment list back to whoever opened the
 * screen. The attachment list arrives in the arguments. CameraPresenter opens the camera and shows
 * a preview on each resume, and the capture and stop buttons swap as recording starts and ends.
 * While recording, the presenter's timer calls updateTimerText, which ends the recording once the
 * clock passes twenty seconds. Afterwards the options layout lets the user discard the file or
 * accept it as a video MediaFile. Going back returns the list through onActivityResult to the
 * target fragment or to ChatActivity.
 */
package com.fenvelin.concierge.ui.modules.incidence.camera;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.AbstractBaseFragment;
import com.fenvelin.concierge.ui.modules.chat.mainChat.ChatActivity;
import com.fenvelin.serviciosmunicipales.R;

import java.io.File;
import java.util.ArrayList;

public class CameraFragment extends AbstractBaseFragment implements CameraView {

    public static final String TAG = CameraFragment.class.getSimpleName();

    /**
     * This field and the view fields below are assigned by CameraFragment_ViewBinding; the
     * presenter adds its preview view into this container.
     */
    FrameLayout frameLayout;

    SurfaceView surfaceView;

    TextView timerTv;

    View layoutCapture;

    View layoutOptions;

    ImageView stopCaptureIv;

    ImageView captureIv;


    /**
     * Created in onCreate; its camera, mediaRecorder and outputFile fields are read directly by
     * this fragment.
     */
    private CameraPresenter presenter;

    /**
     * Copy of the presenter's recorder, refreshed and cleared only inside releaseMediaRecorder.
     */
    private MediaRecorder mediaRecorder;

    /**
     * Elapsed-realtime value taken when recording starts; updateTimerText subtracts it from the
     * current clock.
     */
    private long recordStartTime = 0;
    private File outputFile;
    /**
     * Replaced by the list from the arguments when there is one; accepted videos are appended and
     * the whole list is returned on back.
     */
    private ArrayList<MediaFile> attachments = new ArrayList<>();

    /**
     * The "ATTACHMENTS" key must match the one read in onCreate and the one put in the result
     * intent in onBackPressed.
     */
    public static CameraFragment newInstance(ArrayList<MediaFile> attachments) {
        CameraFragment fragment = new CameraFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("ATTACHMENTS", attachments);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null)
            attachments = getArguments().getParcelableArrayList("ATTACHMENTS");
        // The presenter gets this fragment as its CameraView, so its callbacks arrive in
        // closeScreen, updateTimerText and releaseMediaRecorder.
        this.presenter = new CameraPresenter(this, getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarVisibility(false);

        // The camera is opened again on every resume; if none can be opened the presenter calls
        // closeScreen.
        presenter.startPreview(surfaceView, frameLayout);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_camera;
    }

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void closeScreen() {
        try {
            // If the fragment is no longer attached, the resulting exception is only logged.
            getActivity().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startCapture(){
        try {

            // The path must be set before startRecording, which hands it to the recorder.
            outputFile = presenter.prepareOutputFile();
            // Null means external storage is not mounted or the video directory could not be
            // created, so the screen is left.
            if(outputFile == null){
                errorSnackBar(R.string.incidence_external_storage_problem);
                getActivity().onBackPressed();
                return;
            }

            // Only a successful start records the start time, swaps the buttons and begins timer
            // polling.
            if (presenter.startRecording()) {
                recordStartTime = SystemClock.elapsedRealtime();

                captureIv.setVisibility(View.GONE);
                stopCaptureIv.setVisibility(View.VISIBLE);
                presenter.startTimer();

            } else {
                releaseMediaRecorder(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the button states and defers the save; finishVideoSave repeats these changes
     * because the timer also calls it.
     */
    public void stopCapture(){
        try {
            captureIv.setVisibility(View.VISIBLE);
            stopCaptureIv.setVisibility(View.GONE);
            finishVideoSave();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to a new Handler so the view changes run on a later pass of the looper. It shows the
     * accept/cancel options and stops the recorder while keeping the file; if any step throws, it
     * releases the recorder and deletes the file.
     */
    private synchronized void finishVideoSave(){
        new Handler().post(() -> {
            try {
                stopCaptureIv.setVisibility(View.GONE);
                captureIv.setVisibility(View.VISIBLE);
                layoutCapture.setVisibility(View.GONE);
                layoutOptions.setVisibility(View.VISIBLE);

                Log.d(TAG, "onVideoSave");

                // outputFile stays null only when prepareOutputFile never succeeded.
                if(presenter.outputFile != null)
                    releaseMediaRecorder(false);
            } catch (Exception e) {
                e.printStackTrace();
                releaseMediaRecorder(true);
            }
        });
    }

    /**
     * Stops and releases the presenter's recorder, takes the camera back, stops the timer, resets
     * the label to "VIDEO" and optionally deletes the recording; with no recorder it changes
     * nothing.
     */
    @Override
    public void releaseMediaRecorder(boolean deleteFile) {
        try {
            Log.d(TAG, "onReleaseMediaRecorder");
            mediaRecorder = presenter.mediaRecorder;
            if (mediaRecorder != null) {
                // finalize the video file before releasing the recorder
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    // stop() throws when no valid data was recorded, for example when recording is
                    // stopped right after it starts; logging the error lets release still run.
                    Log.e(TAG, "Recorder not stopped", e);
                }
                // clear recorder configuration
                mediaRecorder.release();
                mediaRecorder = null;
                // lock camera for later use i.e taking it back from MediaRecorder
                presenter.camera.lock();
                // Timer polling ends with the recorder.
                presenter.stopTimer();
                if (timerTv != null) timerTv.setText("VIDEO");
                if (deleteFile){
                    Log.d(TAG, "delete file");
                    // A failed delete is only logged.
                    if(!presenter.outputFile.delete()) Log.e(TAG, "File not removed");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click target for the capture and stop buttons; any other id is ignored.
     */
    public void onActionCapture(View view) {
        switch (view.getId()) {
            case R.id.iv_stop_capture:
                stopCapture();
                break;
            case R.id.iv_capture:
                startCapture();
                break;
        }
    }

    /**
     * Cancel returns to the capture layout and deletes the recording. Accept appends the file as a
     * video attachment with its length in bytes, then leaves the screen, and the back path returns
     * the list.
     */
    public void onActionOptions(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                layoutCapture.setVisibility(View.VISIBLE);
                layoutOptions.setVisibility(View.GONE);
                releaseMediaRecorder(true);
                break;
            case R.id.iv_accept:
                successSnackBar(R.string.addfiles_success);
                Log.d(TAG, "END PATH --> " + outputFile.getAbsolutePath());
                attachments.add(new MediaFile(outputFile.getAbsolutePath(), MediaFile.TYPE_VIDEO, outputFile.length()));
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
    }

    /**
     * Called every 40 ms by the presenter's timer while recording; the text shows seconds and
     * tenths.
     */
    @Override
    public void updateTimerText() {
        try {
            new Handler().post(() -> {
                String timerString = null;

                long mSeconds = 0;
                if (recordStartTime >= 0) {
                    mSeconds = SystemClock.elapsedRealtime() - recordStartTime;
                }

                // Example: 12,345 ms gives seconds 12 and decSeconds 3, shown as "12.3"; 20,150 ms
                // gives 20 and 1, so the text is left unchanged; 21,000 ms gives 21, which
                // finishes the save.
                long minutes = mSeconds / 60000;
                int seconds = (int) (mSeconds / 1000) % 60;
                int decSeconds = (int) (mSeconds / 100) % 10;

                // past the 20 second limit the recording is finished instead of updating the timer
                if(seconds > 20) {
                    finishVideoSave();
                    return;
                }
                else if(seconds == 20 && decSeconds>=1) return;

                // Single-digit seconds get a leading zero, so 5,300 ms shows as "05.3".
                timerString = (seconds > 9 ? String.valueOf(seconds) : ("0" + seconds)) + "." + decSeconds;

                if (timerString != null && timerTv != null) timerTv.setText(timerString);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A child back stack is popped first and false is returned. Otherwise the attachment list goes
     * out with RESULT_OK, to the target fragment with its request code, or else straight to the
     * host ChatActivity with request code 1, before deferring to the base class. Any exception,
     * including a host that is not a ChatActivity, makes it return false.
     */
    @Override
    public boolean onBackPressed() {
        try {
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                getChildFragmentManager().popBackStack();
                return false;
            }
            if(getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ATTACHMENTS", attachments));
            }
            else {
                ((ChatActivity) getActivity()).onActivityResult(1, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ATTACHMENTS", attachments));
            }
            return super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
