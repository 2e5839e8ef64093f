/*
 * Clears the asset cache only when asked. True delegates to the repository, false succeeds without
 * touching it, and null input or a null repository result yields WrongOrNullParameters.
 */
package com.pollfish.internal.domain.assets;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.domain.usecase.SyncUseCase;

import kotlin.Unit;

public final class ClearLocalCacheUseCase extends SyncUseCase<Boolean, Unit> {
    private final AssetRepository assetRepository;

    public ClearLocalCacheUseCase(AssetRepository assetRepository) {
        this.assetRepository = assetRepository;
    }

    @Override
    public Result<Unit> invoke(Boolean clearCache) {
        if (clearCache != null) {
            Result<Unit> result;
            if (clearCache) {
                result = assetRepository.clearCache();
            } else {
                result = new Result.Success<>(Unit.INSTANCE);
            }
            // A null from the repository is reported as a parameter error rather than returned.
            if (result != null) {
                return result;
            }
        }
        return Result.Error.WrongOrNullParameters.INSTANCE;
    }
}
