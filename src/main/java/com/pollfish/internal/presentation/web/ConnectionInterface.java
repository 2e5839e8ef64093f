package com.pollfish.internal.presentation.web;

/**
 * Told when the keyboard commits a completion or an editor action in the survey page.
 */
public interface ConnectionInterface {

    /**
     * PollfishWebViewImpl hides the soft keyboard on both calls.
     */
    void connectionInterfaceCommitAction();

    void connectionInterfaceEditorAction();
}
