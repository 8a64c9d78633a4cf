/*
 * Shows a report's voice attachments in a RecyclerView, backed either by local MediaFile items or
 * by server MediaResponse items, depending on the constructor. Every row inflates the voice layout
 * and gets a view holder that carries the URL prefix and the delete listener. The holder then
 * builds a playback source from whichever item it is bound to.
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

public class SaNeReportVoiceAdapter extends RecyclerView.Adapter<SaNeReportVoiceViewHolder> {

    private SaNeReportVoiceListener listener;
    private String urlPrefix;

    private ArrayList<MediaFile> mediaFiles;
    private ArrayList<MediaResponse> responses;

    /**
     * mediaFiles stays null here, which routes binding and counting through the responses list.
     */
    public SaNeReportVoiceAdapter(SaNeReportVoiceListener listener, String urlPrefix, ArrayList<MediaResponse> responses) {
        this.responses = responses;
        this.listener = listener;
        this.urlPrefix = urlPrefix;
    }

    public SaNeReportVoiceAdapter(ArrayList<MediaFile> mediaFiles, String urlPrefix, SaNeReportVoiceListener listener) {
        this.mediaFiles = mediaFiles;
        this.listener = listener;
        this.urlPrefix = urlPrefix;
    }

    @Override
    public SaNeReportVoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = inflater.inflate(R.layout.item_sane_voice_report, parent, false);
        // Unlike the photos adapter, the URL prefix goes to the holder at creation, because the
        // holder builds the remote playback URL itself.
        SaNeReportVoiceViewHolder viewHolder = new SaNeReportVoiceViewHolder(rowView, urlPrefix, listener,
                parent.getContext());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SaNeReportVoiceViewHolder holder, int position) {
        // Exactly one argument carries data when only one list was supplied; the other is null.
        holder.bind((mediaFiles != null) ? mediaFiles.get(position) : null,
                (responses != null) ? responses.get(position) : null);
    }

    @Override
    public int getItemCount() {
        // mediaFiles wins when present. With both lists null, responses.size() throws a
        // NullPointerException.
        if(mediaFiles != null) {
            return mediaFiles.size();
        } else {
            return responses.size();
        }
    }

    /**
     * Only local files can be deleted through this listener.
     */
    public interface SaNeReportVoiceListener {
        void onFileDelete(MediaFile file);
    }
}
