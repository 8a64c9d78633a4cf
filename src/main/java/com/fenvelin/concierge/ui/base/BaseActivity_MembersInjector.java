package com.fenvelin.concierge.ui.base;

import c.g.c.e_2;

import common.library.core.data.prefs.SessionManager;

import d.b_2;

public final class BaseActivity_MembersInjector implements b_2<BaseActivity> {

    /**
     * Parameter and field names differ: the gson converter goes into jsonConverter, and preference
     * goes into sessionManager.
     */
    public static void injectGson(BaseActivity baseActivity, e_2 jsonConverter) {
        baseActivity.jsonConverter = jsonConverter;
    }

    public static void injectPreference(BaseActivity baseActivity, SessionManager preference) {
        baseActivity.sessionManager = preference;
    }

}
