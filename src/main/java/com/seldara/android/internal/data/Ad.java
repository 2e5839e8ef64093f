package com.seldara.android.internal.data;

import com.squareup.moshi.Json;

/**
 * A cached ad campaign.
 */
public final class Ad {
    /**
     * Moshi maps the JSON key cid to this field.
     */
    @Json(name = "cid")
    public long campaignId;
}
