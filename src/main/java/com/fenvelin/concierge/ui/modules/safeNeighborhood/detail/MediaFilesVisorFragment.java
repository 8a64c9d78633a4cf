/*
 * Shows one attachment tab, photos, videos or audio, in a vertical RecyclerView with an
 * empty-state text. Callers configure it through the setters before its view is built. onViewReady
 * then reads audio, mediaType and the two lists to choose and build one adapter, and
 * updateEmptyState shows the text when that adapter has no rows. Row actions reach the adapters
 * through the callback fields, which forward them to the listeners set by setMediaListener or
 * setAudioListener.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.MediaResponse;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.report.SaNeReportPhotosAdapter;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.report.SaNeReportVoiceAdapter;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class MediaFilesVisorFragment extends BaseFragment {

  /**
   * Assigned by MediaFilesVisorFragment_ViewBinding.
   */
  RecyclerView rvMedia;
  ImageView ivEmpty;
  TextView tvEmpty;

  public SaNeReportPhotosAdapter mediaAdapter;
  public SaNeReportVoiceAdapter audioAdapter;

  private SaNeReportPhotosAdapter.SaNeReportPhotosListener mediaListener;
  private SaNeReportVoiceAdapter.SaNeReportVoiceListener audioListener;

  /**
   * A value of 1 selects the video label and icon; any other value is treated as photos.
   */
  private int mediaType = 0; // Photos
  /**
   * When true, the audio adapter is built and mediaType is ignored.
   */
  private boolean audio = false;

  private ArrayList<MediaFile> mediaFiles;
  private ArrayList<MediaResponse> mediaResponses;

  /**
   * Forwards each photo or video row action to mediaListener, which must be set before a row
   * fires, or the call throws.
   */
  private SaNeReportPhotosAdapter.SaNeReportPhotosListener mediaCallback =
      new SaNeReportPhotosAdapter.SaNeReportPhotosListener() {
        @Override public void onResponseDelete(MediaResponse response) {
          mediaListener.onResponseDelete(response);
        }

        @Override public void onFileDelete(MediaFile mediaFile) {
          mediaListener.onFileDelete(mediaFile);
        }

        @Override public void onFileView(MediaFile mediaFile) {
          mediaListener.onFileView(mediaFile);
        }
      };

  /**
   * Audio rows only report deletion, and this forwards it to audioListener.
   */
  private SaNeReportVoiceAdapter.SaNeReportVoiceListener audioCallback =
      new SaNeReportVoiceAdapter.SaNeReportVoiceListener() {
        @Override public void onFileDelete(MediaFile mediaFile) {
          audioListener.onFileDelete(mediaFile);
        }
      };

  /**
   * After onViewReady, only one adapter exists: mediaAdapter when audio is false, audioAdapter
   * otherwise, so the null test picks the live one. Calling this before onViewReady leaves both
   * null and throws.
   */
  public void updateEmptyState() {
    if (mediaAdapter != null) {
      tvEmpty.setVisibility(mediaAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
      mediaAdapter.notifyDataSetChanged();
    } else {
      tvEmpty.setVisibility(audioAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
      audioAdapter.notifyDataSetChanged();
    }
  }

  public void setMediaFiles(ArrayList<MediaFile> mediaFiles) {
    this.mediaFiles = mediaFiles;
  }

  public void setMediaResponses(ArrayList<MediaResponse> mediaResponses) {
    this.mediaResponses = mediaResponses;
  }

  public void setMediaType(int mediaType) {
    this.mediaType = mediaType;
  }

  public void setAudio(boolean audio) {
    this.audio = audio;
  }

  @Override public int getLayoutView() {
    return R.layout.fragment_media_files_visor;
  }

  @Override public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
    rvMedia.setHasFixedSize(true);
    rvMedia.setItemAnimator(new DefaultItemAnimator());
    // A zero change duration lets the notifyDataSetChanged refreshes redraw rows without a
    // cross-fade.
    rvMedia.getItemAnimator().setChangeDuration(0);
    String server = preference.getRemoteConfig().getServer();

    if (audio) {
      // Server responses win: the local file list is used only when no responses were set.
      if (mediaResponses != null) {
        audioAdapter = new SaNeReportVoiceAdapter(audioCallback, server, mediaResponses);
      } else {
        audioAdapter = new SaNeReportVoiceAdapter(mediaFiles, server, audioCallback);
      }
      rvMedia.setLayoutManager(new LinearLayoutManager(getContext()));
      rvMedia.setAdapter(audioAdapter);
      ivEmpty.setImageDrawable(getResources().getDrawable(R.drawable.ico_add_audio));
    } else {
      if (mediaResponses != null) {
        mediaAdapter = new SaNeReportPhotosAdapter(mediaCallback, server, mediaResponses);
      } else {
        // The two photo-adapter constructors take their arguments in different orders, and only
        // the local-file one takes a label, "Video" when mediaType is 1 and "Foto" otherwise.
        mediaAdapter = new SaNeReportPhotosAdapter(mediaType == 1 ? "Video" : "Foto", mediaFiles, server, mediaCallback);
      }
      rvMedia.setLayoutManager(new LinearLayoutManager(getContext()));
      rvMedia.setAdapter(mediaAdapter);
      if (mediaType == 1) {
        ivEmpty.setImageDrawable(getResources().getDrawable(R.drawable.ico_add_video));
      } else {
        ivEmpty.setImageDrawable(getResources().getDrawable(R.drawable.ico_photo));
      }
    }
    tvEmpty.setText(getString(R.string.no_attachments));
    // Runs last, so the empty text reflects the adapter that was just attached.
    updateEmptyState();
  }

  public void setMediaListener(SaNeReportPhotosAdapter.SaNeReportPhotosListener mediaListener) {
    this.mediaListener = mediaListener;
  }

  public void setAudioListener(SaNeReportVoiceAdapter.SaNeReportVoiceListener audioListener) {
    this.audioListener = audioListener;
  }
}
