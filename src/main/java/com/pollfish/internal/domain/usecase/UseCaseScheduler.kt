package com.pollfish.internal.domain.usecase

import android.os.Handler
import android.os.Looper
import com.pollfish.internal.core.Result
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/**
 * Where use cases run, and how their results get back.
 */
interface UseCaseScheduler {

    fun execute(runnable: Runnable)

    /**
     * Runs the blocks side by side and waits for all: success, the one error, or a group error.
     */
    fun <R> executeMultiple(blocks: List<Callable<Result<R>>>): Result<Unit>

    fun <R> post(result: Result<R>, callback: (Result<R>) -> Unit)

    fun shutdown()
}

/**
 * Runs use cases on a pool of background threads and hands results to the main thread.
 */
class UseCaseThreadPoolScheduler : UseCaseScheduler {

    /**
     * The cached pool grows on demand and reuses idle threads. Daemon threads do not keep the
     * process alive.
     */
    private val executor = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "pollfish-use-case").apply { isDaemon = true }
    }

    override fun execute(runnable: Runnable) = executor.execute(runnable)

    override fun <R> executeMultiple(blocks: List<Callable<Result<R>>>): Result<Unit> {
        // invokeAll blocks the calling thread until every block has finished, whatever the others
        // return.
        val errors = executor.invokeAll(blocks).mapNotNull { future ->
            try {
                future.get() as? Result.Error
            } catch (e: ExecutionException) {
                // A thrown exception is unwrapped to its cause and counted like a returned error.
                Result.Error.ExceptionCaught(e.cause ?: e)
            }
        }
        return when (errors.size) {
            0 -> Result.Success(Unit)
            // A single error is returned as itself, not wrapped in a group.
            1 -> errors[0]
            else -> Result.Error.GroupError(errors)
        }
    }

    override fun <R> post(result: Result<R>, callback: (Result<R>) -> Unit) {
        // The callback always runs on the main thread, posted after the current message, even when
        // this is called from the main thread.
        Handler(Looper.getMainLooper()).post { callback(result) }
    }

    override fun shutdown() = executor.shutdown()
}
