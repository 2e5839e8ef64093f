package com.pollfish.internal.core.logger;

/**
 * Holds all kinds of environments.
 *
 * @property value The stringify `environment` value.
 */
public enum Environment {

    DEVELOPMENT("development"),
    PRODUCTION("production"),
    MOCK("mock");

    public static final Companion Companion = new Companion();

    /**
     * Stringified form of the environment; it is fixed per constant and never changes after
     * construction.
     */
    private final String value;

    Environment(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
