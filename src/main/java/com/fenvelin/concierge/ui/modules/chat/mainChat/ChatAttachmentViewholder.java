/*
 * Shows one media message in the chat list. bind picks a Glide-loaded thumbnail or an audio row by
 * the media type, sets the time and upload status, and for audio builds a MediaPlayer. Taps on
 * play, resend and thumbnail come through onClick and go to ChatAdapterListener. While audio
 * plays, progressRunnable is posted on the handler and reposts itself to move the seek bar;
 * stopProgressUpdates cancels it, and the completion and error callbacks call it so the loop ends
 * with playback.
 */
package com.fenvelin.concierge.ui.modules.chat.mainChat;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.fenvelin.concierge.data.models.ChatMessage;
import com.fenvelin.concierge.utils.DateFormatter;
import com.fenvelin.serviciosmunicipales.R;

import java.io.IOException;

public class ChatAttachmentViewholder extends RecyclerView.ViewHolder {

    private View itemView;
    private ChatAdapter.ChatAdapterListener listener;
    private ChatMessage message;

    /**
     * Loaded once per holder and reused on each bind to mark sent or failed uploads.
     */
    private Drawable sentBackground;
    private Drawable errorBackground;

    FrameLayout frameLayout;
    TextView tvStatus;
    ImageView ivResend;
    ImageView ivThumbnail;
    TextView tvType;
    TextView tvTime;
    LinearLayout lnlAudio;
    SeekBar sbAudio;
    ImageButton ibPlayAudio;

    // Audio
    private MediaPlayer mediaPlayer;
    /**
     * The Handler is bound to the thread that creates the holder, normally the main thread, so the
     * runnable can touch the seek bar.
     */
    private Handler handler = new Handler();

    // Runnable para actualizar el progreso
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int currentPosition = mediaPlayer.getCurrentPosition();
            int totalDuration = mediaPlayer.getDuration();
            Log.d("CHAT", "run: "+totalDuration);
            sbAudio.setProgress(currentPosition);

            // Reposts every 10 ms only while playing and short of the end. After a pause,
            // completion or stopProgressUpdates the loop stops, and startProgressUpdates must be
            // called to restart it.
            if (mediaPlayer != null && mediaPlayer.isPlaying() && currentPosition < totalDuration) {
                handler.postDelayed(this, 10); // Continua actualizando el progreso
            }
        }
    };

    public ChatAttachmentViewholder(View view, ChatAdapter.ChatAdapterListener listener) {
        super(view);

        int sendingTextColor = view.getContext().getResources().getColor(R.color.red);
        int mainTextColor    = view.getContext().getResources().getColor(R.color.black_shark);

        sentBackground  = view.getContext().getResources().getDrawable(R.drawable.box_sent);
        errorBackground = view.getContext().getResources().getDrawable(R.drawable.box_sent_error);

        itemView = view;
        // ButterKnife.bind finds ChatAttachmentViewholder_ViewBinding, which fills the view fields
        // and wires taps to onClick.
        ButterKnife.bind(this, view);

        this.listener = listener;
    }

    /**
     * Releases the previous player and builds a new one on each call. prepare() is synchronous
     * and blocks until the source is read. The seek bar max is the duration in milliseconds. On
     * IOException the listener gets a string resource to show.
     */
    private void preparePlayer() {
        // The progress loop is cancelled before release so the runnable does not read a released
        // player. The icon goes back to play because the new player starts paused.
        if (mediaPlayer != null) {
            stopProgressUpdates();
            mediaPlayer.release();
            ibPlayAudio.setImageResource(R.drawable.ic_play_blue);
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(message.getMediaFile().getUri());
            mediaPlayer.prepare();
            // Seek bar units equal player milliseconds: a 90000 ms clip gives max 90000, and
            // dragging to the middle seeks to 45000.
            sbAudio.setMax(mediaPlayer.getDuration());

            // On finish the player is rewound to 0 and stays prepared, so the next tap on play
            // starts over without preparing again.
            mediaPlayer.setOnCompletionListener(mp -> {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                ibPlayAudio.setImageResource(R.drawable.ic_play_blue);
                sbAudio.setProgress(mediaPlayer.getCurrentPosition());
                stopProgressUpdates();
            });

            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopProgressUpdates();
                // Returning false tells MediaPlayer the error was not handled, so it then calls
                // the completion listener, which rewinds and resets the controls.
                return false;
            });

            sbAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if(mediaPlayer!= null) {
                        // Only user drags seek. The progress loop's own setProgress calls also
                        // arrive here and would otherwise make the player seek to where it already
                        // is every 10 ms.
                        if (fromUser) {
                            mediaPlayer.seekTo(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (IOException e) {
            // Nulling the player makes the play button's null check ignore taps for this message.
            mediaPlayer.release();
            mediaPlayer = null;
            listener.onAudioSeek(R.string.incidence_error_playing_audio);
            Log.e("AttachmentViewholder", "prepare() failed");
        }
    }

    public void stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
    }

    public void bind(ChatMessage message) {

        this.message = message;

        // tvStatus is optional in the binding, so layouts without it skip the status text.
        if(tvStatus != null) {
            if (message.hasErrorUploading()) {
                tvStatus.setText(R.string.all_error_sending);
            } else {
                tvStatus.setText(R.string.all_sending);
            }
        }

        if(message.getMediaFile() != null) {
            // Types 0, 1 and 3 show a thumbnail and type 2 shows the audio row. Any other type
            // leaves visibility as the holder's previous bind set it.
            switch (message.getMediaFile().getType()) {
                case 0:
                case 1:
                    lnlAudio.setVisibility(View.GONE);
                    tvType.setVisibility(View.VISIBLE);
                    ivThumbnail.setVisibility(View.VISIBLE);

                    RequestBuilder<Drawable> requestBuilder =
                            Glide.with(itemView.getContext())
                                    .load(message.getMediaFile().getUri());
                    // dontAnimate avoids a fade when recycled rows reload, and the gray
                    // placeholder fills the view until the image arrives.
                    requestBuilder.dontAnimate();
                    requestBuilder.placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.gray_selector_50percent)));
                    requestBuilder.into(ivThumbnail);
                    break;
                case 3:
                    lnlAudio.setVisibility(View.GONE);
                    tvType.setVisibility(View.VISIBLE);
                    ivThumbnail.setVisibility(View.VISIBLE);

                    RequestBuilder<Drawable> requestBuilder2 =
                            Glide.with(itemView.getContext())
                                    .load(message.getMediaFile().getUri());
                    requestBuilder2.dontAnimate();
                    requestBuilder2.placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.gray_selector_50percent)));
                    requestBuilder2.into(ivThumbnail);
                    break;
                case 2:
                    lnlAudio.setVisibility(View.VISIBLE);
                    tvType.setVisibility(View.GONE);
                    ivThumbnail.setVisibility(View.GONE);
                    ivThumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // Runs on every bind of an audio message, so scrolling back to it rebuilds the
                    // player from the media URI each time.
                    preparePlayer();
                    break;
            }

            // Set for every media type, even when tvType is hidden.
            tvType.setText(message.getMediaFile().getTypeAsStringRes());
        }

        tvTime.setText(new DateFormatter().format(message.getFechaMensaje(), "hh:mm a"));

        // Only layouts that contain both tvStatus and ivResend get the resend button and the error
        // or sent frame background.
        if(tvStatus != null && ivResend != null) {
            if (message.hasErrorUploading()) {
                ivResend.setVisibility(View.VISIBLE);
                frameLayout.setBackground(errorBackground);
                tvStatus.setText(R.string.all_error_sending);
            } else {
                tvStatus.setText(R.string.all_sending);
                frameLayout.setBackground(sentBackground);
                ivResend.setVisibility(View.GONE);
            }
        }
    }

    public void startProgressUpdates() {
        // Posts at once rather than with a delay, so the seek bar starts moving right after play.
        handler.post(progressRunnable);
    }

    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_play_audio:
                if (listener != null && mediaPlayer != null) {
                    // The listener is called first, while isPlaying() still reports the state
                    // before this tap.
                    listener.onAudioToggle(mediaPlayer, ibPlayAudio);
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        ibPlayAudio.setImageResource(R.drawable.ic_play_blue);
                    } else {
                        mediaPlayer.start();
                        startProgressUpdates();
                        ibPlayAudio.setImageResource(R.drawable.ic_pause_blue);
                    }
                }
                break;
            case R.id.ivResend:
                if (listener != null) {
                    // Retry is only offered for messages whose upload failed; other taps on resend
                    // are ignored.
                    if (message != null && message.hasErrorUploading()) {
                        listener.onMessageRetry(message);
                    }
                }
                break;
            case R.id.ivThumbnail:
                if (listener != null && message != null) {
                    // A plain tap on the thumbnail is reported through onMessageLongClick.
                    listener.onMessageLongClick(message);
                }
                break;
        }
    }

}
