package com.pollfish.internal.model;

enum class Intrusion(val value: Int) {

  FORCE_SLIDE(1),
  STANDARD(0);

  companion object {
    // Falls back to FORCE_SLIDE for values that match no intrusion
    fun byValue(value: Int) =
      values().firstOrNull { it.value == value } ?: FORCE_SLIDE
  }
}
