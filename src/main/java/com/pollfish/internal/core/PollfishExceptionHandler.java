/*
 * Checks each uncaught crash for frames from the com.pollfish package and, on a match, reports a
 * fatal error through the view model. It tests the top frame, then the cause's top frame, then the
 * whole printed trace, and stops at the first match, so the trace is only rendered when both frame
 * checks miss.
 */
package com.pollfish.internal.core;

import com.pollfish.internal.core.logger.Report;
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.text.StringsKt;

import kotlin.collections.ArraysKt;

public final class PollfishExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler oldHandler;
    private final PollfishViewModel viewModel;

    public PollfishExceptionHandler(Thread.UncaughtExceptionHandler oldHandler, PollfishViewModel viewModel) {
        this.oldHandler = oldHandler;
        this.viewModel = viewModel;
    }

    @Override
    public void uncaughtException(Thread t, Throwable throwable) {
        StackTraceElement firstThrowableStackTraceElement = ArraysKt.firstOrNull(throwable.getStackTrace());
        // Only crashes that involve the SDK's own classes are reported.
        if (isPollfishElement(firstThrowableStackTraceElement) ||
            isPollfishElement(firstStackTraceElement(throwable.getCause())) ||
            StringsKt.contains(stackTraceToString(throwable), "com.pollfish", false)
        ) {
            viewModel.reportError(
                Report.Type.FATAL,
                new Result.Error.UncaughtException(throwable)
            );
        }

        // Forwarding runs whether or not a report was made, which keeps the app's own crash
        // handling intact; a null previous handler means nothing further runs.
        if (oldHandler != null) {
            oldHandler.uncaughtException(t, throwable);
        }
    }

    private static StackTraceElement firstStackTraceElement(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // A null cause or an empty trace both give null, which isPollfishElement treats as no
        // match.
        return stackTrace != null ? ArraysKt.firstOrNull(stackTrace) : null;
    }

    private static boolean isPollfishElement(StackTraceElement element) {
        String className = element != null ? element.getClassName() : null;
        // This is a case-sensitive substring match, so any class name that contains the package
        // text counts.
        return className != null && StringsKt.contains(className, "com.pollfish", false);
    }

    private static String stackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
