// Stand-in for the ad SDK's device-info source interface (not served here).
package com.unity3d.services.core.device.reader;

import java.util.Map;

public interface InfoSource {
    Map<String, Object> getData();
}
