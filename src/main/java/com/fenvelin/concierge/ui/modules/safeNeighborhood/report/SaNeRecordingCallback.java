/*
 * Handles recorder events for a safe-neighborhood report fragment. On an error it tears the
 * recorder down and shows an error message. On a stop it copies the recorded file into the shared
 * media directory, adds it to the fragment's attachment list and shows a success message. It works
 * directly on the fragment's recorder, popup and gallery list. The error and stop paths both
 * release the recorder and null the fragment's reference, so the fragment needs a new recorder for
 * the next recording.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.report;

import com.fenvelin.concierge.media.audio.AudioRecorder;

import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.ui.modules.incidence.incidence.EmergencyFragment;
import com.fenvelin.concierge.utils.FileUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.io.File;

class SaNeRecordingCallback implements AudioRecorder.RecordingListener {

    final SaNeReportFragment fragment;

    SaNeRecordingCallback(SaNeReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecordingError() {
        // Stop the timer and release before nulling, because later events reach the recorder only
        // through the fragment field.
        fragment.recorder.stopTimer();
        fragment.hidePopWindow(fragment.audioPopup);
        fragment.errorSnackBar(R.string.incidence_error_recording_audio);
        fragment.recorder.release();
        fragment.recorder = null;
    }

    @Override
    public void onMaxDurationReached(String path, String fileName) {
        // Stopping here lets the finish callback run; hasReachedMaxDuration then selects the
        // max-duration message.
        fragment.recorder.stop();
    }

    @Override
    public void onRecordingStopped(String path, String fileName) {
        fragment.hidePopWindow(fragment.audioPopup);
        saveRecording(path, fileName);
    }

    private void saveRecording(String path, String fileName) {
        boolean error = false;
        File dir = new File(EmergencyFragment.MEDIA_DIR);
        if(!dir.exists()) {
            // A failed mkdirs means the copy target cannot exist, so only the error message is
            // shown and nothing is attached.
            error = (dir.mkdirs()) ? false : true;
            if(!error) {
                // The .nomedia entry is made only when the media directory was just created, not
                // when it already existed.
                new File(EmergencyFragment.MEDIA_DIR +".nomedia").mkdir();
            }
        }

        if(error) {
            fragment.errorSnackBar(R.string.incidence_error_recording_audio);
        } else {
            File temp = new File(path);
            // If the source file is missing, nothing is attached, but the success message below
            // still shows.
            if(temp.exists()) {
                File audio = new File(EmergencyFragment.MEDIA_DIR + fileName);

                FileUtils.copyFile(temp,audio);

                fragment.galleryFiles.add(new MediaFile(audio.getAbsolutePath(), MediaFile.TYPE_AUDIO, audio.length()));

                fragment.updateAttachmentsVisibility();
            }
            // This must run before release at the end, because the max-duration flag is read from
            // the still-live recorder.
            fragment.successSnackBar((fragment.recorder.hasReachedMaxDuration())
                    ? R.string.incidence_max_audio_recorded : R.string.incidence_audio_recorded);
        }
        fragment.recorder.stopTimer();
        fragment.recorder.release();
        fragment.recorder = null;
    }
}
