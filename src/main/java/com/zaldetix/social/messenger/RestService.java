/*
 * Declares a Retrofit GET that fetches a Config from an unescaped path with alt and token query
 * values.
 */
package com.zaldetix.social.messenger;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestService {
    @GET("{url}")
    Call<Config> getConfig(@Path(value = "url", encoded = true) String url, @Query("alt") String alt, @Query("token") String token);
}
