package com.seldara.android.internal.network;

import com.seldara.android.internal.data.Ad;
import com.seldara.android.internal.data.Session;
import com.seldara.android.internal.data.Offer.OfferCompletion;

import java.util.List;

import u2.l0;

import z2.d;
import z2.i0.f;
import z2.i0.t;
import z2.i0.w;
import z2.i0.y;

/**
 * Relative paths resolve against the base URL given to Retrofit; the shared interceptor adds the
 * common query parameters.
 */
public interface ApiService2 {
    // Data
    @f("session")
    d<ApiResponse<Session>> getSession();

    @f("cache")
    d<ApiResponse<List<Ad>>> getCachedAds(@t("standard") boolean standard, @t("rewarded") boolean rewarded);

    // Video Ads
    @f("videoplay")
    d<Void> trackVideoPlay(@t("cid") long campaignId, @t("videoCacheID") String cachedVideoCacheId);

    @f("videocomplete")
    d<Void> trackVideoComplete(@t("cid") long campaignId, @t("videoCacheID") String cachedVideoCacheId);

    // Clicks
    @f("click")
    d<Void> trackClick(@t("cid") long campaignId);

    /**
     * Streamed so large bodies are not buffered in memory; the absolute URL overrides the base
     * URL.
     */
    @w
    @f
    d<l0> downloadStream(@y String url);

    // Ad wall
    @f("wallopen")
    d<Void> trackWallOpen();

    /**
     * Absolute URL; common parameters are appended only when the URL starts with the base URL.
     */
    @f
    d<l0> fetchUrl(@y String url);

    @f("checkforoffercompletion")
    d<ApiResponse<OfferCompletion>> checkOfferCompletion(@t("salt") String salt);

    @f("statuscheck")
    d<ApiResponse<Boolean>> checkStatus(@t("ids") String adIds);
}
