/*
 * Models each SDK operation as Success with its data or one of a closed set of Error cases, each
 * carrying a description built from its fields. Because Error extends Result<Nothing>, any error
 * fits any Result<T>, so callers can pass errors on unchanged.
 */
package com.pollfish.internal.core

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

/**
 * The outcome of an SDK operation: its data, or one of the errors the SDK knows.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    sealed class Error(val description: String) : Result<Nothing>() {

        /**
         * Errors that carry no throwable of their own get one made from the description.
         */
        open val exception: Throwable = Exception(description)

        object WrongOrNullParameters : Error("Wrong or null parameters")

        /**
         * This and ExceptionCaught override exception to keep the real throwable instead of one
         * made from the description.
         */
        class UncaughtException(override val exception: Throwable) : Error("Uncaught exception: $exception")

        class EndpointRequestEncode(val endpoint: String, val params: Map<String, String>?) :
            Error("Could not encode the request to endpoint $endpoint")

        /**
         * Joins its parts' descriptions with "; ", so errors A and B give "A; B"; an empty list
         * gives an empty description.
         */
        class GroupError(val errors: List<Error>) : Error(errors.joinToString("; ") { it.description })

        class WebViewReceivedError(val request: WebResourceRequest, val error: WebResourceError?) :
            Error("Loading ${request.url} failed: ${error?.errorCode} ${error?.description}")

        class WebViewHttpError(val request: WebResourceRequest, val response: WebResourceResponse?) :
            Error("Loading ${request.url} failed with HTTP ${response?.statusCode}")

        class Unspecified(message: String) : Error(message)

        class NullPollfishConfiguration(viewModel: String) : Error("No survey configuration in $viewModel")

        class ServerError(val url: String, val code: Int) : Error("$url answered HTTP $code")

        class ExceptionCaught(override val exception: Throwable) : Error(exception.toString())
    }
}
