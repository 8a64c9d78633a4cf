/*
 * Shows one attachment row in the report's photo list, either for a local MediaFile or for a
 * MediaResponse already on the server. bindItem fills the row and remembers which of the two it
 * got. onClick then reports taps to the adapter's listener, choosing the callback by that
 * remembered item, and ButterKnife injects the views in the constructor.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.report;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.fenvelin.concierge.api.models.responses.MediaResponse;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.serviciosmunicipales.R;

import java.io.File;

public class SaNeReportPhotosViewHolder extends RecyclerView.ViewHolder {
    TextView tvFilename;
    TextView tvSize;
    ImageView ivPhoto;
    ImageView ivBtnPlay;

    private MediaFile mediaFile;
    private MediaResponse mediaResponse;
    private SaNeReportPhotosAdapter.SaNeReportPhotosListener listener;
    private Context context;

    /**
     * listener may be null, in which case clicks do nothing.
     */
    public SaNeReportPhotosViewHolder(View itemView, SaNeReportPhotosAdapter.SaNeReportPhotosListener listener, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.context = context;
    }

    /**
     * A non-null mediaFile wins; mediaResponse is only read when mediaFile is null, and the image
     * then comes from bucketUrl followed by the server file name.
     */
    public void bindItem(MediaFile mediaFile, MediaResponse mediaResponse, String bucketUrl, String mediaType) {
        this.mediaFile = mediaFile;
        this.mediaResponse = mediaResponse;
        RequestBuilder imageRequest;

        if (mediaFile != null) {
            File file = new File(mediaFile.getUri());
            // Cleared first, so a reused row shows no stale size when the file is missing.
            tvSize.setText("");
            if (file.exists())
            {
                // Size is shown in whole kilobytes by integer division: 2,560,000 bytes gives 2500
                // kb, and anything under 1024 bytes shows 0 kb.
                int fileSize = Integer.parseInt(String.valueOf(file.length() / 1024));

                tvSize.setText(fileSize + " kb");
            }
            tvFilename.setText(mediaType);
            // The play overlay appears only for the exact label "Video".
            ivBtnPlay.setVisibility(mediaType.equals("Video") ? View.VISIBLE : View.GONE);
            imageRequest = Glide.with(context)
                    .load(mediaFile.getUri());

            imageRequest.dontAnimate();
            imageRequest.placeholder(ContextCompat.getDrawable(context, R.drawable.splash_background));
            // Images are cached on disk but not kept in memory.
            imageRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            imageRequest.skipMemoryCache(true);
            imageRequest.into(ivPhoto);

        } else {
            tvFilename.setText(mediaResponse.getNombreArchivo());

            imageRequest = Glide.with(context)
                    .load(bucketUrl + mediaResponse.getNombreArchivo());

            imageRequest.dontAnimate();
            imageRequest.placeholder(ContextCompat.getDrawable(context, R.drawable.ico_add_video));
            imageRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            imageRequest.skipMemoryCache(true);
            imageRequest.into(ivPhoto);
        }
    }

    /**
     * A photo tap on a server item goes to onResponseDelete, and on a local item to onFileView.
     * The delete button always passes mediaFile, which is null for rows bound from a response.
     */
    public void onClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.iv_photo:
                    if (mediaResponse != null) {
                        listener.onResponseDelete(mediaResponse);
                    } else {
                        listener.onFileView(mediaFile);
                    }
                    break;
                case R.id.iv_delete:
                    listener.onFileDelete(mediaFile);
                    break;
            }
        }
    }
}
