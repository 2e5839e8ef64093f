/*
 * Saves content page HTML through the repository and returns its Result; null HTML or a null
 * result from the repository gives WrongOrNullParameters.
 */
package com.pollfish.internal.domain.assets;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.domain.usecase.SyncUseCase;

import kotlin.Unit;

public final class SaveContentPageUseCase extends SyncUseCase<String, Unit> {
    private final AssetRepository assetRepository;

    public SaveContentPageUseCase(AssetRepository assetRepository) {
        this.assetRepository = assetRepository;
    }

    @Override
    public Result<Unit> invoke(String html) {
        // An empty string is not null, so it is passed on to be saved.
        if (html != null) {
            Result<Unit> result = assetRepository.saveContentPage(html);
            if (result != null) {
                return result;
            }
        }
        return Result.Error.WrongOrNullParameters.INSTANCE;
    }
}
