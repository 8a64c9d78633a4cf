/*
 * Presenter for the main screen, built once per initViews call in MainActivity with the activity
 * passed as both the view and the context.
 */
package com.fenvelin.concierge.ui.modules.home.main;

import android.app.Activity;

import com.google.gson.Gson;
import app.core.data.network.repository.EmergencyRepository;
import core.data.source.remote.api.FormsSource;
import core.infra.data.remote.service.PhysicalButtonService;
import app.core.data.network.repository.ChatRepository;
import app.core.data.local.session.SessionManager;

import retrofit2.Retrofit;

public class MainPresenter {

    /**
     * Receives the injected repositories, session manager, Gson converter, Retrofit and service;
     * the shown constructor keeps none of them in fields.
     */
    public MainPresenter(MainView view, Activity context, FormsSource cameraRepository,
                         EmergencyRepository alarmRepository, ChatRepository userRepository,
                         SessionManager sessionManager, Gson gsonParser,
                         Retrofit retrofit, PhysicalButtonService alarmManager) {
    }
}
