/*
 * Base for use cases whose work runs through a UseCaseHandler. Subclasses implement execute, and
 * callers use invoke with a callback, which hands the use case to the handler to run and report.
 */
package com.pollfish.internal.domain.usecase

import com.pollfish.internal.core.Result
import java.util.concurrent.Callable

internal abstract class AsyncUseCase<P, R> internal constructor(
    private val useCaseHandler: UseCaseHandler
) {

    /**
     * Runs the current use case.
     */
    abstract fun execute(params: P? = null): Result<R>

    /**
     * Passes a batch of callables to the handler's scheduler, which combines their outcomes into
     * one Result<Unit>.
     */
    internal fun <T> executeAll(blocks: List<Callable<Result<T>>>) =
        useCaseHandler.executeMultiple(blocks)

    operator fun invoke(params: P, callback: (Result<R>) -> Unit) =
        useCaseHandler.execute(this, params, callback)

    operator fun invoke(callback: (Result<R>) -> Unit) = useCaseHandler.execute(this, callback)
}
