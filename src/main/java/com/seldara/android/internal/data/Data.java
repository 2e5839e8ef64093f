package com.seldara.android.internal.data;

import com.squareup.moshi.Moshi;

/**
 * The one Moshi instance that reads and writes the wall's data types.
 */
public final class Data {
    /**
     * Built with no extra adapters, so the Java data types are read by reflection over their
     * fields.
     */
    private static final Moshi moshi = new Moshi.Builder().build();

    private Data() {
    }

    public static Moshi getMoshi() {
        return moshi;
    }
}
