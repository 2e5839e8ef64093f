/*
 * Passes the caller's asset list, plus an extra /index.html web asset, to the repository's clean
 * step; a null list yields WrongOrNullParameters.
 */
package com.pollfish.internal.domain.assets;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.domain.usecase.SyncUseCase;
import com.pollfish.internal.model.Asset;
import com.pollfish.internal.model.AssetType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class CleanInvalidAssetsUseCase extends SyncUseCase<List<Asset>, Unit> {
    private final AssetRepository assetRepository;

    public CleanInvalidAssetsUseCase(AssetRepository assetRepository) {
        this.assetRepository = assetRepository;
    }

    @Override
    public Result<Unit> invoke(List<Asset> assets) {
        if (assets != null) {
            // Copies into a new list so the caller's list is not modified; for example, two assets
            // in means three are handed to the repository.
            List<Asset> allAssets = new ArrayList<>();
            allAssets.addAll(assets);
            allAssets.add(new Asset("/index.html", "", AssetType.WEB_ASSET));

            return assetRepository.cleanInvalidAssets(allAssets);
        }
        return Result.Error.WrongOrNullParameters.INSTANCE;
    }
}
