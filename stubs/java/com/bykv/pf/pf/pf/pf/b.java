// Stand-in for the ad SDK's renamed ValueSet builder (not served here): b(n) starts one, f puts a
// value, i() ends it. c is the empty value set, d a bridge that answers every call with null.
package com.bykv.pf.pf.pf.pf;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashMap;
import java.util.Map;

public final class b implements ValueSet {
    public static final ValueSet c = new b(0);

    public static final Bridge d = new Bridge() {
        @Override
        public <T> T call(int code, ValueSet values, Class<T> returnType) {
            return null;
        }

        @Override
        public ValueSet values() {
            return c;
        }
    };

    private final Map<Integer, Object> values;

    private b(int capacity) {
        values = new HashMap<>(Math.max(capacity, 1));
    }

    public static b b(int capacity) {
        return new b(capacity);
    }

    public void f(int key, Object value) {
        values.put(key, value);
    }

    public ValueSet i() {
        return this;
    }

    @Override
    public <T> T objectValue(int key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    @Override
    public int intValue(int key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }
}
