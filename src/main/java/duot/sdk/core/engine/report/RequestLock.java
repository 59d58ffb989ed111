package duot.sdk.core.engine.report;

/**
 * Its class object serializes the start requests.
 */
public final class RequestLock {
    /**
     * Private and never called here: only the class object is used.
     */
    private RequestLock() {
    }
}
