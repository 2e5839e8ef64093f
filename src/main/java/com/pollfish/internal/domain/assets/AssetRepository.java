package com.pollfish.internal.domain.assets;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.model.Asset;

import java.util.List;

import n2.l;

/**
 * Asset storage operations; each returns a unit-valued result on success.
 */
public interface AssetRepository {

    Result<l> cleanInvalidAssets(List<Asset> assets);

    Result<l> clearCache();

    Result<l> fetch(Asset asset);

    Result<l> saveContentPage(String html);
}
