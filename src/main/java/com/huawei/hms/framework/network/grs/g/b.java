// Stand-in under the R8-renamed name the ad SDK's device reader uses for its storage reader (the
// class is not in src/main/java): the delegate's data plus the entries of the given storages,
// flattened to dotted keys by the rules (top-level keys to include, keys whose value is stored
// under the parent's name, keys to skip).
package com.huawei.hms.framework.network.grs.g;

import com.unity3d.services.core.device.reader.InfoSource;
import com.unity3d.services.core.misc.JsonFlattenerRules;
import com.unity3d.services.core.misc.JsonStorage;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

public final class b implements InfoSource {
    private final InfoSource delegate;
    private final JsonFlattenerRules rules;
    private final JsonStorage[] storages;

    public b(InfoSource delegate, JsonFlattenerRules rules, JsonStorage[] storages) {
        this.delegate = delegate;
        this.rules = rules;
        this.storages = storages;
    }

    @Override
    public Map<String, Object> getData() {
        Map<String, Object> data = delegate.getData();
        // Storages merge onto the delegate's map in array order, so a later storage overwrites an
        // earlier one's key; null entries are skipped.
        for (JsonStorage storage : storages) {
            if (storage != null) {
                flatten(storage.getData(), null, data);
            }
        }
        return data;
    }

    private void flatten(JSONObject json, String prefix, Map<String, Object> out) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Skip keys apply at every depth, but the include list only gates top-level keys, so
            // everything nested under an included key is kept.
            if (rules.skipKeys.contains(key)
                    || (prefix == null && !rules.topLevelToInclude.contains(key))) {
                continue;
            }
            String name = prefix == null ? key : prefix + "." + key;
            Object value = json.opt(key);
            if (value instanceof JSONObject) {
                flatten((JSONObject) value, name, out);
            } else {
                // A reduce key takes the parent's dotted name: {"a":{"v":1}} with "a" included and
                // "v" reduced gives a=1, not a.v=1. Non-object values, arrays included, go in
                // whole.
                out.put(prefix != null && rules.reduceKeys.contains(key) ? prefix : name, value);
            }
        }
    }
}
