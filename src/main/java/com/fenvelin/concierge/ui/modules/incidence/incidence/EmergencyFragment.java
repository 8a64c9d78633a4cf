/*
 * Lets the user describe an emergency of a chosen subtype, attach up to five photos, videos and
 * audio clips, and then move on to a map screen to report it. Taps reach onClick, which dispatches
 * to request methods that check capacity, an active recording and runtime permissions. Pressing
 * and holding the microphone records audio through onTouch. Permission outcomes return through
 * onRequestPermissionsResult, which either re-runs the original request or shows a snackbar.
 * Picked or captured images arrive in onActivityResult and are compressed into PHOTO_DIR. On
 * report, every attachment is Base64-encoded and passed, with the description, subtype and
 * corporation, to MapEmergencyFragment. setSubtype must be called before the view is ready.
 */
package com.fenvelin.concierge.ui.modules.incidence.incidence;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvelin.concierge.media.audio.AudioRecorder;

import com.fenvelin.concierge.api.models.responses.CorporationResponse;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.data.models.PermissionResult;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.AbstractBaseFragment;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.incidence.camera.CameraFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.report.AttachmentsFragment;
import com.fenvelin.concierge.utils.AppUtils;
import com.fenvelin.concierge.utils.SnackbarUtils;
import com.fenvelin.serviciosmunicipales.R;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pl.aprilapps.easyphotopicker.Configuration;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class EmergencyFragment extends AbstractBaseFragment {
    public static final String TAG = EmergencyFragment.class.getSimpleName();

    /**
     * Compressed photos are written here, and clearTempFiles empties this folder on every
     * onCreate.
     */
    public static final String PHOTO_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "ServiciosMunicipales";
    public static final String VIDEO_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + "ServiciosMunicipales" + File.separator;
    /**
     * Not final because onCreate replaces it with an app-specific DCIM path. Since clearTempFiles
     * runs before that replacement, the first creation empties the public music folder, and later
     * creations empty the path set by the previous onCreate.
     */
    public static String MEDIA_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + File.separator + "ServiciosMunicipales" + File.separator;


    /**
     * None of these view fields is assigned in this class; onViewReady and the handlers
     * dereference them directly.
     */
    Button btnReport;
    TextView tvType;


    EditText etDesc;

    LinearLayout lyAttachments;
    RelativeLayout lyRecording;
    ImageView ivMic;
    TextView tvTimeAudio;

    /**
     * The three lists together count toward the five-attachment limit and decide whether the
     * attachments row is shown.
     */
    private ArrayList<MediaFile> photos = new ArrayList<>();
    private ArrayList<MediaFile> videos = new ArrayList<>();
    ArrayList<MediaFile> audios = new ArrayList<>();
    /**
     * Rebuilt on every report tap, holding photos first, then videos, then audios.
     */
    private ArrayList<MediaFile> selectedFiles;

    /**
     * Bound to the thread that constructs the fragment. It delays the start of a recording by 500
     * ms, and clearing its callbacks cancels a start that has not run yet.
     */
    private Handler handler = new Handler();
    private CorporationResponse.Subtype subtype;

    /**
     * Always returns true so that this view keeps receiving the later events of the same gesture.
     * A down event starts the hold, and an up or cancel event ends it.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onRecordingPress(v, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onRecordingRelease(event);
                break;
        }
        return true;
    }

    private void initAppUtils() {
        AppUtils.init(mContext);
    }

    private void checkMicrophone() {
        getActivity().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    /**
     * Deletes only the direct entries of the three folders, not the folders themselves. A missing
     * folder or a null listing is skipped, delete results are ignored, and a non-empty subfolder
     * therefore stays.
     */
    public static void clearTempFiles() {
        File file = new File(PHOTO_DIR);
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    new File(file, children[i]).delete();
                }
            }
        }

        file = new File(MEDIA_DIR);
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    new File(file, children[i]).delete();
                }
            }
        }

        file = new File(VIDEO_DIR);
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    new File(file, children[i]).delete();
                }
            }
        }
    }

    /**
     * The limit of five counts all three kinds together; for example, 2 photos + 2 videos + 1
     * audio = 5 returns false. The same 5 is passed into the limit message.
     */
    public boolean hasAttachmentCapacity() {
        return photos.size() + videos.size() + audios.size() < 5;
    }

    final void updateAttachmentsVisibility() {
        if (audios.size() > 0 || videos.size() > 0 || photos.size() > 0) {
            lyAttachments.setVisibility(View.VISIBLE);
        } else {
            lyAttachments.setVisibility(View.GONE);
        }
    }

    /**
     * Depends only on the description: empty text gives half opacity and a disabled button, and
     * any character gives full opacity. Attachments play no part here.
     */
    private void updateReportButton() {
        boolean isCommentEmpty = !hasDescription();

        float alpha = isCommentEmpty  ? 0.5f : 1f;
        boolean enabled = !isCommentEmpty;

        setReportEnabled(alpha, enabled);
    }

    private void initEmpty() {

    }

    private boolean hasDescription() {
        return !TextUtils.isEmpty(etDesc.getText());
    }

    /**
     * Each request method checks in the same order: capacity, then a recording in progress, then
     * clickability and permissions. When permissions are missing, the request code lets
     * onRequestPermissionsResult re-enter the method after they are granted.
     */
    private void requestVideo() {
        if (!hasAttachmentCapacity()) {
            String msg = getString(R.string.incidence_reached_limit_of_attachments, 5);
            messageSnackBar(msg);
            return;
        }
        if (audioRecorder != null) {
            messageSnackBar(R.string.incidence_recording_audio_in_progress);
            return;
        }
        // Below API 33, write access to external storage is also requested; from API 33 on, only
        // audio and camera are requested.
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA} :
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        if (isClickable() && hasPermissionsOrRequest(267, permissions)) {
            // The camera screen receives the videos list and targets this fragment with request
            // code 200.
            Fragment cameraFragment = CameraFragment.newInstance(videos);
            cameraFragment.setTargetFragment(this, 200);
            pushFragment(cameraFragment, true);
        }

    }

    private void requestGallery() {

        if (!hasAttachmentCapacity()) {
            String msg = getString(R.string.incidence_reached_limit_of_attachments, 5);
            messageSnackBar(msg);
            return;
        }
        if (audioRecorder != null) {
            messageSnackBar(R.string.incidence_recording_audio_in_progress);
            return;
        }
        // From API 33 on, no permission is requested for the gallery.
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[]{};
        if (!isClickable() || !hasPermissionsOrRequest(266, permissions)) return;
        // The 0 passed here returns as source in onImagesPicked, while the photo path passes 1.
        EasyImage.b(this, 0);
    }

    private void requestPhoto() {
        if (!hasAttachmentCapacity()) {
            String msg = getString(R.string.incidence_reached_limit_of_attachments, 5);
            messageSnackBar(msg);
            return;
        }
        if (audioRecorder != null) {
            messageSnackBar(R.string.incidence_recording_audio_in_progress);
            return;
        }
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA} :
                new String[]{Manifest.permission.CAMERA};
        if (isClickable() && hasPermissionsOrRequest(265, permissions)) {
            EasyImage.a(this, 1);
        }
    }

    private void setReportEnabled(float alpha, boolean enabled) {
        btnReport.setAlpha(alpha);
        btnReport.setEnabled(enabled);
        btnReport.setClickable(enabled);
    }


    /**
     * Holds the down time while a press is active and the hold length after release, and is reset
     * to 0 at the end of each release.
     */
    private long pressDuration = 0;
    private long recordStartTime = 0;

    /**
     * Ends a hold by hiding the overlay and then either stopping the recorder or cancelling a
     * start that has not run yet.
     */
    private void onRecordingRelease(MotionEvent event) {
        lyRecording.setVisibility(View.GONE);
        // Both times come from the same uptime clock; for example, a down at 10,000 and an up at
        // 10,650 gives a 650 ms hold.
        pressDuration = event.getEventTime() - pressDuration;
        // At full capacity the press never posted a start, so release only hides the overlay.
        if (!hasAttachmentCapacity()) {
            return;
        }
        String[] audioPermissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO} :
                new String[]{Manifest.permission.RECORD_AUDIO};

        if (hasPermissions(audioPermissions)) {
            // Holds of at least 500 ms, the same delay used to post the start, stop the recorder.
            // Shorter holds remove the pending start from the handler.
            if (pressDuration >= 500) {
                // Any exception from stopping is printed and swallowed, so release still resets
                // pressDuration.
                try {
                    audioRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Passing null removes every pending post on this handler, not only the recording
                // start.
                handler.removeCallbacksAndMessages(null);
                showToast(R.string.incidence_you_need_long_press);
            }
        }
        pressDuration = 0;
    }

    private void onRecordingPress(View v, MotionEvent event) {
        // Stored before any check so that release can measure the hold even when this method
        // returns early.
        pressDuration = event.getDownTime();
        if (!hasAttachmentCapacity()) {
            String msg = getString(R.string.incidence_reached_limit_of_attachments, 5);
            messageSnackBar(msg);
            return;
        }
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO} :
                new String[]{Manifest.permission.RECORD_AUDIO};
        if (!isClickable() || !hasPermissionsOrRequest(268, permissions))
            return;

        // The recorder is created inside the delayed task, so a tap shorter than 500 ms never
        // creates one. If prepare or start throws, the field goes back to null so the in-progress
        // checks do not block other actions.
        handler.postDelayed(() -> {
            audioRecorder = new AudioRecorder(getContext(), new EmergencyAudioListener(this));

            try {
                audioRecorder.prepare();
                audioRecorder.start();
                recordStartTime = SystemClock.elapsedRealtime();
                hasVibrator(100);
                audioRecorder.startTimer(audioRecorder, recordStartTime, tvTimeAudio);
                lyRecording.setVisibility(View.VISIBLE);
            } catch (IllegalStateException e) {
                audioRecorder = null;
                e.printStackTrace();
            } catch (IOException e) {
                audioRecorder = null;
                e.printStackTrace();
            }
        }, 500);
    }

    public EmergencyFragment() {
    }

    /**
     * The arguments bundle is empty; subtype and corporation must be supplied through the setters
     * after creation.
     */
    public static EmergencyFragment newInstance() {

        EmergencyFragment fragment = new EmergencyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dispatches by view id. Only the report and attachments cases build a fragment, which is
     * pushed at the end; the other cases act directly.
     */
    public void onClick(View view) {
        BaseFragment baseFragment = null;
        switch (view.getId()) {
            case R.id.ly_video:
                requestVideo();
                break;

            case R.id.ly_photo:
                requestPhoto();
                break;

            case R.id.ly_gallery:
                requestGallery();
                break;

            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.btn_report:
                if (audioRecorder != null) {
                    messageSnackBar(R.string.incidence_recording_audio_in_progress);
                    return;
                }
                // Uses request code 34, which no branch of onRequestPermissionsResult handles, so
                // after granting location the user must tap report again.
                if (!isClickable() || !hasPermissionsOrRequest(getAppCompatActivity(), 34, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}))
                    return;
                getChildFragmentManager().beginTransaction().addToBackStack((String) null);
                // The list holds the same MediaFile objects as the source lists, so the data set
                // below also changes the entries in photos, videos and audios.
                selectedFiles = new ArrayList<>();
                for (MediaFile image : photos) {
                    selectedFiles.add(image);
                }
                for (MediaFile video : videos) {
                    selectedFiles.add(video);
                }
                for (MediaFile video : audios) {
                    selectedFiles.add(video);
                }
                for (MediaFile file : selectedFiles) {
                    // encodeFileBase64 returns an empty string on a read failure, so an unreadable
                    // file is sent with empty data and the report still goes ahead.
                    file.setData(encodeFileBase64(new File(file.getUri())));
                }
                MapEmergencyFragment fragment = new MapEmergencyFragment();
                fragment.setAttachments(selectedFiles);
                fragment.setSubtype(subtype);
                fragment.setIncidence(Objects.requireNonNull(etDesc.getText()).toString());
                fragment.setCorporation(corporation);
                baseFragment = fragment;
                break;

            case R.id.ly_attachments:
                // Requires subtype to be set, because its name is read here.
                AttachmentsFragment fragment2 = new AttachmentsFragment(subtype.getSubTipoEmergencia());
                fragment2.setAudioFiles(audios);
                fragment2.setPhotoFiles(photos);
                fragment2.setVideoFiles(videos);
                baseFragment = fragment2;
                break;
        }
        if (baseFragment != null) {
            pushFragment(baseFragment, true);
        }
    }

    /**
     * Reads the file in 10 KiB chunks through a Base64OutputStream, so the raw bytes are never
     * held whole, though the full encoded text is. Base64.DEFAULT breaks lines every 76
     * characters. The method returns an empty string when the file is missing or unreadable.
     */
    public String encodeFileBase64(File file) {
        //Encode the file contents as Base64
        String contents = "";
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file.getAbsolutePath());
            byte[] buffer = new byte[10240];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output64.write(buffer, 0, bytesRead);
            }
            // Closing before toString is required because close writes the final partial group.
            // For example, the tenth byte of a 10-byte file becomes a group ending in "==" that
            // only close emits.
            output64.close();
            contents = output.toString();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return contents;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // Runs before MEDIA_DIR is reassigned below, so it clears the folder chosen by the
        // previous assignment.
        clearTempFiles();
        // Holds from API 10 on; the else branch falls back to the root of shared external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            MEDIA_DIR = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM) + File.separator + "ServiciosMunicipales" + File.separator;
        } else {
            MEDIA_DIR = Environment.getExternalStorageDirectory().toString() + File.separator + "ServiciosMunicipales" + File.separator;
        }
        Configuration easyImage = EasyImage.b(getContext());
        easyImage.setImagesFolderName("ServiciosMunicipales");
        easyImage.c(false);
        easyImage.b(false);
        easyImage.a(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: ");
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource type, int source) {
                e.printStackTrace();
                errorSnackBar(R.string.incidence_error_processing_image);
            }

            @Override
            public void onImagesPicked(List<File> imagesFiles, EasyImage.ImageSource type, int source) {
                addProcessedImages(imagesFiles, source);
            }


            @Override
            public void onCanceled(EasyImage.ImageSource type, int source) {
                if (type == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getContext());
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    /**
     * Uses only the first picked file. Files over 1 MiB are recompressed at quality 80 into
     * PHOTO_DIR with smaller bounds on each pass until the result is at most 1 MiB. Smaller files
     * are re-encoded once as JPEG at quality 100 within 1024x768.
     */
    private void addProcessedImages(List<File> imagesFiles, int source) {
        // Returns without feedback on a null list or a null first entry.
        if (imagesFiles == null || imagesFiles.get(0) == null) return;
        File file = imagesFiles.get(0);
        try {
            File compressedFile = null;
            if (file.length() > 1048576) { // > 1MB 1024 * 1024 bytes
                int targetWidth = 1024;
                int targetHeight = 768;
                compressedFile = file;
                int i = 0;
                // Bounds shrink after each pass: by 10% and then 5% while i is 0 to 3, by 5% while
                // i is 4 to 9, and by 2% after that. For example, 1024x768 becomes 921x691 and
                // then 874x656 after the first pass.
                while(compressedFile.length() > 1048576) {
                    Compressor compressor = new Compressor(getContext());
                    compressor.setMaxHeight(targetHeight);
                    compressor.setMaxWidth(targetWidth);
                    compressor.setQuality(80);
                    compressor.setDestinationDirectoryPath(PHOTO_DIR);
                    // Each pass compresses the original file, not the previous result, so only the
                    // bounds change between passes.
                    compressedFile = compressor.compressToFile(file);
                    //Reduce in 10% the image size
                    if(i < 4) {
                        targetHeight = (int)(targetHeight * 0.9);
                        targetWidth = (int)(targetWidth * 0.9);
                    }
                    if(i < 10) {
                        //Reduce in 5% the image size
                        targetHeight = (int) (targetHeight * 0.95);
                        targetWidth = (int) (targetWidth * 0.95);
                    } else {
                        //Reduce in 2% the image size
                        targetHeight = (int) (targetHeight * 0.98);
                        targetWidth = (int) (targetWidth * 0.98);
                    }
                    i++;
                }
            } else {
                Compressor compressor = new Compressor(getContext());
                compressor.setMaxHeight(768);
                compressor.setMaxWidth(1024);
                compressor.setQuality(100);
                compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                compressor.setDestinationDirectoryPath(PHOTO_DIR);
                compressedFile = compressor.compressToFile(file);
            }

            // Reached only after compression succeeds; on an IOException the original file stays
            // in place.
            file.delete(); // cleaning old file
            // Swaps the type code: 0, from the gallery request, becomes 3, and any other value,
            // such as 1 from the camera, becomes 0. Stored MediaFile types therefore differ from
            // request types.
            source = (source == 0 ? 3 : 0);
            MediaFile mediaFile = new MediaFile(compressedFile.getAbsolutePath(), source, compressedFile.length());
            photos.add(mediaFile);
            updateAttachmentsVisibility();
            successSnackBar(R.string.addfiles_success);
        } catch (IOException e) {
            e.printStackTrace();
            errorSnackBar(R.string.incidence_error_processing_image);
        }
    }

    @Override
    public void onDestroy() {
        EasyImage.a(getContext());
        lyRecording.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_emergency;
    }

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle state, View view) {
        setTintPrimary(btnReport);
        tvType.setText(subtype.getSubTipoEmergencia());
        updateAttachmentsVisibility();
        initAppUtils();
        checkMicrophone();
        initEmpty();
        updateReportButton();
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateReportButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Fades the microphone icon in over 500 ms, starting 20 ms in, then reverses, and repeats
        // forever.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        ivMic.startAnimation(anim);

    }

    /**
     * A non-null value is treated as a recording in progress, and the request methods and report
     * refuse to proceed while it is set.
     */
    AudioRecorder audioRecorder;


    @Override
    public void onRequestPermissionsResult(PermissionResult result) {
        if (getActivity() == null) return;
        // The -1 is never shown, because every path that reaches the snackbar assigns a real
        // string id first.
        int rationaleResId = -1;
        View.OnClickListener onClickListener;
        if (result.hasSomeNeverShowAgain()) {
            switch (result.getRequestCode()) {
                case 265:
                    rationaleResId = R.string.send_more_info_photo_permission_required;
                    break;

                case 266:
                    rationaleResId = R.string.send_more_info_gallery_permission_required;
                    break;

                case 267:
                    rationaleResId = R.string.send_more_info_video_permission_required;
                    break;
                case 268:
                    rationaleResId = R.string.send_more_info_audio_permission_required;
                    break;
                default:
                    return;
            }
            onClickListener = view -> {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            };
        } else if (result.isAllGranted()) {
            switch (result.getRequestCode()) {
                case 265:
                    requestPhoto();
                    return;
                case 266:
                    requestGallery();
                    return;
                case 267:
                    requestVideo();
                    return;
                default:
                    return;
            }
        } else if (result.isAllDenied()) {
            switch (result.getRequestCode()) {
                case 265:
                    rationaleResId = R.string.send_more_info_photo_permission_required;
                    // The retry action re-requests the same permissions under the same code.
                    onClickListener = view -> hasPermissionsOrRequest(265, Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA} :
                            new String[]{Manifest.permission.CAMERA});
                    break;

                case 266:
                    rationaleResId = R.string.send_more_info_gallery_permission_required;
                    onClickListener = view -> hasPermissionsOrRequest(266, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    break;

                case 267:
                    rationaleResId = R.string.send_more_info_video_permission_required;
                    onClickListener = view -> hasPermissionsOrRequest(267, Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA} :
                            new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA});
                    break;

                case 268:
                    rationaleResId = R.string.send_more_info_audio_permission_required;
                    onClickListener = view -> hasPermissionsOrRequest(268, Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO} :
                            new String[]{Manifest.permission.RECORD_AUDIO});
                    break;
                default:
                    return;
            }
        } else {
            // some permissions are granted but not all
            return;
        }
        // Shown for 5 seconds; its action, labelled with all_enable, runs the listener chosen
        // above.
        SnackbarUtils.showSnackbar(this, rationaleResId, R.color.black_shark,
                R.color.white, 5000, R.color.razzmatazz, R.string.all_enable, onClickListener);

    }

    /**
     * Passed unchanged to MapEmergencyFragment on report.
     */
    private CorporationResponse corporation;

    public void setSubtype(CorporationResponse.Subtype subtype) {
        this.subtype = subtype;
    }

    public void setCorporation(CorporationResponse corporation) {
        this.corporation = corporation;

    }
}
