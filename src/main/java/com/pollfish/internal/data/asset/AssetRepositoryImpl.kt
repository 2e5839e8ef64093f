/*
 * Bridges two AssetDataStores: fetch reads an asset from the server store by URL and writes it to
 * the local store at its cache path, returning the read's error without writing if the download
 * fails. Cleaning keeps only the given assets' cache paths; clearCache keeps none.
 */
package com.pollfish.internal.data.asset

import com.pollfish.internal.core.Result
import com.pollfish.internal.data.cache.PollfishCache
import com.pollfish.internal.domain.assets.AssetRepository
import com.pollfish.internal.model.Asset

/**
 * Survey files: downloaded from the server store, kept in the local one.
 */
class AssetRepositoryImpl(
    private val localDataStore: AssetDataStore,
    private val apiDataStore: AssetDataStore
) : AssetRepository {

    override fun cleanInvalidAssets(assets: List<Asset>): Result<Unit> =
        localDataStore.deleteAllExcept(assets.map { it.cachePath })

    override fun clearCache(): Result<Unit> = localDataStore.deleteAllExcept(emptyList())

    override fun fetch(asset: Asset): Result<Unit> = when (val result = apiDataStore.read(asset.url)) {
        is Result.Success -> localDataStore.write(asset.cachePath, result.data)
        is Result.Error -> result
    }

    override fun saveContentPage(html: String): Result<Unit> =
        localDataStore.write(PollfishCache.CONTENT_PAGE, html.toByteArray())
}
