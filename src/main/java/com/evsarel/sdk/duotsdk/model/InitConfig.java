package com.evsarel.sdk.duotsdk.model;

/**
 * The engine configuration the start request answers with. The engine reads only its code: "0"
 * when the server accepted the start.
 */
public final class InitConfig {
    public String code;
}
