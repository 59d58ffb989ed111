/*
 * Base for loader error handlers, adding a delegate ErrorCallback field that subclasses read.
 */
package com.evsarel.sdk.duotsdk;

public abstract class SimpleErrorCallback implements DuotAds.ErrorCallback {

    public final DuotAds.ErrorCallback delegate = null;

}
