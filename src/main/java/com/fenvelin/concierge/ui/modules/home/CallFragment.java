package com.fenvelin.concierge.ui.modules.home;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Sheet of numbers and services to call; its host handles the choice.
 */
public class CallFragment extends BottomSheetDialogFragment {

    public interface CallActionListener {
        void onNumberSelected(int numberType);
    }
}
