// Stand-in for the outside ad SDK's web view: only the listener field and its type that the cache
// calls.
package com.bytedance.sdk.component.widget;

public class SSWebView {
    public b l;

    public interface b {
        void a(int value);
    }
}
