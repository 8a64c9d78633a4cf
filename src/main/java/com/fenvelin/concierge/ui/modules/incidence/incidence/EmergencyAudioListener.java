/*
 * Reacts to recorder callbacks for the emergency form. On a normal stop it hides the recording
 * panel, copies the recorded file into the fragment's media directory and adds it to the
 * fragment's audio list. On an error it shows a message instead. Both paths stop the timer,
 * release the recorder shared through the fragment and set it to null, so the fragment must create
 * a new recorder before recording again.
 */
package com.fenvelin.concierge.ui.modules.incidence.incidence;

import android.view.View;

import com.fenvelin.concierge.media.audio.AudioRecorder;

import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.utils.FileUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.io.File;

class EmergencyAudioListener implements AudioRecorder.RecordingListener {

    final EmergencyFragment fragment;

    EmergencyAudioListener(EmergencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMaxDurationReached(String path, String name) {
        // Only stops the recorder; no file is saved and no teardown happens in this callback.
        fragment.audioRecorder.stop();
    }

    @Override
    public void onRecordingStopped(String path, String name) {
        fragment.lyRecording.setVisibility( View.GONE );
        saveAudioFile( path, name );
    }

    @Override
    public void onRecordingError() {
        fragment.audioRecorder.stopTimer();
        fragment.lyRecording.setVisibility( View.GONE );
        fragment.errorSnackBar(R.string.incidence_error_recording_audio);
        // The timer is stopped before release, in the same order that saveAudioFile uses.
        fragment.audioRecorder.release();
        fragment.audioRecorder = null;
    }

    private void saveAudioFile(String path, String name) {
        File file = new File( EmergencyFragment.MEDIA_DIR);
        if ( !file.exists() && !file.mkdirs() ) {
            fragment.errorSnackBar(R.string.incidence_error_recording_audio);
        } else {
            File audioFile = new File(path);
            if ( audioFile.exists() ) {
                // The destination is MEDIA_DIR and name joined as plain strings, so MEDIA_DIR
                // needs a trailing separator for the copy to land inside the directory.
                File fileAudio = new File( EmergencyFragment.MEDIA_DIR + name );
                FileUtils.copyFile( audioFile, fileAudio);
                fragment.audios.add(new MediaFile( fileAudio.getAbsolutePath(), MediaFile.TYPE_AUDIO, fileAudio.length()));
                fragment.updateAttachmentsVisibility();
            }
            // Shown even when the source file was missing and nothing was added;
            // hasReachedMaxDuration is read here, before the recorder is released and nulled
            // below.
            fragment.successSnackBar( fragment.audioRecorder.hasReachedMaxDuration() ? R.string.incidence_max_audio_recorded : R.string.incidence_audio_recorded );
        }
        fragment.audioRecorder.stopTimer();
        fragment.audioRecorder.release();
        fragment.audioRecorder = null;
    }
}
