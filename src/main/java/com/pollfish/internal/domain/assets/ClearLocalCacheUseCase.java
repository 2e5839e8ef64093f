package com.pollfish.internal.domain.assets;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.domain.usecase.SyncUseCase;

import n2.l;

public final class ClearLocalCacheUseCase extends SyncUseCase<Boolean, l> {
    private final AssetRepository assetRepository;

    public ClearLocalCacheUseCase(AssetRepository assetRepository) {
        this.assetRepository = assetRepository;
    }

    @Override
    public Result<l> invoke(Boolean clearCache) {
        if (clearCache != null) {
            Result<l> result;
            // A false flag succeeds without touching the cache.
            if (clearCache) {
                result = assetRepository.clearCache();
            } else {
                result = new Result.Success<>(l.a);
            }
            // A null result from the repository is reported as wrong parameters, the same as a
            // null flag.
            if (result != null) {
                return result;
            }
        }
        return Result.Error.WrongOrNullParameters.INSTANCE;
    }
}
