/*
 * Logs a reported error through the logger at the level named by the parameters' type. The text is
 * the exception's message or, when that is null, the error's description. Null params give a
 * WrongOrNullParameters error instead.
 */
package com.pollfish.internal.domain;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.core.logger.PollfishLogger;
import com.pollfish.internal.core.logger.ReporterParams;
import com.pollfish.internal.domain.usecase.AsyncUseCase;
import com.pollfish.internal.domain.usecase.UseCaseHandler;

import kotlin.Unit;

public final class ReportErrorUseCase extends AsyncUseCase<ReporterParams, Unit> {
    private final PollfishLogger logger;

    public ReportErrorUseCase(PollfishLogger logger, UseCaseHandler useCaseHandler) {
        super(useCaseHandler);
        this.logger = logger;
    }

    @Override
    public Result<Unit> execute(ReporterParams params) {
        if (params != null) {
            // Params must carry an error with a non-null exception, since the message is read from
            // it before any fallback applies.
            String message = params.getError().getException().getMessage();
            if (message == null) {
                message = params.getError().getDescription();
            }
            // A type not listed here logs nothing, but the call still returns Success.
            switch (params.getType()) {
                case INFO:
                    logger.info(message, params.getError());
                    break;
                case DEBUG:
                    logger.debug(message, params.getError());
                    break;
                case ERROR:
                    logger.error(message, params.getError());
                    break;
                case FATAL:
                    logger.fatal(message, params.getError());
                    break;
                case WARNING:
                    logger.warning(message, params.getError());
                    break;
            }
            return new Result.Success<>(Unit.INSTANCE);
        }
        return Result.Error.WrongOrNullParameters.INSTANCE;
    }
}
