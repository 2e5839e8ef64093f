/*
 * Retrofit interface for the SDK backend. Relative paths resolve against the base URL set in
 * ApiClientProvider, so those requests also get the common query parameters and user agent.
 * Methods taking @Url accept full URLs, which get those additions only when they start with that
 * base URL. Tracking calls return Call<Void>, and JSON replies arrive wrapped in ApiResponse.
 */
package com.seldara.android.internal.network;

import com.seldara.android.internal.data.Ad;
import com.seldara.android.internal.data.Session;
import com.seldara.android.internal.data.Offer.OfferCompletion;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    // Data
    @GET("session")
    Call<ApiResponse<Session>> getSession();

    @GET("cache")
    Call<ApiResponse<List<Ad>>> getCachedAds(@Query("standard") boolean standard, @Query("rewarded") boolean rewarded);

    // Video Ads
    @GET("videoplay")
    Call<Void> trackVideoPlay(@Query("cid") long campaignId, @Query("videoCacheID") String cachedVideoCacheId);

    @GET("videocomplete")
    Call<Void> trackVideoComplete(@Query("cid") long campaignId, @Query("videoCacheID") String cachedVideoCacheId);

    // Clicks
    @GET("click")
    Call<Void> trackClick(@Query("cid") long campaignId);

    @Streaming
    @GET
    Call<ResponseBody> downloadStream(@Url String url);

    // Ad wall
    @GET("wallopen")
    Call<Void> trackWallOpen();

    @GET
    Call<ResponseBody> fetchUrl(@Url String url);

    @GET("checkforoffercompletion")
    Call<ApiResponse<OfferCompletion>> checkOfferCompletion(@Query("salt") String salt);

    @GET("statuscheck")
    Call<ApiResponse<Boolean>> checkStatus(@Query("ids") String adIds);
}
