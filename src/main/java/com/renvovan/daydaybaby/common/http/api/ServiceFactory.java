package com.renvovan.daydaybaby.common.http.api;

import com.google.gson.Gson;
import com.renvovan.daydaybaby.common.http.HttpUrls;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Makes the Retrofit services of the app's server. Every method answers an Observable of the
 * envelope's data (see EnvelopeConverterFactory); nothing is sent until it is subscribed, and the
 * caller picks the threads (subscribeOn io, observeOn main).
 */
public class ServiceFactory {

    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();
    private static OkHttpClient client;

    /**
     * A service on the server address in force now: one Retrofit per address, so a changed
     * setting takes effect for services made after the change.
     */
    public static <T> T create(Class<T> service) {
        return getRetrofit(HttpUrls.getServerUrl()).create(service);
    }

    private static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(EnvelopeConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * The one HTTP client of the app's server calls, uploads and downloads.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
