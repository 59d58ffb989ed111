// Stand-in for the ad SDK's Storage (not served here): an in-memory JsonStorage.
package com.unity3d.services.core.device;

import com.unity3d.services.core.misc.JsonStorage;

public class Storage extends JsonStorage {
}
