/*
 * Every call goes through request, which opens a fresh connection, POSTs JSON when there is a body
 * and GETs otherwise, and returns the body bytes or an error. The public methods only pick the URL
 * and reshape the result: configuration answers become a string, endpoint and report calls drop
 * the body to Unit, and downloads return bytes as they are.
 */
package com.pollfish.internal.data.api

import android.net.Uri
import com.pollfish.Pollfish
import com.pollfish.internal.core.Result
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Talks JSON over HTTP to the survey server at [Pollfish.baseUrl], read at each call.
 */
class ApiServiceImpl : ApiService {

    /**
     * String(bytes) decodes with the platform default charset, which is UTF-8 on Android.
     */
    override fun fetchConfiguration(json: String): Result<String> =
        when (val result = request("${Pollfish.baseUrl}/v1/configuration", json)) {
            is Result.Success -> Result.Success(String(result.data))
            is Result.Error -> result
        }

    override fun download(url: String): Result<ByteArray> = request(url, null)

    override fun sendToServer(endpoint: String, json: String): Result<Unit> =
        request("${Pollfish.baseUrl}/v1/endpoint/${Uri.encode(endpoint)}", json).toUnit()

    override fun reportError(json: String): Result<Unit> =
        request("${Pollfish.baseUrl}/v1/report", json).toUnit()

    /**
     * GETs the url, or POSTs the JSON to it; any answer but 2xx is an error.
     */
    private fun request(url: String, json: String?): Result<ByteArray> {
        val connection = try {
            URL(url).openConnection() as HttpURLConnection
        } catch (e: IOException) {
            return Result.Error.ExceptionCaught(e)
        }
        return try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            if (json != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                // Setting doOutput switches the method to POST; toByteArray encodes the body as
                // UTF-8, matching the declared charset.
                connection.outputStream.use { it.write(json.toByteArray()) }
            }
            val code = connection.responseCode
            // Integer division keeps only 2xx: 204 / 100 is 2 and passes, 304 / 100 is 3 and
            // becomes a ServerError.
            if (code / 100 != 2) {
                Result.Error.ServerError(url, code)
            } else {
                Result.Success(connection.inputStream.use { it.readBytes() })
            }
        } catch (e: IOException) {
            Result.Error.ExceptionCaught(e)
        } finally {
            // Runs on every path, after the body has been read in full.
            connection.disconnect()
        }
    }

    private fun Result<ByteArray>.toUnit(): Result<Unit> = if (this is Result.Error) this else Result.Success(Unit)

    private companion object {
        const val TIMEOUT_MS = 15_000
    }
}
