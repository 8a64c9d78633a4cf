/*
 * Shows one attachment full screen in a dialog-themed fragment, as an image, a video with a media
 * controller, or audio with play, stop and rewind buttons. The attachment comes either as a
 * MediaFile in the arguments or as a MediaResponse set directly on the instance, and onViewReady
 * picks the kind of player from it and calls loadImage, loadVideo or playAudio. The fragment keeps
 * the MediaPlayer and MediaController it creates, onClick drives the player, and onDestroyView and
 * onDestroy hide the controller and release the player.
 */
package com.fenvelin.concierge.ui.modules.incidence.attachments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.fenvelin.concierge.api.models.responses.MediaResponse;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.custom.imageView.PressableImageView;
import com.fenvelin.serviciosmunicipales.R;

import java.io.File;
import java.io.IOException;

public class PreviewAttachmentFragment extends BaseFragment {

    public final static String TAG = PreviewAttachmentFragment.class.getSimpleName();

    /**
     * Stores the MediaFile as a parcelable argument, which onCreate reads back.
     */
    public static PreviewAttachmentFragment newInstance(MediaFile mediaFile) {
        PreviewAttachmentFragment fragment = new PreviewAttachmentFragment();
        Bundle args = new Bundle();
        args.putParcelable("ATTACHMENT", mediaFile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the response on the field only; nothing goes into the arguments bundle.
     */
    public static PreviewAttachmentFragment newInstance(MediaResponse mediaFile) {
        PreviewAttachmentFragment fragment = new PreviewAttachmentFragment();
        fragment.mediaResponse = mediaFile;
        return fragment;
    }

    VideoView vVideo;
    LinearLayout llMediaPlayer;
    ImageView ivPhoto;

    ImageView ivPlayPause;
    TextView tvEmptyView;
    PressableImageView ivClose;

    /**
     * Used only when mediaFile is null, since a MediaFile takes precedence in onViewReady.
     */
    public MediaResponse mediaResponse;
    private MediaFile mediaFile;
    private MediaController mediaController;
    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mediaFile = getArguments().getParcelable("ATTACHMENT");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout with the dialog theme
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_DialogActivity);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        return super.onCreateView(localInflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutView() {
        return R.layout.dialog_preview_attachment;
    }

    /**
     * A local file must exist on disk, or its URI must contain the configured server address,
     * before its type code is looked at; otherwise, and when neither source is set, only the empty
     * view is shown.
     */
    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        ivClose.setOnPressedForegroundColor(R.color.razzmatazz);

        String uri = null;
        int type = -1;

        if (mediaFile != null) {
            File mediaFileTest = new File(mediaFile.getUri());
            if (mediaFileTest.exists() || mediaFile.getUri().contains(preference.getConfig().getServer())) {
                type = mediaFile.getType();

                // Type codes 0 and 3 both load as images, 1 as video and 2 as audio; for example a
                // MediaFile of type 3 with an existing path goes to loadImage, while type 4 shows
                // the cannot-show text.
                if (type == 0) {
                    uri = mediaFile.getUri();
                    loadImage(uri);
                } else if (type == 1) {
                    uri = mediaFile.getUri();
                    loadVideo(Uri.parse(uri));
                } else if (type == 2) {
                    uri = mediaFile.getUri();
                    playAudio(uri);
                } else if (type == 3) {
                    uri = mediaFile.getUri();
                    loadImage(uri);
                } else {
                    // Cant show this file!
                    tvEmptyView.setText(R.string.attachment_cant_show_file);
                    tvEmptyView.setVisibility(View.VISIBLE);
                }
            } else {
                tvEmptyView.setVisibility(View.VISIBLE);
            }
        } else if (mediaResponse == null) {
            tvEmptyView.setVisibility(View.VISIBLE);
        } else {
            // The server address and the file name are joined as they are, with no separator added
            // between them.
            uri = preference.getConfig().getServer() + mediaResponse.getNombreArchivo();
            String mimeType = mediaResponse.getMediaContentType();

            // Matches the content type exactly; any other value, such as a PNG type, leaves every
            // view hidden, the empty view included.
            switch (mimeType) {
                case "data:video/mp4":
                    loadVideo(Uri.parse(uri));
                    break;
                case "data:image/jpeg":
                    loadImage(uri);
                    break;
                case "data:audio/mp4":
                    playAudio(uri);
                    break;
            }
        }
    }

    private void loadImage(String uri) {
        ivPhoto.setVisibility(View.VISIBLE);
        RequestBuilder<Drawable> drawableRequestManager
                = Glide.with(getContext()).load(uri);
        // Skips Glide's fade-in, and the gray placeholder below stays in ivPhoto until the image
        // is loaded.
        drawableRequestManager.dontAnimate();

        Drawable placeholderDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.gray_selector_50percent));

        drawableRequestManager.placeholder(placeholderDrawable);
        drawableRequestManager.into(ivPhoto);
    }

    private void loadVideo(Uri uri) {
        vVideo.setVisibility(View.VISIBLE);
        vVideo.setVideoURI(uri);
        // A back key that reaches the controller navigates back from the fragment once, on its
        // first press (the controller then hides, so the release goes elsewhere), and is then
        // handled by the controller as well.
        mediaController = new MediaController(getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    goBack();
                }
                return super.dispatchKeyEvent(event);
            }
        };
        vVideo.setMediaController(mediaController);
        vVideo.requestFocus();
        vVideo.setBackgroundColor(Color.TRANSPARENT);
        // show(0) keeps the controls on screen with no timeout once the video is prepared.
        vVideo.setOnPreparedListener(player -> {
            mediaController.show(0);
        });
    }

    private void playAudio(String uri) {
        // Releases any earlier player first, so only one MediaPlayer holds audio resources at a
        // time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(uri);
            // prepareAsync() returns at once; the controls appear when the source is ready, remote
            // ones included.
            mediaPlayer.setOnPreparedListener(player -> {
                // The callback can arrive after the view is gone, so views are touched only while
                // it still exists.
                if (getView() != null) {
                    llMediaPlayer.setVisibility(View.VISIBLE);
                }
            });
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                if (getView() != null) {
                    tvEmptyView.setVisibility(View.VISIBLE);
                    errorSnackBar(R.string.incidence_error_playing_audio);
                }
                Log.e(TAG, "playback failed");
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener for it.
                return true;
            });
            mediaPlayer.prepareAsync();

            // Registered after prepareAsync but before playback can start; at the end it rewinds
            // to the start and restores the play icon rather than leaving the player finished.
            mediaPlayer.setOnCompletionListener(player -> {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                ivPlayPause.setImageResource(R.drawable.ic_play_audio_selector);
            });
        } catch (IOException e) {
            tvEmptyView.setVisibility(View.VISIBLE);
            errorSnackBar(R.string.incidence_error_playing_audio);

            Log.e(TAG, "prepare() failed");
        }
    }

    /**
     * Leaves through the activity's back handling, which the video controller's back key also
     * uses.
     */
    public void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Pops the back stack directly, without going through the activity's own back handling.
     */
    public void dismiss() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onDestroy() {
        // Released and nulled, matching the null check in playAudio.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Hides the controller along with the view, since it was left showing with no timeout.
        if (mediaController != null) {
            mediaController.hide();
        }
        super.onDestroyView();
    }

    public void onClick(View view) {
        // Play/pause toggles: starting sets the pause icon and returns, pausing falls through to
        // the play icon. Stop pauses a playing track and rewinds to 0; rewind only seeks to 0 and
        // keeps playing or paused as it was.
        switch (view.getId()) {
            case R.id.ivPlayPause:
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    ivPlayPause.setImageResource(R.drawable.ic_pause_audio_selector);
                    return;
                } else {
                    mediaPlayer.pause();
                }

                ivPlayPause.setImageResource(R.drawable.ic_play_audio_selector);
                break;
            case R.id.ivStop:
                mediaPlayer.seekTo(0);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                mediaPlayer.seekTo(0);

                ivPlayPause.setImageResource(R.drawable.ic_play_audio_selector);
                break;
            case R.id.ivBackward:
                mediaPlayer.seekTo(0);
                break;
            default:
                break;
        }
    }

    /**
     * Called from the close icon and from taps on the flParent background.
     */
    public void onClose(View view) {
        goBack();
    }
}
