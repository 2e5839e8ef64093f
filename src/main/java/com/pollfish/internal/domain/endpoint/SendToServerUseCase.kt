/*
 * Sends a request to a server endpoint after building base parameters from the SDK configuration.
 * Because it extends AsyncUseCase, UseCaseHandler calls execute on the scheduler's worker and then
 * posts the returned Result to the caller's callback.
 */
package com.pollfish.internal.domain.endpoint

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.AsyncUseCase
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.domain.usecase.UseCaseHandler
import com.pollfish.internal.model.BaseParams
import com.pollfish.internal.model.EndpointParams
import com.pollfish.internal.model.SdkConfiguration
import com.pollfish.internal.model.SendToServerParams

internal class SendToServerUseCase(
    private val endpoint: Endpoint,
    private val retrieveBaseParamsUseCase: SyncUseCase<in SdkConfiguration, BaseParams>,
    useCaseHandler: UseCaseHandler,
) : AsyncUseCase<SendToServerParams, Unit>(useCaseHandler) {

    override fun execute(params: SendToServerParams?): Result<Unit> {
        // A null argument yields WrongOrNullParameters, and the endpoint is never contacted.
        if (params == null) return Result.Error.WrongOrNullParameters

        val result = retrieveBaseParamsUseCase.invoke(params.configuration)
        // A failure to build base parameters is returned unchanged, so no request is sent without
        // them.
        if (result is Result.Error) return result

        // The cast assumes that every non-error result from the base-parameter use case is a
        // Success.
        return endpoint.sendToServer(
            EndpointParams(params.endpoint, params.params, (result as Result.Success<BaseParams>).data)
        )
    }
}
