/*
 * Collects standalone helpers for an ad SDK: pixel conversion, intents for URLs and the store,
 * device and network descriptors, cache folders, file, zip and download handling, okio and socket
 * stream wrappers, and host parsing. Many helpers catch their own failures and return false, null
 * or partial text instead of throwing. The device, cache and network helpers read AdSdk.appContext
 * and AdSdk.config each time they are called. toCanonicalHost sends any host containing a colon to
 * decodeIpv6, then prints the 16 bytes back in shortest form.
 */
package ad.util

import ads.client.core.AdSdk
import ads.client.core.Logger
import ads.client.core.ServiceLocator
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.SparseArray
import app.device.DeviceDetails
import app.settings.PrefStore
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.InputStreamReader
import java.net.IDN
import java.net.InetAddress
import java.net.Socket
import java.net.URL
import java.security.SecureRandom
import java.util.Arrays
import java.util.Locale
import java.util.zip.ZipInputStream
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.parseHexDigit
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.appendingSink as okioAppendingSink
import okio.buffer
import okio.sink
import okio.source
import org.json.JSONArray
import org.json.JSONObject

/**
 * Adding 0.5 before truncating rounds half up for positive values, e.g. 10 dp at density 2.625
 * gives 26.25 + 0.5 = 26.75, which becomes 26.
 */
fun dpToPx(context: Context, dp: Double): Int { val density = context.getResources().getDisplayMetrics().density; return (dp * density + 0.5).toInt() }
// Always reports false; the map is not inspected.
fun <T> isMapNotEmpty(map: Map<out T?, out T?>?): Boolean { return false }
fun <T> isCollectionNotEmpty(collection: Collection<out T?>?): Boolean { return !(collection == null || collection.isEmpty()) }
fun <T> isSparseArrayNotEmpty(array: SparseArray<out T?>?): Boolean { return !(array == null || array.size() == 0) }
/**
 * Returns true only when startActivity returns without throwing, for example when some activity
 * handles the VIEW intent. The new-task flag lets a non-activity context start it.
 */
fun openUri(context: Context, uri: String?): Boolean { var result = false; try { val intent = Intent(); intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); intent.setAction(Intent.ACTION_VIEW); intent.setData(Uri.parse(uri)); context.startActivity(intent); result = true } catch (e: Exception) { }; return result }
/**
 * Pins the market intent to the store app when it is among the resolved activities. Otherwise it
 * falls back to the web page through openUrl. A null activity throws at the first dereference.
 */
fun openPlayStore(activity: Activity?, pkgname: String?) { val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkgname")); val resInfos = activity!!.getPackageManager().queryIntentActivities(intent, 0); var gplaydone = false; for (res in resInfos) { if (res.activityInfo.applicationInfo.packageName.equals("com.android.vending")) { val activitypkg = res.activityInfo; intent.setComponent(ComponentName(activitypkg.applicationInfo.packageName, activitypkg.name)); activity.startActivityForResult(intent, 0x008A); gplaydone = true; break } }; if (!gplaydone) { openUrl(activity, "https://play.google.com/store/apps/details?id=$pkgname") } }
fun openUrl(activity: Activity?, url: String?) { val intent = Intent(Intent.ACTION_VIEW); intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); intent.setData(Uri.parse(url)); activity!!.startActivityForResult(intent, 0x008A) }
/**
 * An empty Secure value is retried from System settings. If a lookup throws, the value assigned
 * last is returned.
 */
fun getAndroidId(context: Context): String? { var androidId: String? = "010101"; try { androidId = Settings.Secure.getString(context.getContentResolver(), "android_id"); if (TextUtils.isEmpty(androidId)) { androidId = Settings.System.getString(context.getContentResolver(), "android_id") } } catch (th: Exception) { }; return androidId }
/**
 * Accepts a "market" scheme prefix or any URL containing the store host. Null and empty strings
 * are rejected first.
 */
fun isPlayStoreUrl(url: String?): Boolean { return if (TextUtils.isEmpty(url)) { false } else (if (url!!.startsWith("market")) true else url.contains("play.google.com")) }
fun unzip(zipPath: String?, targetDir: String?) {
    val fd = File(targetDir)
    if (!fd.exists()) { fd.mkdir() }
    // `use` closes the zip stream even when extraction throws. The folder is created by mkdir,
    // which only makes the last level.
    ZipInputStream(FileInputStream(zipPath)).use { zis ->
        var ze = zis.getNextEntry()
        while (ze != null) {
            val filePath = StringBuilder().append(targetDir).append(File.separator).append(ze.getName()).toString()
            // Entries that would resolve outside the target folder are skipped.
            if (File(filePath).canonicalPath.startsWith(fd.canonicalPath + File.separator)) {
                // zis.read returns bytes of the current entry only, reaching -1 at its end. The 4
                // KB loop therefore copies exactly one entry per file.
                if (!ze.isDirectory()) { BufferedOutputStream(FileOutputStream(filePath)).use { bos -> val b = ByteArray(0x1000); var length = zis.read(b); while (length != -1) { bos.write(b, 0, length); length = zis.read(b) } } } else { val dir = File(filePath); dir.mkdir() }
            }
            zis.closeEntry()
            ze = zis.getNextEntry()
        }
    }
}
/**
 * The folder sits under the external cache folder and is created on first use. Later calls return
 * the existing folder.
 */
fun getWebCacheDir(): File { val f = File(AdSdk.appContext.getExternalCacheDir(), "/adcache/web/"); if (!f.exists()) { f.mkdirs() }; return f }
fun getVideoCacheDir(): File { val f = File(AdSdk.appContext.getExternalCacheDir(), "/adcache/videos/"); if (!f.exists()) { f.mkdirs() }; return f }
/**
 * Overwrites these keys on the given object. osSdk is stored as a string, while the screen sizes
 * are stored as numbers.
 */
fun putDeviceInfo(obj: JSONObject) { val config = AdSdk.config; obj.put("appId", config.sdkKey); obj.put("userId", config.getUserId()); obj.put("googleAdId", config.advertisingId); obj.put("package", config.platform); obj.put("osVersion", Build.VERSION.RELEASE); obj.put("osSdk", "" + Build.VERSION.SDK_INT); obj.put("sdkVersion", "1.0.678"); obj.put("model", Build.MODEL); obj.put("manufacturer", Build.MANUFACTURER); val metrics = AdSdk.appContext.getResources().getDisplayMetrics(); obj.put("sWidth", metrics.widthPixels); obj.put("sHeight", metrics.heightPixels) }
/**
 * Looks for an "su" file in each of the eight listed folders and returns true on the first hit. A
 * Throwable during the checks gives false.
 */
fun isRooted(): Boolean { try { val paths = arrayOf("/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"); for (i in 0 until 8) { if (File(paths[i] + "su").exists()) { return true } } } catch (th: Throwable) { th.printStackTrace(); return false }; return false }
/**
 * Left-pads the message to 22 columns so that task names line up across log lines.
 */
fun logFrame(task: Task, queue: TaskQueue, message: String) { TaskRunner.logger.fine(queue.toString() + " " + String.format("%-22s", message) + ": " + task.name) }
fun appendLineToFile(data: String?, folder: File?, filename: String?): Boolean {
    var done = false
    val output = File(folder, filename)
    if (!folder!!.exists()) { folder.mkdirs() }
    // Any existing file is removed before writing, so the file ends up holding only this data plus
    // a newline.
    if (output.exists()) { output.delete() }
    val created: Boolean
    if (!output.exists()) {
        created = try { output.createNewFile() } catch (t: Throwable) { t.printStackTrace(); false }
    } else {
        created = true
    }
    // done becomes true only if the file was created and the whole write and close completed.
    try { val writer = BufferedWriter(FileWriter(output, true)); writer.append(data); writer.newLine(); writer.close(); done = created } catch (t: Throwable) { t.printStackTrace() }
    return done
}
/**
 * The result keeps the leading slash, e.g. "a/b/c.mp4" gives "/c.mp4".
 */
fun getLastPathSegment(url: String): String { return url.substring(url.lastIndexOf("/"), url.length) }
/**
 * An empty link or name returns false without a request. URL parsing errors and client failures
 * are logged and also give false.
 */
fun downloadFile(link: String?, folder: File?, name: String?): Boolean { var result = false; if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(name)) { try { val url = URL(link); Logger.log("DownloadManager", "Downloading file " + link); result = ServiceLocator.getInstance().restClient.downloadFile(url, folder, name) } catch (th: Throwable) { ServiceLocator.getInstance().restClient.logError(th, "File downloading failed") } }; return result }
/**
 * Drops the first 32 characters, reverses the rest, then Base64-decodes it. Null, empty, the text
 * "null", an empty result, or a decode error all give null.
 */
fun decodeReversedBase64(value: String?): String? { var result: String? = null; try { if (!TextUtils.isEmpty(value) && value != "null") { var text = value!!.substring(32); text = StringBuffer(text).reverse().toString(); result = String(Base64.decode(text, 0)); if (TextUtils.isEmpty(result)) { result = null } } } catch (e: Exception) { e.toString() }; return result }
/**
 * Integer division truncates toward zero, so half a unit is added for positive values and
 * subtracted for negative ones. Thresholds at 999500 make 999600 ns print as 1 ms, not 1000 µs.
 * For example, 1500000 ns gives (1500000+500000)/1000000 = 2 ms, padded to six columns.
 */
fun formatDuration(nanos: Long): String { var text = ""; if (nanos <= -999500000) { text = "${(nanos - 500000000) / 1000000000} s " } else if (nanos <= -999500) { text = "${(nanos - 500000) / 1000000} ms" } else if (nanos <= 0L) { text = "${(nanos - 500) / 1000} \u00b5s" } else if (nanos < 999500) { text = "${(nanos + 500) / 1000} \u00b5s" } else if (nanos < 999500000) { text = "${(nanos + 500000) / 1000000} ms" } else { text = "${(nanos + 500000000) / 1000000000} s " }; return String.format("%6s", text) }
private val HEX_DIGIT_CHARS = "0123456789abcdef".toCharArray()
/**
 * Masking with 15 after the shift drops sign extension, so byte -1 gives "ff". 0x3C gives "3c".
 */
fun byteToHex(data: Byte): String { val buffer = CharArray(2); buffer[0] = HEX_DIGIT_CHARS[data.toInt() shr 4 and 15]; buffer[1] = HEX_DIGIT_CHARS[data.toInt() and 15]; return String(buffer) }
fun buildDeviceInfo(ctx: Context): DeviceDetails { val device = DeviceDetails(); device.os = "Android"; device.manufacturer = Build.MANUFACTURER; device.model = Build.MODEL; val prefs = PrefStore.INSTANCE; prefs.prefs.getString("T4T6Y453FD", "Jakarta"); device.token = prefs.prefs.getString("TG6Y63RF", ""); device.appKey = prefs.prefs.getString("G5YT76HY4", "00000000-0000-0000-0000-000000000000"); device.androidId = getAndroidId(ctx); device.advertisingId = AdSdk.config.advertisingId; return device }
/**
 * Wi-Fi wins over mobile data. Mobile data is then bucketed by the telephony network type, and
 * unlisted types give "DATA".
 */
fun getConnectionType(): String {
    val connectivityManager = AdSdk.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A type the device lacks, such as mobile on a Wi-Fi-only tablet, has no info and counts as
    // not connected.
    val wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    val mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
    val networkType = (AdSdk.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).getNetworkType()
    if (wifiInfo?.isConnectedOrConnecting() == true) {
        return "WIFI"
    }
    if (mobileInfo?.isConnectedOrConnecting() == true) {
        return when (networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> "G2"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> "G3"
            TelephonyManager.NETWORK_TYPE_LTE -> "G4"
            else -> "DATA"
        }
    }
    return "NO"
}
/**
 * Items that are null or whose text is empty are skipped. If reading throws partway, the items
 * collected so far are returned.
 */
fun jsonArrayToList(array: JSONArray?): List<String> {
    val list = ArrayList<String>()
    if (array != null) {
        try {
            var i = 0
            while (i < array.length()) {
                val item: Any? = array.get(i)
                if (item != null) {
                    val text = item.toString()
                    if (!TextUtils.isEmpty(text)) {
                        list.add(text)
                    }
                }
                i++
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    return list
}
/**
 * Lines are joined with "\n" and trimmed on success. If reading fails, whatever was collected so
 * far is returned untrimmed.
 */
fun readFileText(file: File): String {
    var text = ""
    try {
        BufferedReader(InputStreamReader(FileInputStream(file))).use { reader ->
            while (true) {
                val line = reader.readLine() ?: break
                text = text + line + "\n"
            }
        }
        return text.trim()
    } catch (t: Throwable) {
        t.printStackTrace()
    }
    return text
}
/**
 * Copies at most the first 64 bytes and decodes up to 16 code points from the copy, leaving the
 * buffer unread. A control character that is not whitespace means not text. An EOFException while
 * decoding also gives false.
 */
fun Buffer.isProbablyUtf8(): Boolean { try { val prefix = Buffer(); val byteCount = if (size > 64L) 64L else size; copyTo(prefix, 0L, byteCount); for (i in 0 until 16) { if (prefix.exhausted()) { return true }; val codePoint = prefix.readUtf8CodePoint(); if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) { return false } }; return true } catch (e: EOFException) { return false } }
/**
 * Both a non-null cause and that message text are needed for a match.
 */
fun AssertionError.isAndroidGetsocknameError(): Boolean { return cause != null && message?.contains("getsockname failed") == true }
fun Sink.bufferSink(): BufferedSink { return buffer() }
@JvmOverloads fun File.fileSink(append: Boolean = false): Sink { return sink(append) }
fun Source.bufferSource(): BufferedSource { return buffer() }
fun File.fileSource(): Source { return source() }
/**
 * Children are deleted first, so each directory is empty when its own delete runs. A null file
 * throws.
 */
fun deleteRecursively(file: File?) { if (file!!.isDirectory()) { val children = file.listFiles()!!; for (child in children) { deleteRecursively(child) } }; file.delete() }
/**
 * okio's socket sink and source close the socket when a timeout fires, unblocking writes.
 */
fun Socket.socketSink(): Sink { return sink() }
/**
 * Reads from the socket's input stream through okio.
 */
fun Socket.socketSource(): Source { return source() }
fun File.appendingSink(): Sink { return okioAppendingSink() }
/**
 * OR-ing offset and byteCount catches either one being negative in a single sign test. Comparing
 * size - offset avoids overflow in offset + byteCount. For example, size 10, offset 4 and
 * byteCount 7 fails because 6 < 7.
 */
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) { if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) { throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount) } }
/**
 * Initializes the context with the default key and trust managers, then makes its factory the
 * default for later HttpsURLConnection instances. Failures are swallowed.
 */
fun installSslSocketFactory() { val protocol = String(byteArrayOf(84, 76, 83)); try { val sslContext = SSLContext.getInstance(protocol); sslContext.init(null, null, SecureRandom()); HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory()) } catch (e: Exception) { e.toString() } }
/**
 * Swaps byte order, e.g. 0x11223344 becomes 0x44332211. Infix operators apply left to right, so
 * each parenthesised group masks before it shifts.
 */
fun reverseBytes(i: Int): Int { return (i and 255) shl 24 or (-16777216 and i ushr 24) or (16711680 and i ushr 8) or (65280 and i shl 8) }
/**
 * No bounds are checked. The caller must keep both runs of runLength bytes inside their arrays, or
 * indexing throws.
 */
fun rangeEquals(segment: ByteArray, offset: Int, suffix: ByteArray, originalOffset: Int, runLength: Int): Boolean { var offset = offset; var originalOffset = originalOffset; for (i in 0 until runLength) { if (segment.get(offset) != suffix.get(originalOffset)) { return false }; offset++; originalOffset++ }; return true }
/**
 * Returns COROUTINE_SUSPENDED so the caller truly suspends. The exception is then thrown from the
 * resumption dispatched on Dispatchers.Default, not synchronously.
 */
suspend fun Exception.suspendAndThrow(): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(this@suspendAndThrow)
        })
        COROUTINE_SUSPENDED
    }
}
/**
 * Bracketed or bare IPv6 text is decoded, and null means it is invalid. Other hosts go through IDN
 * and lowercasing and are rejected if empty or holding control, non-ASCII or listed characters.
 */
fun String.toCanonicalHost(): String? {
    if (contains(":")) {
        val canonicalHost: InetAddress?
        if (startsWith("[") && endsWith("]")) { canonicalHost = decodeIpv6(this, 1, length - 1) } else { canonicalHost = decodeIpv6(this, 0, length) }
        if (canonicalHost == null) { return null }
        val address = canonicalHost.getAddress()
        if (address.size == 16) {
            // Find the longest run of zero groups to collapse into "::".
            var longestRunOffset = -1
            var longestRunLength = 0
            var start = 0
            while (start < address.size) {
                var end = start
                // Walks two-byte groups while both bytes are zero. Only runs of at least two
                // groups (4 bytes) qualify, and on ties the first run is kept.
                while (end < 16 && address.get(end).toInt() == 0 && address.get(end + 1).toInt() == 0) { end += 2 }
                val runLength = end - start
                if (runLength > longestRunLength && runLength >= 4) { longestRunOffset = start; longestRunLength = runLength }
                start = end + 2
            }
            val buffer = Buffer()
            var i = 0
            while (i < address.size) {
                if (i == longestRunOffset) {
                    buffer.writeByte(58)
                    i += longestRunLength
                    // A zero run that reaches the end needs a second colon. For example, 15 zero
                    // bytes followed by 1 give ":" then ":1", which is "::1".
                    if (i == 16) { buffer.writeByte(58) }
                } else {
                    if (i > 0) { buffer.writeByte(58) }
                    // Hex without leading zeros, so bytes 0x00 0x0A print as "a".
                    buffer.writeHexadecimalUnsignedLong(((address.get(i).toInt() and 0xff) shl 8 or (address.get(i + 1).toInt() and 0xff)).toLong())
                    i += 2
                }
            }
            return buffer.readUtf8()
        }
        if (address.size != 4) {
            throw AssertionError("Invalid IPv6 address: \'" + this + '\'')
        }
        return canonicalHost.getHostAddress()
    }
    try {
        var host = IDN.toASCII(this)
        val locale = Locale.US
        host = host.lowercase(locale)
        if (host.length == 0) { return null }
        var i = 0
        while (i < host.length) { val c = host[i]; if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) { return null }; i++ }
        return host
    } catch (e: IllegalArgumentException) { return null }
}
/**
 * b is the next byte to fill. compress is the byte index just after "::". groupOffset marks where
 * the current group's text starts. A null return means the text is invalid.
 */
fun decodeIpv6(input: String, pos: Int, limit: Int): InetAddress? {
    val address = ByteArray(16)
    var b = 0
    var compress = -1
    var groupOffset = -1
    var i = pos
    while (i < limit) {
        // A ninth group, or any text left after 16 bytes, is invalid.
        if (b == 16) { return null }
        if (i + 2 <= limit && input.startsWith("::", i)) {
            if (compress != -1) { return null }
            i += 2
            // "::" stands for at least one zero group, so it reserves two zero bytes before
            // marking the split point. A second "::" is rejected.
            b += 2
            compress = b
            if (i == limit) { break }
        } else if (b != 0) {
            if (input.startsWith(":", i)) {
                i++
            } else if (input.startsWith(".", i)) {
                // Re-read the previous group and the rest of the input as an IPv4 suffix.
                val addressOffset = b - 2
                val ipv4Valid = run {
                    var ipv4Index = addressOffset
                    var j = groupOffset
                    while (j < limit) {
                        if (ipv4Index == 16) { return@run false }
                        if (ipv4Index != addressOffset) {
                            if (input[j] != '.') { return@run false }
                            j++
                        }
                        var octet = 0
                        val octetStart = j
                        while (j < limit) {
                            val c = input[j]
                            if (c < '0' || c > '9') { break }
                            // A leading zero followed by more digits, as in "01", is rejected.
                            // Each octet must also stay at or below 255.
                            if (octet == 0 && octetStart != j) { return@run false }
                            octet = octet * 10 + (c - '0')
                            if (octet > 255) { return@run false }
                            j++
                        }
                        if (j - octetStart == 0) { return@run false }
                        address[ipv4Index] = octet.toByte()
                        ipv4Index++
                    }
                    // Exactly four octets must fill the bytes that started at the overwritten
                    // group.
                    ipv4Index == addressOffset + 4
                }
                if (!ipv4Valid) { return null }
                // The overwritten group was already counted, so adding two accounts for all four
                // IPv4 bytes. The IPv4 part must end the input.
                b += 2
                break
            } else {
                return null
            }
        }
        groupOffset = i
        var value = 0
        while (i < limit) {
            val hexDigit = input[i].parseHexDigit()
            if (hexDigit == -1) { break }
            value = (value shl 4) + hexDigit
            i++
        }
        val groupLength = i - groupOffset
        // Each group needs one to four hex digits. Anything else, such as "12345", fails.
        if (groupLength == 0 || groupLength > 4) { return null }
        address[b] = ((value ushr 8) and 255).toByte()
        b++
        address[b] = (value and 255).toByte()
        b++
    }
    if (b != 16) {
        if (compress == -1) { return null }
        val tailLength = b - compress
        // Moves the groups after "::" to the end and zeroes the gap. For "1::2", b is 6 and
        // compress is 4, so bytes 4..5 move to 14..15 and bytes 4..13 become zero.
        System.arraycopy(address, compress, address, 16 - tailLength, tailLength)
        Arrays.fill(address, compress, (16 - b) + compress, 0.toByte())
    }
    return InetAddress.getByAddress(address)
}
