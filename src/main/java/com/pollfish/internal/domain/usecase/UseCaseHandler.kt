/*
 * Keeps one shared handler, built lazily from a scheduler set through inject. Each execute wraps
 * the use case in a Runnable, so both execute and post run on the scheduler. Result delivery is
 * left to the scheduler's post.
 */
package com.pollfish.internal.domain.usecase

import com.pollfish.internal.core.Result
import java.util.concurrent.Callable

/**
 * Runs use cases on a [UseCaseScheduler] and posts their results to a callback.
 */
internal class UseCaseHandler private constructor(private val useCaseScheduler: UseCaseScheduler) {

    fun <P, R> execute(
        useCase: AsyncUseCase<in P, R>,
        params: P,
        callback: (Result<R>) -> Unit
    ) {
        useCaseScheduler.execute(
            Runnable {
                val result = useCase.execute(params)
                post(result, callback)
            }
        )
    }

    fun <P, R> execute(
        useCase: AsyncUseCase<in P, R>,
        callback: (Result<R>) -> Unit
    ) {
        useCaseScheduler.execute(
            Runnable {
                val result = useCase.execute()
                post(result, callback)
            }
        )
    }

    fun <R> executeMultiple(blocks: List<Callable<Result<R>>>): Result<Unit> =
        useCaseScheduler.executeMultiple(blocks)

    private fun <R> post(
        result: Result<R>,
        callback: (Result<R>) -> Unit
    ) {
        useCaseScheduler.post(result, callback)
    }

    /**
     * Shuts down the shared scheduler, and the singleton keeps pointing at it.
     */
    fun shutdown() {
        useCaseScheduler.shutdown()
    }

    companion object {

        private var INSTANCE: UseCaseHandler? = null
        private lateinit var scheduler: UseCaseScheduler

        /**
         * Must run before instance is first read, otherwise reading the lateinit scheduler throws.
         * After the handler exists, calling inject again does not change that handler's scheduler.
         */
        fun inject(scheduler: UseCaseScheduler) {
            this.scheduler = scheduler
        }

        val instance: UseCaseHandler
            get() = INSTANCE ?: run {
                INSTANCE = UseCaseHandler(scheduler)
                INSTANCE
            }!!
    }
}
