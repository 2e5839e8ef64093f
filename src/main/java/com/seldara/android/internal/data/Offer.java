package com.seldara.android.internal.data;

/**
 * Offer data of the wall.
 */
public final class Offer {
    /**
     * What the user earned on the wall opened with one salt since the last check.
     */
    public static final class OfferCompletion {
        /**
         * Filled from the reply body; stays 0 when the key is absent.
         */
        public int reward;
        public int offers;
    }
}
