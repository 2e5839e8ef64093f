/*
 * Wraps an InputConnection so completion commits and keyboard editor actions are not forwarded to
 * it but reported to a ConnectionInterface callback, each one returned as handled.
 */
package com.pollfish.internal.presentation.web;

import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class PollfishInputConnectionWrapper extends InputConnectionWrapper {
    private final ConnectionInterface connectionInterface;

    public PollfishInputConnectionWrapper(InputConnection wrapped, ConnectionInterface connectionInterface) {
        // Passing false makes the wrapper immutable, so setTarget cannot swap the wrapped
        // connection.
        super(wrapped, false);
        Intrinsics.checkNotNullParameter(wrapped, "wrapped");
        Intrinsics.checkNotNullParameter(connectionInterface, "connectionInterface");
        this.connectionInterface = connectionInterface;
    }

    @Override
    public boolean commitCompletion(CompletionInfo text) {
        this.connectionInterface.connectionInterfaceCommitAction();
        return true;
    }

    @Override
    public boolean performEditorAction(int actionCode) {
        // actionCode is ignored, so every action triggers the same callback.
        this.connectionInterface.connectionInterfaceEditorAction();
        return true;
    }
}
