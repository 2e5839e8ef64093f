/*
 * Declares the asset storage operations used by the asset use cases: cleaning, cache clearing,
 * fetching and saving page HTML, each returning a Result.
 */
package com.pollfish.internal.domain.assets;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.model.Asset;

import java.util.List;

import kotlin.Unit;

public interface AssetRepository {

    Result<Unit> cleanInvalidAssets(List<Asset> assets);

    Result<Unit> clearCache();

    Result<Unit> fetch(Asset asset);

    Result<Unit> saveContentPage(String html);
}
