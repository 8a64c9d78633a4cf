/*
 * Assigns a given Gson and SessionManager to a BaseActivity's jsonConverter and sessionManager
 * fields, one static setter per field, with no checks on either value.
 */
package com.fenvelin.concierge.ui.base;

import com.google.gson.Gson;

import app.core.data.local.session.SessionManager;

public final class BaseActivity_MembersInjector {

    public static void injectGson(BaseActivity baseActivity, Gson jsonConverter) {
        baseActivity.jsonConverter = jsonConverter;
    }

    public static void injectPreference(BaseActivity baseActivity, SessionManager preference) {
        baseActivity.sessionManager = preference;
    }

}
