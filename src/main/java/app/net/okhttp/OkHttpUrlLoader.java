/*
 * Supplies Glide with loaders that fetch a GlideUrl as an InputStream through OkHttp.
 * buildLoadData pairs each URL with an OkHttpStreamFetcher built on the loader's call factory. The
 * nested Factory gives every loader it builds the same call factory. That factory is either one
 * passed in or a process-wide client created lazily the first time the no-argument constructor
 * runs. createClient builds that client with TLS backed by the platform's default trust managers.
 */
package app.net.okhttp;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * A simple model loader for fetching media over http/https using OkHttp.
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final Call.Factory callFactory;

    // Public API.
    @SuppressWarnings("WeakerAccess")
    public OkHttpUrlLoader(@NonNull Call.Factory client) {
        this.callFactory = client;
    }

    public static OkHttpClient createClient() {
        try {
            // Platform default trust store; OkHttp's default hostname verification applies.
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp needs the X509TrustManager together with the socket factory. The cast assumes
            // the first trust manager is one, and a ClassCastException here is wrapped below like
            // any other setup failure.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustManagers[0]);
            return builder.build();

        } catch (Exception e) {
            // Setup failures surface as unchecked exceptions. getOrCreateClient then leaves
            // cachedClient null, so a later call tries again.
            throw new RuntimeException(e);
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height,
                                               @NonNull Options options) {
        // Width, height and options are ignored, and the GlideUrl itself serves as the cache key
        // of the load data.
        return new LoadData<>(model, new OkHttpStreamFetcher(callFactory, model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        return true;
    }

    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    // Public API.
    @SuppressWarnings("WeakerAccess")
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Shared by all Factory instances built with the no-argument constructor. It is volatile
         * so the unsynchronised first check sees a fully built client.
         */
        private static volatile Call.Factory cachedClient;
        private final Call.Factory callFactory;

        public Factory() {
            this(getOrCreateClient());
        }

        public Factory(@NonNull Call.Factory client) {
            this.callFactory = client;
        }

        private static Call.Factory getOrCreateClient() {

            // Double-checked locking: the second null test inside the lock stops two threads that
            // both saw null from creating two clients.
            if (cachedClient == null) {
                synchronized (Factory.class) {
                    if (cachedClient == null) {
                        cachedClient = createClient();
                    }
                }
            }
            return cachedClient;
        }



        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            System.out.println("OKHTTP --> ");
            return new OkHttpUrlLoader(callFactory);
        }

        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }
    }
}
