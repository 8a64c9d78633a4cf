/*
 * Handles AudioRecorder callbacks for ChatActivity by reading and writing the activity's fields
 * directly. On an error it hides the recording panel, reports the error and releases the recorder.
 * When recording stops it copies the temporary audio into EmergencyFragment.MEDIA_DIR and sends it
 * through the presenter unless the chat is finalized. Both paths end by stopping the timer,
 * releasing the recorder and setting the activity's audioRecorder to null.
 */
package com.fenvelin.concierge.ui.modules.chat.mainChat;

import android.view.View;

import com.fenvelin.concierge.media.audio.AudioRecorder;

import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.ui.modules.incidence.incidence.EmergencyFragment;
import com.fenvelin.concierge.utils.FileUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.io.File;

class ChatRecordingListener implements AudioRecorder.RecordingListener {

    final ChatActivity activity;

    ChatRecordingListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRecordingError() {
        activity.audioRecorder.stopTimer();
        activity.lyRecording.setVisibility(View.GONE);
        activity.showErrorSnackBarRes(R.string.incidence_error_recording_audio);
        activity.audioRecorder.release();
        activity.audioRecorder = null;
    }


    @Override
    public void onMaxDurationReached(String tempAudioName, String audioName) {
        // Only stops the recorder. Saving happens later in onRecordingStopped.
        activity.audioRecorder.stop();
    }

    @Override
    public void onRecordingStopped(String tempAudioName, String audioName) {
        activity.lyRecording.setVisibility(View.GONE);
        saveRecordedFile(tempAudioName, audioName);
    }


    /**
     * MEDIA_DIR is joined to file names by plain concatenation, so it must end with a path
     * separator for files to land inside it.
     */
    private void saveRecordedFile(String tempAudioFileName, String audioName) {
        boolean audioFolderCreationError = false;
        File audioFolder = new File(EmergencyFragment.MEDIA_DIR);
        if (!audioFolder.exists()) {
            if (!audioFolder.mkdirs()) {
                audioFolderCreationError = true;
            } else {
                // Created only when the folder itself was just made, so an existing folder gets no
                // .nomedia entry.
                File nomedia = new File(EmergencyFragment.MEDIA_DIR + ".nomedia");
                nomedia.mkdir();
            }
        }
        if (audioFolderCreationError) {
            activity.showErrorSnackBarRes(R.string.incidence_error_recording_audio);
        } else {
            File origin = new File(tempAudioFileName);
            // If the temporary file is missing, nothing is copied or sent, but a success snackbar
            // below still shows.
            if (origin.exists()) {
                File destinationFile = new File(EmergencyFragment.MEDIA_DIR + audioName);
                FileUtils.copyFile(origin, destinationFile);
                // Media type 2 is audio
                MediaFile mediaFile = new MediaFile(destinationFile.getAbsolutePath(), MediaFile.TYPE_AUDIO, destinationFile.length());
                // After the chat is finalized the audio is still saved but not sent.
                if (!activity.chatFinalized)
                    activity.presenter.sendLocationMessageWithFile(activity.emergencyId, "","Archivo", mediaFile.getUri(), mediaFile.getMediaType(), mediaFile.getExt(), activity.latitude, activity.longitude, mediaFile);
            }
            if (activity.audioRecorder.hasReachedMaxDuration()) { // It reached max recording time
                activity.showSuccessSnackBarRes(R.string.incidence_max_audio_recorded);
            } else {
                activity.showSuccessSnackBarRes(R.string.incidence_audio_recorded);
            }
        }
        // Runs on every path, including a folder error, so the activity needs a new recorder for
        // the next recording.
        activity.audioRecorder.stopTimer();
        activity.audioRecorder.release();
        activity.audioRecorder = null;
    }
}
