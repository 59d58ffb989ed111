/*
 * Turns an ad load result into a show: on success the held loader shows its ad into the held
 * container.
 */
package com.evsarel.csj;

import com.evsarel.sdk.duotsdk.DuotAds;

public final class ResultCallback implements DuotAds.LoadCallback {
    public final Object target;
    public final Object listener;

    /**
     * The int argument is not stored; target and listener must be a BaseAdLoader and an
     * AdContainer for the casts in onResult.
     */
    public ResultCallback(int i, Object baseAdLoader, Object container) {
        this.target = baseAdLoader;
        this.listener = container;
    }

    @Override
    public final void onResult(boolean z) {
        DuotAds.BaseAdLoader baseAdLoader = (DuotAds.BaseAdLoader) target;
        DuotAds.AdContainer container = (DuotAds.AdContainer) listener;
        if (z) {
            baseAdLoader.show(container);
        } else {
            baseAdLoader.getClass();
        }
    }
}
