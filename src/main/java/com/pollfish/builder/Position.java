package com.pollfish.builder;

/**
 * Where the survey indicator sits on the screen; the survey panel opens on the same side.
 */
public enum Position {
    TOP_LEFT,
    MIDDLE_LEFT,
    BOTTOM_LEFT,
    TOP_RIGHT,
    /**
     * The position start always uses.
     */
    MIDDLE_RIGHT,
    BOTTOM_RIGHT
}
