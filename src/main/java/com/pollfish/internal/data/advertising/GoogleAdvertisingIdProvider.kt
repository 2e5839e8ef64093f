/*
 * Both reads share one helper that asks AdvertisingIdClient for the current info, maps a null
 * value to an Unspecified error and any Exception to ExceptionCaught, so callers get a Result
 * instead of a thrown Exception.
 */
package com.pollfish.internal.data.advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.pollfish.internal.core.Result

/**
 * Reads the advertising id from Google Play services; without them every read is an error.
 */
class GoogleAdvertisingIdProvider(context: Context) : AdvertisingIdProvider {

    /**
     * Only the application context is kept, so an activity passed in is not retained; update swaps
     * it the same way.
     */
    private var context: Context = context.applicationContext

    fun update(context: Context) {
        this.context = context.applicationContext
    }

    override fun getAdvertisingId(): Result<String> = read { it.id }

    override fun isLimitAdTrackingEnabled(): Result<Boolean> = read { it.isLimitAdTrackingEnabled }

    private fun <T> read(value: (AdvertisingIdClient.Info) -> T?): Result<T> = try {
        value(AdvertisingIdClient.getAdvertisingIdInfo(context))?.let { Result.Success(it) }
            ?: Result.Error.Unspecified("No advertising id")
    } catch (e: Exception) {
        Result.Error.ExceptionCaught(e)
    }
}
