/*
 * Resolves each location against the cache directory and wraps file work so an IOException comes
 * back as an ExceptionCaught error instead of being thrown.
 */
package com.pollfish.internal.data.asset

import com.pollfish.internal.core.Result
import com.pollfish.internal.data.cache.PollfishCache
import java.io.File
import java.io.IOException

/**
 * Keeps survey files in the SDK's cache folder, each at its cache path.
 */
class AssetLocalDataStore(private val cache: PollfishCache) : AssetDataStore {

    override fun read(location: String): Result<ByteArray> = io { file(location).readBytes() }

    override fun write(location: String, bytes: ByteArray): Result<Unit> = io {
        // Parent folders are made first so nested cache paths can be written.
        file(location).apply { parentFile?.mkdirs() }.writeBytes(bytes)
    }

    override fun deleteAllExcept(locations: List<String>): Result<Unit> = io {
        val kept = locations.map { file(it) }.toSet()
        // Bottom-up, so a folder's files go before the folder is checked: a folder whose contents
        // were all deleted then lists empty and is removed too.
        cache.directory.walkBottomUp()
            .filter { it !in kept && (it.isFile || it.list().isNullOrEmpty()) }
            .forEach { it.delete() }
    }

    private fun file(location: String) = File(cache.directory, location)

    private fun <T> io(block: () -> T): Result<T> = try {
        Result.Success(block())
    } catch (e: IOException) {
        Result.Error.ExceptionCaught(e)
    }
}
