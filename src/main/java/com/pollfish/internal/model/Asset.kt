package com.pollfish.internal.model

/**
 * A file the survey page uses, downloaded from [url] to [cachePath] under the SDK's cache folder.
 */
data class Asset(val cachePath: String, val url: String, val fileType: AssetType)
