package com.fenvelin.concierge.ui.modules.incidence.incidence;

import core.infrastructure.data.remote.source.FlicButtonEvent;
import core.infrastructure.data.remote.source.IncidenceApi;

import d.b_2;

import retrofit2.Retrofit;

/**
 * Field injector for MapEmergencyFragment. The service goes into callback and the api into
 * dataSource.
 */
public final class MapEmergencyFragment_MembersInjector implements b_2<MapEmergencyFragment> {

    public static void injectService(MapEmergencyFragment instance, FlicButtonEvent callback) {
        instance.callback = callback;
    }



    public static void injectApi(MapEmergencyFragment instance, IncidenceApi dataSource) {
        instance.dataSource = dataSource;
    }

    public static void injectRetrofit(MapEmergencyFragment instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }

}
