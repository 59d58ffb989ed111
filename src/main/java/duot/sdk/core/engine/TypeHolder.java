package duot.sdk.core.engine;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * The Gson type of the saved event queue: a list of string maps.
 */
public final class TypeHolder {
    /**
     * An anonymous TypeToken subclass keeps the generic arguments that List.class would lose.
     */
    public final Type type = new TypeToken<List<Map<String, String>>>() {
    }.getType();
}
