/*
 * Base for use cases that return their result directly; subclasses must override invoke.
 */
package com.pollfish.internal.domain.usecase

import com.pollfish.internal.core.Result

internal abstract class SyncUseCase<P, R> {

    open operator fun invoke(params: P? = null): Result<R> =
        throw NotImplementedError("An operation is not implemented.")
}
