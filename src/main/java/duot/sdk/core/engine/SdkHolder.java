package duot.sdk.core.engine;

import app.sdk.core.engine.RequestCallback;

/**
 * Carries the session into the start request, so its result can be written back to it.
 */
public final class SdkHolder extends RequestCallback {
    /**
     * Final: the result goes back to the session the request was started with.
     */
    public final SdkSession session;

    public SdkHolder(SdkSession session) {
        this.session = session;
    }
}
