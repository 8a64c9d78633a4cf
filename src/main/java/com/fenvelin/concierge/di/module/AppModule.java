/*
 * Holds the application given at construction and exposes it, and builds a SessionManager from
 * whatever application is passed to newAdapter.
 */
package com.fenvelin.concierge.di.module;

import app.core.data.local.session.SessionManager;

import com.fenvelin.concierge.di.AssistanceApplication;

public class AppModule{
    private AssistanceApplication application;


    public AppModule(AssistanceApplication application) {
        this.application = application;
    }

    /**
     * Uses the argument, not the stored field, and constructs a new SessionManager on each call.
     */
    public SessionManager newAdapter(AssistanceApplication application) {
        return new SessionManager (application);
    }

    public AssistanceApplication getApplication() {
        return application;
    }
}
