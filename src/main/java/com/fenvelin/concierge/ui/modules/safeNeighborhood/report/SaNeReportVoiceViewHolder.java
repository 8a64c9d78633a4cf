/*
 * A RecyclerView row that plays one audio attachment, either a local file or a remote file built
 * from the URL prefix. Binding sets the size and name labels and prepares a fresh MediaPlayer
 * asynchronously. The play button toggles playback and starts a Handler loop that mirrors the
 * playback position onto the seek bar. Dragging the seek bar seeks the player. Completion or an
 * error stops the loop, and a completed clip rewinds to the start.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.report;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvelin.concierge.api.models.responses.MediaResponse;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.serviciosmunicipales.R;

import java.io.File;
import java.io.IOException;

public class SaNeReportVoiceViewHolder extends RecyclerView.ViewHolder {

    /**
     * One player per holder. It is replaced each time the holder is bound.
     */
    private MediaPlayer player;
    private SaNeReportVoiceAdapter.SaNeReportVoiceListener listener;
    private String urlPrefix;

    TextView tvFilename;
    TextView tvSize;
    ImageButton ivPlay;
    SeekBar sbAudio;
    RelativeLayout ly_audio;

    /**
     * This handler is created on the constructing thread, which is the UI thread for a
     * RecyclerView, so the progress runnable touches views safely.
     */
    private Handler handler = new Handler();

    /**
     * Null for server responses, so a delete from such a row reports null.
     */
    private MediaFile currentFile;

    // Keeps the seek bar in step with playback while audio is playing.
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int progress = player.getCurrentPosition();
            int total = player.getDuration();

            sbAudio.setProgress(progress);

            if (player != null && player.isPlaying()) {
                // The runnable reposts itself every 10 ms only while the player is playing and has
                // not reached its duration; otherwise the loop ends on its own.
                if (progress < total)
                    handler.postDelayed(this, 10);
            }
        }
    };

    public SaNeReportVoiceViewHolder(View itemView, String urlPrefix, SaNeReportVoiceAdapter.SaNeReportVoiceListener listener, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.urlPrefix = urlPrefix;
    }

    /**
     * The source is prepared asynchronously, so this does not block. Once ready, the seek bar max
     * is set to the duration in milliseconds, so progress values and seekTo share units.
     */
    private void preparePlayer(final String url) {
        // Holders are recycled, so the previous player and its pending progress updates are
        // cleared before a new source is prepared.
        if (this.player != null) {
            stopProgressUpdates();
            this.player.release();
        }
        this.player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(mediaPlayer -> {
                sbAudio.setMax(mediaPlayer.getDuration());
                sbAudio.setProgress(0);
            });
            player.prepareAsync();

            // The clip is rewound to 0 and the icon reset, so the next tap on play starts from the
            // beginning.
            player.setOnCompletionListener(mediaPlayer -> {
                player.pause();
                player.seekTo(0);
                ivPlay.setImageResource(R.drawable.ic_play_blue);
                sbAudio.setProgress(player.getCurrentPosition());
                stopProgressUpdates();
            });

            // Returning false tells MediaPlayer the error was not handled, so it then calls the
            // completion listener as well.
            player.setOnErrorListener((mediaPlayer, what, extra) -> {
                stopProgressUpdates();
                return false;
            });

            sbAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The fromUser check stops the runnable's own setProgress calls from seeking
                    // the player back into itself.
                    if (player != null && fromUser) {
                        player.seekTo(progress);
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
            Log.e("AttachmentViewholder", "prepare() failed");
        }
    }

    public void stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
    }

    public void bind(final MediaFile mediaFile, final MediaResponse file) {

        final File aFile = (mediaFile != null) ? new File(mediaFile.getUri()) : null;

        tvSize.setText("");
        if(aFile != null && aFile.exists()){
            // Size is whole kilobytes by integer division; for example, 5000 bytes gives 4 kb.
            int l = Integer.parseInt(String.valueOf(aFile.length()/1024));

            String size = l+" kb";

            tvSize.setText(size);
        }
        tvFilename.setText("Audio");

        currentFile = mediaFile;

        // Local files play from their path; server items play from the URL prefix joined with the
        // stored file name.
        preparePlayer((mediaFile != null) ? mediaFile.getUri() : urlPrefix + file.getNombreArchivo());

        // This listener is rebound on every bind, so it always controls the player created just
        // above.
        ivPlay.setOnClickListener(view ->  {
                if(player.isPlaying()) {
                    player.pause();
                    ivPlay.setImageResource(R.drawable.ic_play_blue);
                } else {
                    player.start();
                    startProgressUpdates();
                    ivPlay.setImageResource(R.drawable.ic_pause_blue);
                }
        });

    }

    public void startProgressUpdates() {
        handler.post(progressRunnable);
    }

    /**
     * Wired to the delete icon by the generated view binding; other view ids are ignored.
     */
    public void onClick(View view) {
        if (listener != null) {
            switch(view.getId()) {
                case R.id.iv_delete:
                    listener.onFileDelete(currentFile);
                    break;
            }
        }
    }
}
