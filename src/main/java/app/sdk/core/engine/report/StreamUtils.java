/*
 * Reads a stream fully into a UTF-8 string and declares the callback and text-supplier types that
 * fetch tasks use.
 */
package app.sdk.core.engine.report;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    public interface TextSupplier {
        String getText();
    }

    public static abstract class Callback {
    }

    public static String readStream(InputStream inputStream) throws IOException {
        // A null stream gives null rather than an exception.
        if (inputStream == null) {
            return null;
        }
        int bufferSize = 1024 * 8;
        byte[] buf = new byte[bufferSize];
        int readBytes = 0;
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Reads 8 KB chunks until read returns no more bytes. The input stream stays open, so
            // the caller still owns it.
            while ((readBytes = inputStream.read(buf)) > 0) {
                baos.write(buf, 0, readBytes);
            }
            return new String(baos.toByteArray(), "utf-8");
        } finally {
            baos.close();
        }
    }
}
