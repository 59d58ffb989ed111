package com.evsarel.sdk.duotsdk.model;

/**
 * Error codes the engine reports with a failure.
 */
public enum ErrorType {
    /** The engine's start request failed or was refused. */
    TYPE_INIT_FAILED("1001"),
    /** No ad network had an ad for the slot. */
    TYPE_NO_AD("2001");

    /**
     * The code sent with a failure; reports carry this string, not the enum name.
     */
    public final String code;

    ErrorType(String code) {
        this.code = code;
    }
}
