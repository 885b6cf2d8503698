package org.cocos2dx.javascript.utils;

import L0.f;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

import l0.a_2;
import l0.g_2;
import l0.l_2;
import l0.v_2;

import s0.b_2;

public class QRCodeUtils {
    /**
     * Returns null only when encoding throws v_2; other exceptions propagate. width and height
     * must be positive for the pixel buffer and bitmap.
     */
    public static Bitmap generateQRCode(String content, int width, int height) {
        try {
            Map<g_2, Object> hints = new HashMap<>();
            hints.put(g_2.ERROR_CORRECTION, f.L);
            hints.put(g_2.MARGIN, 1);
            b_2 bitMatrix = new l_2().a(
                content,
                a_2.QR_CODE,
                width,
                height,
                hints
            );

            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index y * width + x, e.g. 100 by 100 gives 10000 entries. True
                    // cells are opaque black, others opaque white.
                    pixels[y * width + x] = bitMatrix.e(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (v_2 e) {
            e.printStackTrace();
            return null;
        }
    }
}
