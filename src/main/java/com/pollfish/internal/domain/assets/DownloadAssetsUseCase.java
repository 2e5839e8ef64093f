package com.pollfish.internal.domain.assets;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.domain.usecase.SyncUseCase;
import com.pollfish.internal.model.Asset;

import java.util.List;

import kotlin.Unit;

/**
 * Downloads the survey page's assets into the cache.
 */
public final class DownloadAssetsUseCase extends SyncUseCase<List<Asset>, Unit> {
    private final AssetRepository assetRepository;

    public DownloadAssetsUseCase(AssetRepository assetRepository) {
        this.assetRepository = assetRepository;
    }

    @Override
    public Result<Unit> invoke(List<Asset> assets) {
        // A null list is a caller error. An empty list succeeds with nothing fetched.
        if (assets != null) {
            // Stops at the first asset that cannot be had: the page would show without it.
            for (Asset asset : assets) {
                // Assets are fetched one after another, in list order.
                Result<Unit> result = assetRepository.fetch(asset);
                if (result instanceof Result.Error) {
                    return result;
                }
            }
            return new Result.Success<>(Unit.INSTANCE);
        }
        return Result.Error.WrongOrNullParameters.INSTANCE;
    }
}
