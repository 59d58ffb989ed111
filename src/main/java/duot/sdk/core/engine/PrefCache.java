package duot.sdk.core.engine;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's settings: overrides are the values saved on the device (preferences
 * "duot_sdk_config"), defaults the engine's own.
 */
public final class PrefCache {
    public final Map<String, Object> defaults = new HashMap<>();
    public final Map<String, Object> overrides = new HashMap<>();

    public PrefCache(Application application) {
        // Events per upload batch and the upload interval in milliseconds.
        defaults.put("sig_up_count", 10);
        defaults.put("up_loop_time", 30_000L);
        // Saved values sit beside the defaults and do not replace them; getValue picks between the
        // two.
        overrides.putAll(application.getSharedPreferences("duot_sdk_config", Context.MODE_PRIVATE).getAll());
    }

    /**
     * The value of key in map when it has the type of defaultValue, otherwise defaultValue.
     */
    public static Object getValue(Object defaultValue, String key, Map<String, ?> map) {
        Object value = map.get(key);
        // The type must match. SharedPreferences returns Integer for a saved int, so an int saved
        // under "up_loop_time" (default Long 30000) is ignored and 30000 is used. defaultValue
        // must not be null.
        if (value != null && defaultValue.getClass().isInstance(value)) {
            return value;
        }
        return defaultValue;
    }
}
