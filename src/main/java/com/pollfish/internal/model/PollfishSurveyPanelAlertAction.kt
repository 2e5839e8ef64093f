/*
 * Maps alert action strings to constants; byValue throws NoSuchElementException for unmatched
 * strings.
 */
package com.pollfish.internal.model;

enum class PollfishSurveyPanelAlertAction(val value: String) {

  CLOSE("close"),
  REDIRECT("redirect");

  companion object {
    fun byValue(value: String): PollfishSurveyPanelAlertAction = values().first { it.value == value }
  }
}
