package com.fenvelin.concierge.ui.modules.home;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The home footer sheet; its host opens the phone list when asked.
 */
public class FooterHomeFragment extends BottomSheetDialogFragment {

    public static final String TAG = FooterHomeFragment.class.getSimpleName();

    public interface FooterActionListener {
        void onShowPhones();
    }
}
