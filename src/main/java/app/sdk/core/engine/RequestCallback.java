package app.sdk.core.engine;

import app.sdk.core.engine.report.StreamUtils;

/**
 * Receives the result of an engine request (FetchTask); SdkHolder is the one the start request
 * uses.
 */
public abstract class RequestCallback extends StreamUtils.Callback {
}
