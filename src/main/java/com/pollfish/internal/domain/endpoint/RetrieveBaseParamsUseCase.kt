package com.pollfish.internal.domain.endpoint

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.advertising.AdvertisingRepository
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.BaseParams
import com.pollfish.internal.model.SdkConfiguration

/**
 * Builds the values sent with every endpoint call.
 */
internal class RetrieveBaseParamsUseCase(
    private val deviceSpecsRepository: DeviceSpecsRepository,
    private val advertisingRepository: AdvertisingRepository,
    private val frameworkInfoRepository: FrameworkInfoRepository
) : SyncUseCase<SdkConfiguration, BaseParams>() {

    override fun invoke(params: SdkConfiguration?): Result<BaseParams> {
        // A null configuration is the only failure here. Every other problem just leaves the id
        // out.
        if (params == null) return Result.Error.WrongOrNullParameters

        // The advertising id goes only when the user has not opted out of ad tracking; an id or
        // flag that cannot be read leaves it out without stopping the call.
        val optedOut = advertisingRepository.retrieveOptOutFlag()
        val advertisingId = if (optedOut is Result.Success && optedOut.data == false) {
            (advertisingRepository.retrieveAdvertisingId() as? Result.Success)?.data
        } else {
            null
        }
        // The timestamp is taken here, when the params are built.
        return Result.Success(
            BaseParams(
                params.apiKey,
                advertisingId,
                frameworkInfoRepository.retrieveFrameworkInfo().sdkVersionName,
                deviceSpecsRepository.currentUtcTimestamp
            )
        )
    }
}
