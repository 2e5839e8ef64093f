/* OpenMediation's scene (the SDK is not served): com.mibera's ad slots name it after the key shown. */
package com.openmediation.sdk.utils.model;

public class Scene {
    private final String n;

    public Scene(String n) {
        this.n = n;
    }

    public String getN() {
        return n;
    }
}
