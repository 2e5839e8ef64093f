/*
 * Builds a configuration request from the app's SdkConfiguration, this device's description and OS
 * version, and the SDK version name, then asks PollfishConfigurationRepository for the survey.
 * Success is wrapped in PollfishOverlayParams; any error is returned unchanged.
 */
package com.pollfish.internal.domain.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.PollfishConfigurationRequestParams
import com.pollfish.internal.model.PollfishOverlayParams
import com.pollfish.internal.model.SdkConfiguration

/**
 * Asks the survey server for a survey for this app and device.
 */
internal class FetchPollfishOverlayParamsUseCase(
    private val pollfishConfigurationRepository: PollfishConfigurationRepository,
    private val deviceSpecsRepository: DeviceSpecsRepository,
    private val frameworkInfoRepository: FrameworkInfoRepository
) : SyncUseCase<SdkConfiguration, PollfishOverlayParams>() {

    override fun invoke(params: SdkConfiguration?): Result<PollfishOverlayParams> {
        // A null configuration fails at once, before device facts are read or the repository is
        // asked.
        if (params == null) return Result.Error.WrongOrNullParameters

        // Read fresh on each call; only the description and OS version go into the request.
        val deviceSpecs = deviceSpecsRepository.retrieveDeviceSpecs()
        val request = PollfishConfigurationRequestParams(
            params.apiKey,
            params.platform,
            frameworkInfoRepository.retrieveFrameworkInfo().sdkVersionName,
            deviceSpecs.deviceDescription,
            deviceSpecs.operatingSystemVersion
        )
        return when (val result = pollfishConfigurationRepository.fetchPollfishConfiguration(request)) {
            is Result.Success -> Result.Success(PollfishOverlayParams(result.data))
            is Result.Error -> result
        }
    }
}
