/*
 * Read-only side of the asset store: read downloads the URL through the API service, while write
 * and deleteAllExcept always answer an Unspecified error without touching anything.
 */
package com.pollfish.internal.data.asset

import com.pollfish.internal.core.Result
import com.pollfish.internal.data.api.ApiService

/**
 * Downloads survey files from the survey server, which takes none.
 */
class AssetApiDataStore(private val apiService: ApiService) : AssetDataStore {

    override fun read(location: String): Result<ByteArray> = apiService.download(location)

    override fun write(location: String, bytes: ByteArray): Result<Unit> =
        Result.Error.Unspecified("The survey server keeps no files")

    override fun deleteAllExcept(locations: List<String>): Result<Unit> =
        Result.Error.Unspecified("The survey server keeps no files")
}
