// Stand-in for the ad SDK's PII selection result (not served here): a type and the data kept.
package com.unity3d.services.core.device.reader.pii;

import java.util.Map;

public class PiiResult {
    public final int type;
    public final Map<String, Object> data;

    public PiiResult(int type, Map<String, Object> data) {
        this.type = type;
        this.data = data;
    }
}
