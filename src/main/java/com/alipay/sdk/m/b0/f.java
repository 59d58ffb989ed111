package com.alipay.sdk.m.b0;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * The app's own helpers under the R8-renamed name its callers use: e-mail check, toast, and the
 * encoding of the "data" field the ad SDK's report requests send and receive.
 */
public final class f {
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /** True when {@code text} is an e-mail address such as "a.b@example.com". */
    public static boolean i(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    /** Shows {@code message} as a short toast. */
    public static void o(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Encodes request text for the "data" field: UTF-8, then Base64 without line breaks. */
    public static String u(String text) {
        if (text == null) {
            return null;
        }
        // NO_WRAP keeps the value on one line, as a single request field needs.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Decodes a response "data" field written by {@link #u}. */
    public static String v(String data) {
        if (data == null) {
            return null;
        }
        // Text that is not valid Base64 throws IllegalArgumentException.
        return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
