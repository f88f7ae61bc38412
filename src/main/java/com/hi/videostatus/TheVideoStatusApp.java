/*
 * Application subclass that keeps a static reference to itself for global access and initialises
 * euc and est once at process start. It also hands out one OkHttpClient and one Gson, each built
 * on first request and reused afterwards. MultiDex is installed in attachBaseContext, which runs
 * before onCreate.
 */
package com.hi.videostatus;

import android.app.Application;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import unnamed.HttpClientFactory;
import android.support.multidex.MultiDex;
import unnamed.est;
import unnamed.euc;

public class TheVideoStatusApp extends Application {
    private static TheVideoStatusApp instance;

    private OkHttpClient httpClient;

    private Gson gson;

    public static TheVideoStatusApp getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        euc.c(this);
        // The chained est calls configure it with false, Notification and true before the final
        // a() call.
        est.b(this)
                .a(false)
                .a(est.l.Notification)
                .b(true)
                .a();
    }

    public OkHttpClient getHttpClient() {
        // The client sends a JSON content type and Connection: close on every request, waits up to
        // 60 seconds both to connect and to read, and retries on failure through the builder.
        if (httpClient == null) {
            HttpClientFactory.Builder builder = new HttpClientFactory.Builder();

            ArrayMap<String, String> headers = new ArrayMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Connection", "close");
            builder.setHeaders(headers);
            httpClient = builder
                    .setConnectTimeout(60, TimeUnit.SECONDS)
                    .setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // Delegates to the platform's default verifier, so hostname checking
                            // matches that of HttpsURLConnection.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .setRetryOnFailure()
                    .setReadTimeout(60, TimeUnit.SECONDS)
                    .build();

        }
        return httpClient;
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
