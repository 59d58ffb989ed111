package com.alipay.sdk.m.g;

import com.unity3d.services.core.misc.JsonStorage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own code under the R8-renamed name its callers use. It is two things:
 * <ul>
 * <li>built with a list: the body of an event report, which Gson writes as {"list": [...]};</li>
 * <li>built with a storage: reads which device-info keys must be left out of a report, from the
 * storage's "unifiedconfig.exclude" entry (a comma-separated list of keys).</li>
 * </ul>
 */
public final class a {
    public final List list;
    /**
     * transient keeps the storage out of the Gson body. Gson skips a null list by default, so only
     * "list" can be written.
     */
    private final transient JsonStorage storage;

    public a(List list) {
        this.list = list;
        this.storage = null;
    }

    public a(JsonStorage storage) {
        this.list = null;
        this.storage = storage;
    }

    /** The keys to leave out; empty when the storage holds none. */
    public List<String> a() {
        List<String> keys = new ArrayList<>();
        if (storage == null) {
            return keys;
        }
        JSONObject unified = storage.getData().optJSONObject("unifiedconfig");
        // A missing object or key gives "", which splits to one empty part that is skipped. The
        // result is an empty list.
        String exclude = unified == null ? "" : unified.optString("exclude", "");
        // For example, "a, ,b" gives [a, b].
        for (String key : exclude.split(",")) {
            String trimmed = key.trim();
            if (!trimmed.isEmpty()) {
                keys.add(trimmed);
            }
        }
        return keys;
    }
}
