/*
 * Collects a neighborhood incident report and hands it on to MapReportFragment as a
 * NoticeReportBody. The report holds a description plus up to five attachments, which can come
 * from the photo camera, the gallery, a video camera screen, or a press-and-hold audio recorder.
 * The host must call setIncidentType and setNeighborhood before the view is ready, because
 * onViewReady reads both without checks. Picked or taken images come back through
 * onActivityResult, are recompressed in handleImageFiles and appended to photoFiles. cameraFiles
 * is passed to CameraFragment and AttachmentsFragment, and galleryFiles goes to
 * AttachmentsFragment as its audio list. The gallery, photo and video actions also refuse to open
 * while recorder is non-null.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.report;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvelin.concierge.media.audio.AudioRecorder;

import com.google.android.gms.maps.model.LatLng;
import com.fenvelin.concierge.api.models.body.MediaBody;
import com.fenvelin.concierge.api.models.body.NoticeReportBody;
import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.ui.base.AbstractBaseFragment;
import com.fenvelin.concierge.ui.modules.incidence.camera.CameraFragment;
import com.fenvelin.concierge.ui.modules.incidence.incidence.EmergencyFragment;
import com.fenvelin.serviciosmunicipales.R;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class SaNeReportFragment extends AbstractBaseFragment {
    public static final String TAG = SaNeReportFragment.class.getSimpleName();

    /**
     * Filled in by SaNeReportFragment_ViewBinding, so these stay package-visible and are null
     * again after unbind.
     */
    TextView tvType;
    EditText etDesc;
    LinearLayout lyAttachments;

    Button btnReport;

    //For audio
    PopupWindow audioPopup;
    /**
     * Non-null from the moment a delayed start creates it; the gallery, photo and video actions
     * treat non-null as a recording in progress. It is set back to null here when prepare or start
     * throws.
     */
    AudioRecorder recorder;
    private TextView tvTimeAudio;

    /**
     * photoFiles, cameraFiles and galleryFiles together count toward the five-attachment limit in
     * hasRoomForAttachments; images from both the camera and a gallery pick land in photoFiles.
     */
    private ArrayList<MediaFile> photoFiles = new ArrayList<>();
    private ArrayList<MediaFile> cameraFiles = new ArrayList<>();
    ArrayList<MediaFile> galleryFiles = new ArrayList<>();

    /**
     * Holds the gesture's down time while the finger is down, becomes the hold duration on
     * release, then is reset to 0.
     */
    private long pressDownTime = 0;
    private long recordStartTime = 0;
    /**
     * Carries the delayed recording start, so a short press can cancel it with
     * removeCallbacksAndMessages.
     */
    private Handler handler = new Handler();

    private RemoteConfigResponse.IncidentesVecindario incidentType;
    private NeighborhoodResponse.Neighborhood neighborhood;
    private LatLng location;


    /**
     * Must be called before the view is created, since onViewReady and the report button
     * dereference it.
     */
    public void setIncidentType(RemoteConfigResponse.IncidentesVecindario incidentType) {
        this.incidentType = incidentType;
    }

    /**
     * Must be set before onViewReady, which builds location from its coordinates.
     */
    public void setNeighborhood(NeighborhoodResponse.Neighborhood neighborhood) {
        this.neighborhood = neighborhood;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_sa_ne_report;
    }

    /**
     * Routes results of the EasyImage camera and gallery requests: picked images go to
     * handleImageFiles with the original request code, errors show a snackbar, and a cancelled
     * camera shot has its leftover file deleted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult: ");
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int requestCode) {
                e.printStackTrace();
                errorSnackBar(R.string.incidence_error_processing_image);
            }

            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int requestCode) {
                handleImageFiles(imageFiles, requestCode);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int requestCode) {
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getContext());
                    if (photoFile != null)
                        photoFile.delete();
                }
            }
        });
    }

    /**
     * Click target for the views wired in SaNeReportFragment_ViewBinding; the attachments row
     * opens AttachmentsFragment with the three lists so it can show the current attachments.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.ly_video:
                openVideoCamera();
                break;
            case R.id.ly_gallery:
                openGallery();
                break;
            case R.id.ly_photo:
                openPhotoCamera();
                break;
            case R.id.ly_attachments:
                AttachmentsFragment attachmentsFragment = new AttachmentsFragment();
                attachmentsFragment.setAudioFiles(galleryFiles);
                attachmentsFragment.setPhotoFiles(photoFiles);
                attachmentsFragment.setVideoFiles(cameraFiles);

                pushFragment(attachmentsFragment, true);
                break;
        }
    }

    /**
     * Touch handler for the audio row: press down schedules a recording, release or cancel ends
     * it. Returning true consumes ACTION_DOWN, which keeps the UP or CANCEL of the same gesture
     * coming here.
     */
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording(v,event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecording(event);
                break;
        }
        return true;
    }


    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState, View view) {

        tvType.setText(incidentType.getTitle());

        updateAttachmentsVisibility();


        // location is fixed to the neighborhood's coordinates; the report button only proceeds
        // while it is non-null.
        location = new LatLng(neighborhood.getLatitud(),neighborhood.getLongitud());

        // Runs once before any typing, so the button starts disabled while the description is
        // empty.
        updateSubmitState();


        // Re-evaluates the button on every edit, so clearing the text disables it again.
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Builds the request body in memory, reading and Base64-encoding each attachment inline:
        // photos first, then cameraFiles, then galleryFiles. The finished body goes to
        // MapReportFragment together with the neighborhood.
        btnReport.setOnClickListener(v -> {
            if (location != null) {
                getChildFragmentManager().beginTransaction().addToBackStack((String) null);

                NoticeReportBody body = new NoticeReportBody();
                body.setIdCiudadano(String.valueOf(preference.getUserId()));
                body.setUser(preference.getUser());
                body.setTitulo(incidentType.getTitle());
                body.setLongitud(location.longitude);
                body.setLatitud(location.latitude);
                body.setCategoria(incidentType.getCategoria());

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");

                body.setDescripcion(etDesc.getText().toString());
                body.setArchivos(new ArrayList<>());

                for (MediaFile photo : photoFiles) {
                    body.getArchivos().add(toMediaBody(photo));
                }
                for (MediaFile video : cameraFiles) {
                    body.getArchivos().add(toMediaBody(video));
                }
                for (MediaFile audio : galleryFiles) {
                    body.getArchivos().add(toMediaBody(audio));
                }

                MapReportFragment mapReportFragment = new MapReportFragment();
                mapReportFragment.setReportBody(body);
                mapReportFragment.setNeighborhood(neighborhood);
                pushFragment(mapReportFragment, true);
            }else
                errorSnackBar(getString(R.string.exact_place));

        });


        // The popup content is measured once with unspecified specs, so its measured width and
        // height are ready when startRecording positions it before it has ever been shown.
        View contentView = inflater.inflate(R.layout.popup_audio, null);
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        tvTimeAudio = (TextView)contentView.findViewById(R.id.tv_time_audio);
        audioPopup = new PopupWindow(contentView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // setElevation exists only from Lollipop on, so older devices get the popup without
        // elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioPopup.setElevation(15);
        }
    }


    /**
     * Opens the gallery via EasyImage with request code 3, which handleImageFiles later uses to
     * tag the result as media type 3. Below Android 13 (TIRAMISU) it asks for
     * write-external-storage permission; from 13 on no permission is listed.
     */
    private void openGallery() {
        if (!hasRoomForAttachments()) {
            messageSnackBar(getString(R.string.incidence_reached_limit_of_attachments, 5));
            return;
        }

        if (recorder == null) {
            String[] perms;
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU)
                perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            else
                perms = new String[]{};
            if (isClickable()
                    && hasPermissionsOrRequest(266, perms)) {
                EasyImage.b(this, 3);
            }
        } else {
            messageSnackBar(R.string.incidence_recording_audio_in_progress);
        }
    }

    /**
     * Opens the photo camera via EasyImage with request code 1; the result arrives in
     * onActivityResult and is tagged media type 0. Camera permission is always needed, and storage
     * write only below Android 13.
     */
    private void openPhotoCamera() {
        if (!hasRoomForAttachments()) {
            messageSnackBar(getString(R.string.incidence_reached_limit_of_attachments, 5));
            return;
        }

        if (recorder == null) {
            String[] perms;
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU)
                perms =
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            else
                perms = new String[]{Manifest.permission.CAMERA};
            if (isClickable()
                    && hasPermissionsOrRequest(265, perms)) {
                EasyImage.a(this, 1);
            }
        } else {
            messageSnackBar(R.string.incidence_recording_audio_in_progress);
        }

    }

    /**
     * Video goes through CameraFragment rather than EasyImage; it receives cameraFiles and this
     * fragment as its target with request code 200. It needs microphone and camera permission,
     * plus storage write below Android 13.
     */
    private void openVideoCamera() {
        if (!hasRoomForAttachments()) {
            messageSnackBar(getString(R.string.incidence_reached_limit_of_attachments, 5));
            return;
        }

        if (recorder == null) {
            String[] perms;
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU)
                perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
            else
                perms = new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA};
            if (isClickable() && hasPermissionsOrRequest(267, perms)) {
                Fragment cameraFragment = CameraFragment.newInstance(cameraFiles);
                cameraFragment.setTargetFragment(this, 200);
                pushFragment(cameraFragment, true);
            }
        } else {
            messageSnackBar(R.string.incidence_recording_audio_in_progress);
        }
    }

    /**
     * Ends a press on the audio row by turning pressDownTime from the down time into the hold
     * length. For example, down at 10000 ms and release at 10300 ms gives 300, under 500, so the
     * pending start is removed and a long-press hint appears. A release at 10800 ms gives 800 and
     * stops the recorder that the delayed start created.
     */
    private void stopRecording(MotionEvent event) {
        hidePopWindow(audioPopup);

        pressDownTime = event.getEventTime() - pressDownTime;
        if (!hasRoomForAttachments()) {
            return;
        }

        String[] perms;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU)
            perms =  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO};
        else
            perms = new String[]{Manifest.permission.RECORD_AUDIO};
        // Without the permissions nothing is stopped or cancelled, which matches startRecording,
        // since it schedules no start in that case.
        if (hasPermissions(perms)) {
            if (pressDownTime >= 500) {
                // Failures from stop are logged and not shown to the user.
                try {
                    recorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                handler.removeCallbacksAndMessages(null);
                showToast(R.string.incidence_you_need_long_press);
            }
        }
        pressDownTime = 0;
    }

    /**
     * Records the gesture's down time. If there is room and the permissions are held (otherwise
     * they are requested with code 268), it posts the actual start 500 ms later. The limit message
     * shows here, while stopRecording stays silent for the same case.
     */
    private void startRecording(View v, MotionEvent event) {
        pressDownTime = event.getDownTime();
        if (!hasRoomForAttachments()) {
            messageSnackBar(getString(R.string.incidence_reached_limit_of_attachments, 5));
            return;
        }
        String[] perms;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU)
            perms =  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        else
            perms =  new String[]{Manifest.permission.RECORD_AUDIO};
        if (isClickable() && hasPermissionsOrRequest(268, perms)) {
            // Recording starts only after the press has been held for half a second
            handler.postDelayed(() -> {
                // A new AudioRecorder is created for each press, with SaNeRecordingCallback
                // receiving this fragment.
                recorder = new AudioRecorder(getContext(), new SaNeRecordingCallback(this));
                try {
                    recorder.prepare();
                    // Centers the popup horizontally over the pressed view and lifts it above.
                    // showAsDropDown anchors at the view's bottom-left, so x = -(popupWidth/2 -
                    // viewWidth/2) and y = -(viewHeight + popupHeight + 70). With a 300 px popup
                    // over a 100 px view, x = -(150 - 50) = -100.
                    audioPopup.showAsDropDown(v,-((audioPopup.getContentView().getMeasuredWidth()/2 - v.getWidth()/2)),-(v.getHeight()+audioPopup.getContentView().getMeasuredHeight()+70));

                    recorder.start();
                    // recordStartTime is the base the timer counts from when it updates
                    // tvTimeAudio.
                    recordStartTime = SystemClock.elapsedRealtime();
                    hasVibrator(100);
                    recorder.startTimer(recorder, recordStartTime, tvTimeAudio);

                } catch (IllegalStateException | IOException e) {
                    // Clearing recorder after a failed prepare or start lets the gallery, photo
                    // and video actions open again.
                    recorder = null;
                    e.printStackTrace();
                }

            }, 500);
        }
    }

    /**
     * Takes only the first picked file and recompresses it into EmergencyFragment.PHOTO_DIR with a
     * 1024x768 maximum. It then deletes the source and appends the result to photoFiles.
     */
    private void handleImageFiles(List<File> imageFiles, int requestCode) {
        if (imageFiles == null || imageFiles.get(0) == null) {
            return;
        }
        File imageFile = imageFiles.get(0);
        try {
            File photoFile = null;
            // Files over 1 MiB (1048576 bytes) go through a different Compressor setup and are rejected
            // if the result is still over 1 MiB.
            if (imageFile.length() > 1048576L) {
                photoFile = new Compressor(getContext())
                        .setMaxHeight(768)
                        .setMaxWidth(1024)
                        .setQuality(80)
                        .setDestinationDirectoryPath(EmergencyFragment.PHOTO_DIR).compressToFile(imageFile);
                // When the quality-80 copy is discarded, the source is also deleted only if it
                // came from the gallery request (code 3).
                if (photoFile.length() > 1048576L) {
                    errorSnackBar(R.string.incidence_invalid_image_file_size);
                    photoFile.delete();
                    if (requestCode == 3) {
                        imageFile.delete();
                    }
                    return;
                }
            } else {
                photoFile = new Compressor(getContext())
                        .setMaxHeight(768)
                        .setMaxWidth(1024)
                        .setQuality(100)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(EmergencyFragment.PHOTO_DIR).compressToFile(imageFile);
            }
            // After a successful compression the source is deleted for both camera and gallery
            // results.
            imageFile.delete();

            // Gallery results (request code 3) are stored as media type 3, everything else as 0.
            int mediaType = requestCode == 3 ? 3 : 0;
            MediaFile mediaFile = new MediaFile(photoFile.getAbsolutePath(), mediaType, photoFile.length());

            photoFiles.add(mediaFile);

            updateAttachmentsVisibility();

        } catch (IOException e) {
            e.printStackTrace();
            errorSnackBar(R.string.incidence_error_processing_image);
        }
    }

    /**
     * Shows the attachments row when any of the three lists has an entry, and hides it when all
     * are empty.
     */
    final void updateAttachmentsVisibility() {
        if (galleryFiles.size() > 0 || cameraFiles.size() > 0 || photoFiles.size() > 0) {
            lyAttachments.setVisibility(View.VISIBLE);
        } else {
            lyAttachments.setVisibility(View.GONE);
        }
    }

    /**
     * Full opacity and enabled when the form is valid, half opacity and disabled otherwise.
     */
    private void updateSubmitState() {
        if (isFormValid()) {
            setSubmitButtonState(1f, true);
        } else {
            setSubmitButtonState(0.5f, false);
        }
    }

    /**
     * Only a non-null incident type and a non-empty description are required; attachments are
     * optional.
     */
    private boolean isFormValid() {
        return incidentType != null && !TextUtils.isEmpty(etDesc.getText());

    }

    /**
     * True while fewer than five attachments are held across the three lists; at five, every add
     * action is refused.
     */
    public boolean hasRoomForAttachments() {
        return photoFiles.size() + cameraFiles.size() + galleryFiles.size() < 5;
    }

    /**
     * Reads the whole file at the MediaFile's uri into Base64; an unreadable file yields an empty
     * data string rather than an error.
     */
    private MediaBody toMediaBody(MediaFile mediaFile) {
        MediaBody mediaBody = new MediaBody();
        mediaBody.setData(encodeFileToBase64(new File(mediaFile.getUri())));
        mediaBody.setExtension(mediaFile.getExt());
        mediaBody.setMediaType(mediaFile.getMediaType());
        return mediaBody;
    }

    /**
     * Enabled and clickable are set together, so a dimmed button ignores taps.
     */
    private void setSubmitButtonState(float btnReportAlpha, boolean btnReportEnabled) {
        btnReport.setAlpha(btnReportAlpha);
        btnReport.setEnabled(btnReportEnabled);
        btnReport.setClickable(btnReportEnabled);
    }

    /**
     * Streams the file in 10240-byte chunks through Base64OutputStream with DEFAULT flags, which
     * wraps the output into lines. output64 must be closed before toString, because close writes
     * the final partial group and its padding. Returns an empty string if the file cannot be
     * opened or read.
     */
    public String encodeFileToBase64(File file){
        try (InputStream inputStream = new FileInputStream(file.getAbsolutePath())) {
            byte[] buffer = new byte[10240];//specify the size to allow
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output64.write(buffer, 0, bytesRead);
            }
            output64.close();

            return output.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }
}
