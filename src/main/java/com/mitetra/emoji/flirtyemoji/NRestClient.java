/*
 * Builds a Retrofit client with a Gson converter for the more-apps endpoint, and getClient hands
 * out a fresh client on every call.
 */
package com.mitetra.emoji.flirtyemoji;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Client of the More Apps server. The base URL is the "moreapps.url" system property, by default
 * the stand-in server of stubs/ on this machine.
 */
public class NRestClient {

    /**
     * The system property is read on every call, so setting it before a screen fetches redirects
     * that fetch; Retrofit needs the base URL to end with a slash.
     */
    public static NGitApiInterface getClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("moreapps.url", "http://localhost:8089/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(NGitApiInterface.class);
    }

    public interface NGitApiInterface {
        /**
         * The caller URL-encodes the JSON request itself, so it goes out as it is.
         */
        @GET("moreapps")
        Call<NGitResult> getMoreApps(@Query(value = "data", encoded = true) String data);
    }
}
