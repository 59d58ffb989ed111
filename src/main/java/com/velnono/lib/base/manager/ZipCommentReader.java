package com.velnono.lib.base.manager;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads the comment of a ZIP file (an APK) from its end-of-central-directory record. The file is
 * closed once the comment is read.
 */
public final class ZipCommentReader {
    /** "PK\5\6", the record's signature, as the little-endian bytes appear in the file. */
    private static final int EOCD_SIGNATURE = 0x06054b50;
    /** The record without its comment. */
    private static final int EOCD_SIZE = 22;
    /** A comment is at most 0xFFFF bytes. */
    private static final int MAX_COMMENT = 0xFFFF;

    private final RandomAccessFile file;

    /**
     * The reader takes the file over: getComment closes it, so each reader serves one call.
     */
    public ZipCommentReader(RandomAccessFile file) {
        this.file = file;
    }

    /** The comment as UTF-8 text; "" when the file has none or no record is found. */
    public String getComment() throws IOException {
        try {
            long length = file.length();
            // Shorter than a record with an empty comment, so no record can be present.
            if (length < EOCD_SIZE) {
                return "";
            }
            // Only the last 22 + 65535 bytes can hold the record. A 100000-byte file reads its
            // final 65557 bytes; a 1000-byte file is read whole.
            int tailSize = (int) Math.min(length, EOCD_SIZE + MAX_COMMENT);
            byte[] tail = new byte[tailSize];
            file.seek(length - tailSize);
            file.readFully(tail);
            // The record is the last one in the file, so search from the end; its comment length
            // must reach exactly to the end of the file.
            for (int i = tailSize - EOCD_SIZE; i >= 0; i--) {
                if (readInt(tail, i) == EOCD_SIGNATURE) {
                    // The comment length is the record's last field, at offset 20, read unsigned,
                    // so it runs from 0 to 65535.
                    int commentLength = readShort(tail, i + 20);
                    // Signature bytes inside a comment fail this check, so the search goes on
                    // toward the start of the file.
                    if (i + EOCD_SIZE + commentLength == tailSize) {
                        return new String(tail, i + EOCD_SIZE, commentLength, StandardCharsets.UTF_8);
                    }
                }
            }
            return "";
        } finally {
            // Runs on every path, read errors included, so the file is closed after any call.
            file.close();
        }
    }

    private static int readShort(byte[] bytes, int offset) {
        // Little-endian; masking with 0xFF stops sign extension.
        return (bytes[offset] & 0xFF) | ((bytes[offset + 1] & 0xFF) << 8);
    }

    private static int readInt(byte[] bytes, int offset) {
        // Little-endian 32-bit. The top bit may land in the sign bit, which does not matter
        // because the value is only compared with EOCD_SIGNATURE.
        return readShort(bytes, offset) | (readShort(bytes, offset + 2) << 16);
    }
}
