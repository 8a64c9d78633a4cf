/*
 * Shows a report's photo attachments in a RecyclerView, backed either by local MediaFile items or
 * by server MediaResponse items. Which list is used depends on the constructor called. Every row
 * inflates the same layout and passes its item, the URL prefix and the media path to the view
 * holder. The holder also receives the listener for delete and view actions.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.MediaResponse;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class SaNeReportPhotosAdapter extends RecyclerView.Adapter<SaNeReportPhotosViewHolder> {

    private SaNeReportPhotosListener listener;
    private String urlPrefix;
    /**
     * Starts empty and is set only by the local-file constructor, so rows built from server
     * responses get an empty path.
     */
    private String mediaPath = "";

    private ArrayList<MediaFile> mediaFiles;
    private ArrayList<MediaResponse> responses;

    /**
     * The server-response constructor leaves mediaFiles null, and that null is what makes the
     * adapter read from responses.
     */
    public SaNeReportPhotosAdapter(SaNeReportPhotosListener listener, String urlPrefix, ArrayList<MediaResponse> responses) {
        this.responses = responses;
        this.listener = listener;
        this.urlPrefix = urlPrefix;
    }

    public SaNeReportPhotosAdapter(String mediaPath, ArrayList<MediaFile> mediaFiles, String urlPrefix, SaNeReportPhotosListener listener) {
        this.mediaFiles = mediaFiles;
        this.listener = listener;
        this.urlPrefix = urlPrefix;
        this.mediaPath = mediaPath;
    }

    @Override
    public SaNeReportPhotosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = inflater.inflate(R.layout.item_sane_photos_report, parent, false);
        SaNeReportPhotosViewHolder viewHolder = new SaNeReportPhotosViewHolder(rowView, listener,
                parent.getContext());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SaNeReportPhotosViewHolder holder, int position) {
        // The list that was not supplied is null, so the holder receives null for that side and
        // must choose what to show from the other.
        holder.bindItem((mediaFiles != null) ? mediaFiles.get(position) : null,
                (responses != null) ? responses.get(position) : null,
                urlPrefix, mediaPath);
    }

    @Override
    public int getItemCount() {
        // Local files take precedence. If both lists are null, responses.size() throws a
        // NullPointerException.
        if(mediaFiles != null) {
            return mediaFiles.size();
        } else {
            return responses.size();
        }
    }

    /**
     * Server items can only be deleted, while local files can be deleted or viewed.
     */
    public interface SaNeReportPhotosListener {
        void onResponseDelete(MediaResponse file);
        void onFileDelete(MediaFile file);
        void onFileView(MediaFile file);
    }
}
