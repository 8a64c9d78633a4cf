package com.fenvelin.concierge.ui.modules.home.main;

import android.app.Activity;

import c.g.c.e_2;
import com.shared.core.data.repository.DataStore;
import com.shared.core.data.repository.FormsSource;
import com.shared.core.data.repository.PhysicalButtonService;
import com.shared.core.data.repository.UserRepository;
import com.shared.core.session.local.SessionManager;

import retrofit2.Retrofit;

public class MainPresenter {

    /**
     * MainActivity passes itself as both the view and the activity, together with the injected
     * sources and session helpers it holds.
     */
    public MainPresenter(MainView view, Activity context, FormsSource cameraRepository,
                         DataStore alarmRepository, UserRepository userRepository,
                         SessionManager sessionManager, e_2 gsonParser,
                         Retrofit retrofit, PhysicalButtonService alarmManager) {
    }
}
