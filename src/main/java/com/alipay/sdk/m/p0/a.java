package com.alipay.sdk.m.p0;

import com.unity3d.services.core.misc.JsonStorage;

import org.json.JSONObject;

/**
 * The app's own code under the R8-renamed name its callers use: the privacy settings the ad SDK's
 * PII filter reads from its storage, by dotted key (e.g. "privacy.mode.value").
 * <p>
 * {@link #c} answers a privacy-mode code: 1 "app", 2 "mixed", 3 "none", 4 any other value, and 5
 * when nothing is stored.
 */
public final class a {
    private final JsonStorage storage;

    public a(JsonStorage storage) {
        this.storage = storage;
    }

    /** The privacy-mode code stored under {@code key}. */
    public int c(String key) {
        Object value = find(key);
        // A stored JSON null counts as nothing stored and gives 5, not 4.
        if (value == null || value == JSONObject.NULL) {
            return 5;
        }
        // Matching ignores case, so "APP" gives 1.
        String mode = String.valueOf(value).toLowerCase();
        switch (mode) {
            case "app":
                return 1;
            case "mixed":
                return 2;
            case "none":
                return 3;
            default:
                return 4;
        }
    }

    /** True when the stored "user.nonBehavioral.value" flag is true. */
    public boolean d() {
        Object value = find("user.nonBehavioral.value");
        // A Boolean or the text "true" in any case counts. A missing value becomes the text "null"
        // and gives false.
        return value instanceof Boolean ? (Boolean) value : "true".equalsIgnoreCase(String.valueOf(value));
    }

    private Object find(String key) {
        if (storage == null) {
            return null;
        }
        Object current = storage.getData();
        // For example, "privacy.mode.value" reads privacy, then mode, then value. A non-object
        // part midway gives null.
        for (String part : key.split("\\.")) {
            if (!(current instanceof JSONObject)) {
                return null;
            }
            current = ((JSONObject) current).opt(part);
        }
        return current;
    }
}
