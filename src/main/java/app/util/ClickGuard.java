package app.util;

/**
 * The last guarded click, shared by every screen that checks it: its time and the view id.
 */
public final class ClickGuard {
    /**
     * Static, so a click on one screen counts against the next screen's check. There is no
     * locking.
     */
    public static long lastClickTime;
    public static int lastClickId;

    private ClickGuard() {}
}
