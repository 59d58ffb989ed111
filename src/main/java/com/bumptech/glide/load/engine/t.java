package com.bumptech.glide.load.engine;

import com.unity3d.services.core.device.reader.InfoSource;

import java.util.List;
import java.util.Map;

/**
 * The app's own device-info reader under the R8-renamed name its caller uses (no such class in
 * the image library): the delegate's data with the excluded keys removed.
 */
public final class t implements InfoSource {
    private final InfoSource delegate;
    private final List<String> excludedKeys;

    public t(InfoSource delegate, List<String> excludedKeys) {
        this.delegate = delegate;
        this.excludedKeys = excludedKeys;
    }

    @Override
    public Map<String, Object> getData() {
        // Keys are removed from the map the delegate returns, so that map must be mutable.
        Map<String, Object> data = delegate.getData();
        for (String key : excludedKeys) {
            // A key that is absent is simply not there to remove.
            data.remove(key);
        }
        return data;
    }
}
