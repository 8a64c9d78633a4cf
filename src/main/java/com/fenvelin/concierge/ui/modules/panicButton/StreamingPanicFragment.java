/*
 * A fragment whose only content is the fragment_streaming_panic layout, handed to BaseFragment
 * through getLayoutView.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

public class StreamingPanicFragment extends BaseFragment {

    /**
     * Attaches an empty Bundle so getArguments() is non-null, even though no argument is read.
     */
    public static StreamingPanicFragment newInstance() {
        Bundle args = new Bundle();
        StreamingPanicFragment fragment = new StreamingPanicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_streaming_panic;
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {

    }

}
