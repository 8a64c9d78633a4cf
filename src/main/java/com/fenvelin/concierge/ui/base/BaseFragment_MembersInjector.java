package com.fenvelin.concierge.ui.base;

import c.g.c.e_2;

import com.fenvelin.concierge.di.AssistanceApplication;

import common.library.core.data.prefs.SessionManager;

import d.b_2;

/**
 * Static setters for BaseFragment's injected fields. gson, preference and mApp stay null until
 * these run.
 */
public final class BaseFragment_MembersInjector implements b_2<BaseFragment> {
    public static void injectGson(BaseFragment baseFragment, e_2 gson) {
        baseFragment.gson = gson;
    }

    public static void injectPreference(BaseFragment baseFragment, SessionManager preference) {
        baseFragment.preference = preference;
    }

    public static void injectApplication(BaseFragment baseFragment, AssistanceApplication application) {
        baseFragment.mApp = application;
    }
}
