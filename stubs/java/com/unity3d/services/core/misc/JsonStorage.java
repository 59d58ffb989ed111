// Stand-in for the ad SDK's JsonStorage (not served here): a JSON object kept in memory.
package com.unity3d.services.core.misc;

import org.json.JSONObject;

public class JsonStorage {
    private final JSONObject data = new JSONObject();

    public synchronized JSONObject getData() {
        return data;
    }
}
