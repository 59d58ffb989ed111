package com.evsarel.sdk.duotsdk.model;

/**
 * The engine configuration the start request answers with. The engine only checks that the answer
 * parses as this JSON object; it keeps none of its fields.
 */
public final class InitConfig {
}
