/*
 * Runs the SDK start sequence for a configuration: it fetches the overlay params, passes their
 * clearCache flag to the cache step, then saves the content page and downloads the assets through
 * the handler. It returns the fetched params only if every step succeeds. Each step returns a
 * Result, and the first Error ends the flow and is returned unchanged.
 */
package com.pollfish.internal.domain

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.AsyncUseCase
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.domain.usecase.UseCaseHandler
import com.pollfish.internal.model.Asset
import com.pollfish.internal.model.PollfishOverlayParams
import com.pollfish.internal.model.SdkConfiguration
import java.util.concurrent.Callable

/**
 * The same handler is passed to the base class and used again for executeMultiple.
 */
internal class StartFlowUseCase(
    private val fetchPollfishOverlayParamsUseCase: SyncUseCase<in SdkConfiguration, PollfishOverlayParams>,
    private val downloadAssetsUseCase: SyncUseCase<in List<Asset>, Unit>,
    private val saveContentPageUseCase: SyncUseCase<in String, Unit>,
    private val clearLocalCacheUseCase: SyncUseCase<in Boolean, Unit>,
    private val useCaseHandler: UseCaseHandler
): AsyncUseCase<SdkConfiguration, PollfishOverlayParams>(useCaseHandler) {
    override fun execute(param: SdkConfiguration?): Result<PollfishOverlayParams> {
        param?.let { sdkConfiguration ->
            when (val fetchResult = fetchPollfishOverlayParamsUseCase.invoke(sdkConfiguration)) {
                is Result.Success -> {
                    // Both callables below capture params, and the success branch returns it.
                    val params = fetchResult.data
                    // This step finishes before the content and asset steps start, so an error
                    // here means neither of them runs.
                    when (val result = clearLocalCacheUseCase(params.pollfishConfiguration.clearCache)) {
                        is Result.Error -> return result
                        is Result.Success -> Unit
                    }
                    // Save the content page and download the assets through the handler;
                    // any failure is passed on to the caller.
                    return useCaseHandler.executeMultiple(
                        listOf(
                            Callable {
                                saveContentPageUseCase(params.pollfishConfiguration.content)
                            },
                            Callable {
                                downloadAssetsUseCase(params.pollfishConfiguration.assets)
                            }
                        )
                    ).let { result ->
                        when (result) {
                            is Result.Error -> return result
                            is Result.Success -> Result.Success(params)
                        }
                    }
                }

                is Result.Error -> return fetchResult
            }
        } ?: run {
            // A null configuration returns WrongOrNullParameters without calling any step.
            return Result.Error.WrongOrNullParameters
        }
    }
}
