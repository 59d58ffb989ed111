/*
 * Renders text as a black-and-white QR code bitmap of the requested size using zxing, returning
 * null for null or empty text or when encoding fails.
 */
package com.velnono.lib.base.utils;

import android.graphics.Bitmap;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;

public final class QrCodeUtils {
    public static Bitmap createQrCode(int width, int height, String content) {
        Bitmap bitmap = null;
        try {
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            // Hints ask for UTF-8 text, no quiet-zone margin and the highest (H) error correction
            // level.
            HashMap hashMap = new HashMap();
            hashMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hashMap.put(EncodeHintType.MARGIN, Integer.valueOf(0));
            hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hashMap);
            // Row-major ARGB buffer: pixel (x, y) lives at y * width + x, e.g. x=5, y=2 in a
            // 200-wide code is index 405.
            int[] iArr = new int[(width * height)];
            for (int i = 0; i < height; i++) {
                for (int i2 = 0; i2 < width; i2++) {
                    boolean z;
                    int i3 = i * width;
                    // Reads one bit (column i2, row i) from the zxing bit matrix.
                    if (matrix.get(i2, i)) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        // -16777216 is 0xFF000000, opaque black for set modules; -1 is 0xFFFFFFFF,
                        // opaque white.
                        iArr[i3 + i2] = -16777216;
                    } else {
                        iArr[i3 + i2] = -1;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the buffer has no padding between rows.
            bitmap.setPixels(iArr, 0, width, 0, 0, width, height);
        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
