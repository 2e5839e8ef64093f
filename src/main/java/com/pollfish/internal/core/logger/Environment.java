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
}
