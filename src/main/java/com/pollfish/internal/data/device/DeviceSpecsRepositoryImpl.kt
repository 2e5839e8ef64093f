/*
 * Gathers the app and device facts sent with survey requests: label, package, version name and
 * code from the package manager, and hardware and OS values from Build. It keeps only the
 * application context, which update swaps; getCurrentUtcTimestamp formats the current time in UTC.
 */
package com.pollfish.internal.data.device

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.model.DeviceSpecs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the app's and the device's facts from the package manager and [Build].
 */
class DeviceSpecsRepositoryImpl(context: Context) : DeviceSpecsRepository {

    private var context: Context = context.applicationContext

    fun update(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * A new formatter per call, so no formatter is shared between callers; Locale.US keeps the
     * digits ASCII whatever the device locale.
     */
    override fun getCurrentUtcTimestamp(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())

    @Suppress("DEPRECATION")
    override fun retrieveDeviceSpecs(): DeviceSpecs {
        val packageManager = context.packageManager
        // A package that cannot be found leaves the version name and build null instead of
        // failing.
        val packageInfo = try {
            packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        // Any orientation other than landscape, undefined included, is sent as portrait; the
        // emulator flag is a guess from FINGERPRINT and PRODUCT.
        return DeviceSpecs(
            context.applicationInfo.loadLabel(packageManager).toString(),
            context.packageName,
            packageInfo?.versionName,
            packageInfo?.versionCode?.toString(),
            "${Build.MANUFACTURER} ${Build.MODEL}",
            Build.BOARD,
            Build.MANUFACTURER,
            Build.SUPPORTED_ABIS.firstOrNull(),
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait",
            Build.FINGERPRINT.startsWith("generic") || Build.PRODUCT.contains("sdk"),
            Build.VERSION.RELEASE
        )
    }
}
