/*
 * Static setters that write injected objects straight into MapEmergencyFragment fields. Their
 * names differ from the fields: injectService fills callback and injectApi fills dataSource.
 */
package com.fenvelin.concierge.ui.modules.incidence.incidence;

import app.core.data.network.repository.ChatRepository;
import app.core.data.network.repository.EmergencyRepository;

import retrofit2.Retrofit;

public final class MapEmergencyFragment_MembersInjector {

    public static void injectService(MapEmergencyFragment instance, ChatRepository callback) {
        instance.callback = callback;
    }



    public static void injectApi(MapEmergencyFragment instance, EmergencyRepository dataSource) {
        instance.dataSource = dataSource;
    }

    public static void injectRetrofit(MapEmergencyFragment instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }

}
