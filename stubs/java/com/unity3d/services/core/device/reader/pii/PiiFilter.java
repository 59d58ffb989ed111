// Stand-in for the ad SDK's PII filter (not served here). It holds no device identifiers, so its
// result is type 2 (the reduced one) with no data.
package com.unity3d.services.core.device.reader.pii;

import java.util.HashMap;

public class PiiFilter {
    public final com.alipay.sdk.m.p0.a config;

    public PiiFilter(com.alipay.sdk.m.p0.a config) {
        this.config = config;
    }

    public PiiResult createResult() {
        return new PiiResult(2, new HashMap<>());
    }
}
