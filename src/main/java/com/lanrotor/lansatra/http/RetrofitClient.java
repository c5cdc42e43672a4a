package com.lanrotor.lansatra.http;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit of the tracker requests for a base URL.
 */
public class RetrofitClient {

    public static Retrofit setBaseUrl(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).build();
    }
}
