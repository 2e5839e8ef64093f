/*
 * Reports fixed values for this SDK build; the version name "1.0.0" is what requests send as
 * sdk_version.
 */
package com.pollfish.internal.data.framework

import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.model.FrameworkInfo

/**
 * This SDK build: the googleplay flavour.
 */
class FrameworkInfoRepositoryImpl : FrameworkInfoRepository {

    override fun retrieveFrameworkInfo() = FrameworkInfo("pollfish-android", "1.0.0", 1, "googleplay")
}
