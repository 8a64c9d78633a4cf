/*
 * Static setters that assign gson, preference and mApp on a BaseFragment without any null checks.
 * Until preference is set, BaseFragment's colour helpers fall back to colour resources.
 */
package com.fenvelin.concierge.ui.base;

import com.google.gson.Gson;

import com.fenvelin.concierge.di.AssistanceApplication;

import app.core.data.local.session.SessionManager;

public final class BaseFragment_MembersInjector {
    public static void injectGson(BaseFragment baseFragment, Gson gson) {
        baseFragment.gson = gson;
    }

    public static void injectPreference(BaseFragment baseFragment, SessionManager preference) {
        baseFragment.preference = preference;
    }

    public static void injectApplication(BaseFragment baseFragment, AssistanceApplication application) {
        baseFragment.mApp = application;
    }
}
