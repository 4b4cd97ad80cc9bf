/*
 * Renders text as a 400 by 400 black and white QR bitmap and optionally draws a logo centered on
 * it; it returns null if encoding fails.
 */
package com.dalberix.yunzhuanwang.mobile.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtils {
    private static final int SIZE = 400;

    /**
     * 生成二维码, logo不为空时画在中间
     */
    public static Bitmap createQrCode(String content, Bitmap logo) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Set modules become opaque black and all others opaque white, written row by
                    // row into the pixel array.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
            if (logo != null) {
                // A bitmap built from a pixel array is immutable, so a mutable copy is needed
                // before a Canvas can draw on it.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // A 100 by 100 logo is drawn at (150, 150), which puts its center on the bitmap's
                // center.
                new Canvas(bitmap).drawBitmap(logo, (SIZE - logo.getWidth()) / 2f, (SIZE - logo.getHeight()) / 2f, null);
            }
            return bitmap;
        } catch (WriterException e) {
            LogUtils.log(e);
            return null;
        }
    }
}
