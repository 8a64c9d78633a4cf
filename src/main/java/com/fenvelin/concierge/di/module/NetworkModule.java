/*
 * Builds the Retrofit instances and API interfaces for the backend, and holds the token-refresh
 * logic that runs inside OkHttp. Each Retrofit builder gets its own OkHttpClient from
 * createOkHttpClient. Authenticated clients add a lang header and react to a 401 or 403 while
 * token data exists: they call CitizenApi.refreshToken on a plain client and hand the result to
 * TokenRefreshCallback. That callback retries the original request through the same chain and
 * writes the response into lastResponse, or it logs the user out. Base URLs live in static fields,
 * so the last module constructed sets them for all modules.
 */
package com.fenvelin.concierge.di.module;

import android.content.Intent;

import app.network.service.ButtonApi;
import app.network.service.ChatApi;
import app.network.service.CitizenApi;
import app.network.service.ContactApi;
import app.network.service.EmergencyApi;
import app.network.service.NoticeApi;
import app.network.service.RemoteConfigApi;
import app.core.data.local.session.SessionManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.onesignal.OneSignal;
import com.fenvelin.concierge.di.AssistanceApplication;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    private AssistanceApplication application;
    /**
     * Static and overwritten by each constructor call; the refresh path reads serverUrl when a
     * request runs, so it follows the newest module.
     */
    private static String remoteConfigUrl;
    private static String serverUrl;
    private static String buttonsUrl;

    public NetworkModule(final String mBaseUrl, final String mRemoteConfigUrl,
                         final String mButtonsUrl, final String mImageKitUrl, final String mElasticUrl, final AssistanceApplication application) {
        NetworkModule.serverUrl = mBaseUrl;
        NetworkModule.remoteConfigUrl = mRemoteConfigUrl;
        NetworkModule.buttonsUrl = mButtonsUrl;
        this.application = application;

    }

    /**
     * Package-private so that TokenRefreshCallback can call it. NEW_TASK is needed to start an
     * activity from the application context, and CLEAR_TASK drops the existing back stack so the
     * user restarts at SplashActivity.
     */
    void logout(SessionManager session) {
        session.clearSession();
        OneSignal.disablePush(true);
        final Intent loginIntent = new Intent(application.getBaseContext(), SplashActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        application.startActivity(loginIntent);
    }

    /**
     * Lenient parsing accepts slightly malformed JSON, and serializeNulls writes null fields as
     * JSON null instead of leaving them out.
     */
    public Gson createGson() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        gsonBuilder.serializeNulls();

        return gsonBuilder.create();
    }

    public ButtonApi createAuthServiceAlt(final Retrofit retrofit) {
        return retrofit.create(ButtonApi.class);

    }

    /**
     * withAuth adds the refresh-and-retry interceptor. False gives a client that only sets the
     * lang header; the refresh call itself uses that client, so its own 401 cannot start another
     * refresh.
     */
    public OkHttpClient createOkHttpClient(final boolean withAuth) {

        try {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(70, TimeUnit.SECONDS);

            Dispatcher dispatcher = new Dispatcher();
            // Allows only one enqueued asynchronous call on this client at a time, with the rest
            // waiting in the dispatcher's queue; synchronous execute calls are not limited by it.
            dispatcher.setMaxRequests(1);


            builder.dispatcher(dispatcher);

            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

            // Reads the language from a new SessionManager on each request and replaces any
            // existing lang header, so the header appears exactly once.
            builder.addInterceptor(chain -> {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .removeHeader("lang")
                        .addHeader("lang", new SessionManager(application).getLanguage());

                Request request = requestBuilder.build();
                return chain.proceed(request);
            });


            if (withAuth) {

                builder.addInterceptor(chain -> {
                    // Locks on the module instance, so requests through any authenticated client
                    // of this module pass one at a time while lastResponse is in use and a refresh
                    // may run.
                    synchronized (this) {
                        final SessionManager session = new SessionManager(application);
                        Request original = chain.request();
                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder()
                                .removeHeader("lang")
                                .addHeader("lang", session.getLanguage());
                        Request request = requestBuilder.build();
                        // Kept in a field rather than a local so that TokenRefreshCallback can
                        // replace it with the retried response.
                        lastResponse = chain.proceed(request);

                        // On an auth failure, refresh the token and retry the original request
                        if ((session.getTokenData() != null)
                                && (lastResponse.code() == 401 || lastResponse.code() == 403)) {

                            // The failed response is closed before the retry so its connection is
                            // released.
                            lastResponse.close();
                            lastResponse = null;


                            Retrofit retrofit = new Retrofit.Builder()
                                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                    .addConverterFactory(
                                            GsonConverterFactory.create(new GsonBuilder().setLenient().serializeNulls().create()))
                                    .client(createOkHttpClient(false))
                                    .baseUrl(serverUrl)
                                    .build();

                            final CitizenApi citizenApi = retrofit.create(CitizenApi.class);

                            // RxJava2CallAdapterFactory.create() yields synchronous calls, so
                            // subscribe runs the refresh and the callback on this thread before
                            // the return below. On success lastResponse holds the retried
                            // response; on failure the callback logs out and lastResponse stays
                            // null.
                            citizenApi.refreshToken(session.getTokenData().getRefreshToken())
                                    .subscribe(new TokenRefreshCallback(this, session, original, chain));

                        }

                        return lastResponse;

                    }
                });
            }


            return builder.build();


        } catch (final Exception e) {
            // Any exception while building the client is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    public CitizenApi createRefreshTokenService(final Retrofit retrofit) {
        return retrofit.create(CitizenApi.class);

    }

    public Retrofit createServerRetrofit(final Gson gson) {

        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        final OkHttpClient client = createOkHttpClient(true);

        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .baseUrl(serverUrl)
                .build();

    }

    public Retrofit createRemoteConfigRetrofit(final Gson gson) {

        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        final OkHttpClient client = createOkHttpClient(true);

        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .baseUrl(remoteConfigUrl)
                .build();

    }


    public RemoteConfigApi createReportService(final Retrofit retrofit) {
        return retrofit.create(RemoteConfigApi.class);
    }

    /**
     * Targets the same server as createServerRetrofit, but Call callbacks run on a single
     * background thread instead of the main thread.
     */
    public Retrofit createCallbackRetrofit(final Gson gson) {

        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        final OkHttpClient client = createOkHttpClient(true);

        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .baseUrl(serverUrl)
                .build();

    }


    public ChatApi createChatService(final Retrofit retrofit) {
        return retrofit.create(ChatApi.class);
    }


    /**
     * Shared by the auth interceptor and TokenRefreshCallback, and written only while the
     * interceptor holds the module lock.
     */
    Response lastResponse;

    public ChatApi createChatServiceAlt(final Retrofit retrofit) {
        return retrofit.create(ChatApi.class);

    }

    public ContactApi createContactsService(final Retrofit retrofit) {
        return retrofit.create(ContactApi.class);
    }

    public NoticeApi createConfigService(final Retrofit retrofit) {
        return retrofit.create(NoticeApi.class);
    }

    /**
     * Uses buttonsUrl as its base, with the same authenticated client setup as the server
     * Retrofit.
     */
    public Retrofit createButtonsRetrofit(final Gson gson) {

        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        final OkHttpClient client = createOkHttpClient(true);

        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .baseUrl(buttonsUrl)
                .build();

    }

    public ButtonApi createAuthService(final Retrofit retrofit) {
        return retrofit.create(ButtonApi.class);
    }

    public EmergencyApi createIncidenceService(final Retrofit retrofit) {
        return retrofit.create(EmergencyApi.class);
    }
}
