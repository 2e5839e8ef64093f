package com.pollfish.internal.model;

enum class AssetType(val value: Int) {

  IMAGE(1),
  WEB_ASSET(0),
  UNKNOWN(2);

  companion object {
    /**
     * Cached once so byValue does not copy the whole array on every lookup.
     */
    private val values = values()

    // Falls back to UNKNOWN for values that match no type
    fun byValue(value: Int) =
      values.firstOrNull { it.value == value } ?: UNKNOWN
  }
}
