/*
 * Holds the target URL, a result callback and a text supplier for a request task; the one
 * constructor shown always leaves params null.
 */
package app.sdk.core.engine.report;

import java.util.Map;

import app.sdk.core.engine.RequestCallback;
import app.http.task.RequestTask;

public final class FetchTask extends RequestTask<Void, Void, Object> {
    public final String url;
    public final Map params;
    public final StreamUtils.Callback callback;
    public final StreamUtils.TextSupplier listener;

    public FetchTask(final String url, final RequestCallback callback, final StreamUtils.TextSupplier listener) {
        // The RequestCallback is stored in a StreamUtils.Callback field, so it must be a subtype
        // of that class.
        this.callback = callback;
        this.url = url;
        this.params = null;
        this.listener = listener;
    }
}
