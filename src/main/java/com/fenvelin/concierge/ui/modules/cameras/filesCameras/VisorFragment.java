/*
 * Shows one camera file as a page. Type 1 plays the URL in a VideoView with a media controller,
 * type 2 loads it into an ImageView through Glide, and any other type leaves both views as they
 * are. setFile must be called before the view is ready, because onViewReady and onPause both read
 * the file's type.
 */
package com.fenvelin.concierge.ui.modules.cameras.filesCameras;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.fenvelin.concierge.data.models.CamFiles;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

public class VisorFragment extends BaseFragment {

    VideoView videoView;
    ImageView ivImage;

    private CamFiles file;
    private MediaController mediaController;

    public void setFile(CamFiles file) {
        this.file = file;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_visor;
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        switch (file.getType()) {
            case 1:
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoPath(file.getUrl());
                // The controller is created only for videos, and onPause touches it only in that
                // case.
                mediaController = new MediaController(getContext());
                mediaController.setAnchorView(videoView);
                videoView.setMediaController(mediaController);
                videoView.requestFocus();
                // Colour 0 is fully transparent.
                videoView.setBackgroundColor(0);
                // show(0) keeps the controls visible until hide is called, which onPause does.
                videoView.setOnPreparedListener(mediaPlayer -> mediaController.show(0));
                break;
            case 2:
                ivImage.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> request = Glide.with(getContext()).load(file.getUrl());
                // Scales the image to fill the view and crops the overflow; the placeholder shows
                // until the load finishes.
                request.centerCrop();
                request.placeholder(ContextCompat.getDrawable(getContext(), R.drawable.gto_em));
                request.into(ivImage);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        if(file.getType() == 1) {
            videoView.stopPlayback();
            mediaController.hide();
        }
        super.onPause();
    }
}
