// Stand-in for the ad SDK's device-data reader interface (not served here).
package com.unity3d.services.core.device.reader;

import java.util.Map;

public interface DataReader {
    Map<String, Object> getData();

    byte[] compress(Map<String, Object> data);
}
