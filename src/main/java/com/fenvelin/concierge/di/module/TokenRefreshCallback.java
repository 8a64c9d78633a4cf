/*
 * Receives the result of a token refresh started inside NetworkModule's auth interceptor. When a
 * token comes back, it stores the token in the session and retries the original request on the
 * same interceptor chain with a new Authorization header. That response goes into the module's
 * lastResponse. A missing token, an exception or an error leads to logout instead.
 */
package com.fenvelin.concierge.di.module;

import com.fenvelin.concierge.data.models.RefreshToken;

import app.core.data.local.session.SessionManager;

import io.reactivex.observers.DisposableSingleObserver;

import okhttp3.Interceptor;
import okhttp3.Request;

class TokenRefreshCallback extends DisposableSingleObserver<RefreshToken> {

    final Interceptor.Chain chain;
    final Request originalRequest;
    final SessionManager session;
    final NetworkModule networkModule;

    TokenRefreshCallback(final NetworkModule networkModule, final SessionManager session, final Request original, final Interceptor.Chain chain) {
        super();
        this.networkModule = networkModule;
        this.session = session;
        this.originalRequest = original;
        this.chain = chain;
    }

    @Override
    public void onSuccess(final RefreshToken refreshTokenModel) {

        try {
            if (refreshTokenModel.getToken() != null) {

                final String token = refreshTokenModel.getToken();
                // The stored authorization carries the Bearer prefix and is read back below to
                // build the header.
                session.saveAuthorization("Bearer " + token);
                session.getTokenData().setToken(token);
                session.getTokenData().setRefreshToken(refreshTokenModel.getRefreshToken());
                session.getTokenData().setExpiresIn(refreshTokenModel.getExpiresIn());

                // Removing before adding leaves a single Authorization header that carries the new
                // token.
                final Request newRequest = originalRequest.newBuilder()
                        .removeHeader("Authorization")
                        .addHeader("Authorization", session.getAuthorization()).build();
                networkModule.lastResponse = chain.proceed(newRequest);
            } else {
                networkModule.logout(session);
            }
        } catch (Exception e) {
            // Covers failures of chain.proceed as well as of the session writes, and no further
            // retry is attempted.
            networkModule.logout(session);
        }


    }

    @Override
    public void onError(Throwable e) {
        networkModule.logout(session);
    }
}
