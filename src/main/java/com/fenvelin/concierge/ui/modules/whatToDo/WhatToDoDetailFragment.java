/*
 * Displays the detail of one infographic item by loading its background image into ivBackground.
 * The item has to be handed in through setInfoData before the view is built, because onViewReady
 * reads it once to start the Glide load. WhatToDoDetailFragment_ViewBinding fills the view fields
 * and routes the back button's click to onClick, which pops this fragment off the back stack.
 */
package com.fenvelin.concierge.ui.modules.whatToDo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.fenvelin.concierge.api.models.responses.InfographicResponse;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

public class WhatToDoDetailFragment extends BaseFragment {

    ImageView ivBackground;
    TextView tvTitle;
    TextView tvDescription;

    private InfographicResponse.Infodata infoData;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_what_to_do_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // infoData is assigned only by setInfoData, so if that was not called first (for example
        // after recreation), there is nothing to load.
        if (infoData == null) {
            return;
        }
        // getFondo supplies the image source; the options set on this builder below apply to the
        // load that into() starts, so ivBackground must already be bound.
        RequestBuilder<Drawable> request = Glide.with(getContext()).load(infoData.getFondo());
        request.centerCrop();
        request.placeholder(ContextCompat.getDrawable(getContext(), R.drawable.cross));
        // Disk caching is off while the memory cache stays on, so a reload in the same process can
        // come from memory, but a new process fetches the image again.
        request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        request.skipMemoryCache(false);
        request.into(ivBackground);
    }

    public void onClick(View v) {
        // Only the back button is wired to this handler by the binding class; any other id matches
        // no case and does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                this.getFragmentManager().popBackStack();
                break;
        }
    }

    /**
     * Must be called before onViewReady runs; a later call stores the item but starts no image
     * load.
     */
    public void setInfoData(InfographicResponse.Infodata infoData) {
        this.infoData = infoData;
    }
}
