/*
 * RecyclerView adapter that shows infographic entries as rows, each with a Glide-loaded icon and a
 * title, and reports taps to an OnItemClickListener. onCreateViewHolder inflates the row and
 * records the parent's context, which bind later uses for Glide and the placeholder. bind also
 * keeps the entry so that onClick can pass it to the listener.
 */
package com.fenvelin.concierge.ui.modules.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.fenvelin.concierge.api.models.responses.InfographicResponse;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoListViewHolder> {

	/**
	 * Held as passed in, with no copy. A null list fails in getItemCount.
	 */
	private ArrayList<InfographicResponse.Infodata> infos;
	private Context context;
	private OnItemClickListener listener;

	public InfoAdapter(ArrayList<InfographicResponse.Infodata> infos, OnItemClickListener listener) {
		this.infos = infos;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(InfoListViewHolder infoListViewHolder, int i) {
		infoListViewHolder.bind(infos.get(i));
	}

	@Override
	public int getItemCount() {
		return infos.size();
	}

	@Override
	public InfoListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// This is overwritten on every call, and bind depends on it being set.
		context = viewGroup.getContext();
		View view = LayoutInflater.from(context).inflate(R.layout.item_info_list, viewGroup, false);
		return new InfoListViewHolder(view);
	}

	public class InfoListViewHolder extends RecyclerView.ViewHolder {

		ImageView ivIcon;

		TextView tvTitle;
		private InfographicResponse.Infodata info;

		public InfoListViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bind(InfographicResponse.Infodata infodatum) {
			RequestBuilder<Drawable> request = Glide.with(context).load(infodatum.getIcono());
			request.centerCrop();
			request.placeholder(ContextCompat.getDrawable(context, R.drawable.cross));
			// Disk caching is off while memory caching stays on, so an icon is fetched again once
			// the memory cache drops it.
			request.diskCacheStrategy(DiskCacheStrategy.NONE);
			request.skipMemoryCache(false);
			request.into(ivIcon);

			tvTitle.setText(infodatum.getTitulo());

			info = infodatum;
		}

		public void onClick() {
			// Without a listener, taps are ignored. info is the entry this holder was last bound
			// to.
			if (listener != null) {
				listener.onItemClick(info);
			}
		}
	}

	public interface OnItemClickListener {

		void onItemClick(InfographicResponse.Infodata infodata);

	}

}
