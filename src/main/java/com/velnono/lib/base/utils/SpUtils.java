package com.velnono.lib.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings kept in one SharedPreferences file. The type of the default (or of the value
 * put) picks how a key is stored: String, Boolean, Integer, Long or Float.
 */
public final class SpUtils {
    private static final String FILE_NAME = "sp_config";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The value stored under {@code key}, read as the type of {@code defaultValue}; the default
     * when nothing is stored. A default of another type gives the default back.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences sp = prefs(context);
        Object value;
        // A null default matches no instanceof, so null comes back without reading the store.
        if (defaultValue instanceof String) {
            value = sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            // If the key holds another type, SharedPreferences throws ClassCastException, e.g.
            // get(key, 0) on a key stored by setLong.
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            // Other default types, such as Double, are never read from the store; the default
            // comes back even when a value is stored.
            value = defaultValue;
        }
        // Unchecked cast. For the handled types the value has the type of defaultValue, so it
        // matches T.
        return (T) value;
    }

    /** Stores {@code value} under {@code key}; a value of another type is stored as its text. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // null is stored as the text "null" and a Double 1.5 as "1.5"; read them back with a
            // String default.
            editor.putString(key, String.valueOf(value));
        }
        // apply returns before the disk write. A read right after still sees the value, but the
        // write can be lost if the process dies first.
        editor.apply();
    }

    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    /**
     * Named set rather than put, but stores the value as a Long through put, the same as every
     * other typed write.
     */
    public static void setLong(Context context, String key, long value) {
        put(context, key, value);
    }
}
