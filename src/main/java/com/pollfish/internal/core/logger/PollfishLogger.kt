/*
 * The five level methods all funnel into report, so adding a level means adding a Report.Type and
 * a wrapper. An exception thrown by one reporter propagates, and the reporters after it in the
 * list never see the message.
 */
package com.pollfish.internal.core.logger

import com.pollfish.internal.core.Result

/**
 * Hands every message, at its level, to each reporter in turn.
 */
class PollfishLogger(private val reporters: List<Reporter>) {

    fun info(message: String, error: Result.Error) = report(Report.Type.INFO, message, error)

    fun debug(message: String, error: Result.Error) = report(Report.Type.DEBUG, message, error)

    fun error(message: String, error: Result.Error) = report(Report.Type.ERROR, message, error)

    fun fatal(message: String, error: Result.Error) = report(Report.Type.FATAL, message, error)

    fun warning(message: String, error: Result.Error) = report(Report.Type.WARNING, message, error)

    private fun report(type: Report.Type, message: String, error: Result.Error) =
        reporters.forEach { it.report(type, message, error) }
}
