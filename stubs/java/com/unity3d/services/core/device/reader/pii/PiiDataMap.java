// Stand-in for the ad SDK's PII data map (not served here): the stand-in reads no device
// identifiers, so the map starts empty.
package com.unity3d.services.core.device.reader.pii;

import java.util.HashMap;

public class PiiDataMap extends HashMap<String, Object> {
    public PiiDataMap(PiiFilter filter) {
    }
}
