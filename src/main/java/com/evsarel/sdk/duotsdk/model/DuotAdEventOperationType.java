package com.evsarel.sdk.duotsdk.model;

/**
 * Kinds of engine events sent to the report queue under "operationType".
 */
public enum DuotAdEventOperationType {
    /** The engine started. */
    TYPE_INIT("1"),
    /** The engine could not start. */
    TYPE_INIT_FAILED("2"),
    /** First start on this device. */
    TYPE_NEW_USR("3"),
    /** First start today. */
    TYPE_ACT_USR("4");

    /**
     * The string sent under "operationType"; reports carry this value, not the constant's name.
     */
    public final String typeName;

    DuotAdEventOperationType(String typeName) {
        this.typeName = typeName;
    }
}
