package com.alipay.sdk.m.c;

import com.evsarel.sdk.duotsdk.DuotAds;
import com.unity3d.services.core.device.reader.InfoSource;
import com.velnono.lib.base.event.SuccessListener;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's own code under the R8-renamed name its callers use. It is three things at once:
 * <ul>
 * <li>static text helpers: the two hashes (file name, session id);</li>
 * <li>built with no arguments, the first reader of the ad SDK's device-info chain: it starts
 * every read with a new, empty map for the readers after it to fill;</li>
 * <li>built with the ad mediator and a success listener, the splash ad's load listener: a failed
 * load hands on to the listener at once, so start-up goes on without an ad (a loaded ad hands on
 * when it closes, through the ad listener).</li>
 * </ul>
 */
public final class d implements InfoSource, DuotAds.LoadCallback {
    public final Object mediator;
    public final SuccessListener callback;

    public d() {
        // Both fields are null here, so onResult does nothing for an instance used as a
        // device-info reader.
        this(null, null);
    }

    public d(Object mediator, SuccessListener callback) {
        this.mediator = mediator;
        this.callback = callback;
    }

    /** The MD5 of {@code text} (UTF-8) as 32 lower-case hex digits. */
    public static String D(String text) {
        return hex("MD5", text, 32);
    }

    /** The SHA-256 of {@code text} (UTF-8) as 64 lower-case hex digits. */
    public static String E(String text) {
        return hex("SHA-256", text, 64);
    }

    private static String hex(String algorithm, String text, int digits) {
        try {
            // A null text throws NullPointerException.
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zeros, so a hash starting with byte 0x0f gives 31 digits
            // for MD5. The loop pads it back to 32.
            StringBuilder builder = new StringBuilder(new BigInteger(1, hash).toString(16));
            while (builder.length() < digits) {
                builder.insert(0, '0');
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and SHA-256 are required on every Java platform, so this is not expected.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Map<String, Object> getData() {
        // A new map on every read, so keys removed by later readers never carry over to the next
        // read.
        return new HashMap<>();
    }

    @Override
    public void onResult(boolean success) {
        // A successful load does nothing here; start-up goes on when the ad closes.
        if (!success && callback != null) {
            callback.onSuccess();
        }
    }
}
