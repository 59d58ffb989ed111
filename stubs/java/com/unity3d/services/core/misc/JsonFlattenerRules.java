// Stand-in for the ad SDK's JsonFlattenerRules (not served here).
package com.unity3d.services.core.misc;

import java.util.List;

public class JsonFlattenerRules {
    public final List<String> topLevelToInclude;
    public final List<String> reduceKeys;
    public final List<String> skipKeys;

    public JsonFlattenerRules(List<String> topLevelToInclude, List<String> reduceKeys, List<String> skipKeys) {
        this.topLevelToInclude = topLevelToInclude;
        this.reduceKeys = reduceKeys;
        this.skipKeys = skipKeys;
    }
}
