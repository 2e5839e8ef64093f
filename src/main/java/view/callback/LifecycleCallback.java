/*
 * A pair of hooks a listener gets on start and on stop.
 */
package view.callback;

public interface LifecycleCallback {
    void onStart();
    void onStop();
}
