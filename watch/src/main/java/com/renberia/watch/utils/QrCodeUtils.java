/*
 * Encodes text as a black-on-white QR code bitmap. ZXing builds a module matrix, deleteWhite crops
 * it to the drawn area, and the result is copied pixel by pixel into an ARGB_8888 bitmap.
 */
package com.renberia.watch.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtils {

    /**
     * 返回位图
     */
    public static Bitmap createQRCode(String content, int size) {
        // Negative sizes become 1; zero is passed on unchanged.
        if (size < 0) {
            size = 1;
        }
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // 设置字符集编码类型
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置容错率(L:7%,M:15%,Q:25%,H:30%)
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 设置二维码边的空度，非负数
            hints.put(EncodeHintType.MARGIN, 1);
            QRCodeWriter writer = new QRCodeWriter();
            // The white border is cropped away, so the bitmap is usually smaller than size. Only
            // the cropped width is read, which treats the crop as square.
            BitMatrix result = deleteWhite(writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints));
            int width = result.getWidth();
            int[] pixels = new int[width * width];
            // 二维矩阵转为一维像素数组（一直横着排）
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < width; x++) {
                    if (result.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, width,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, width);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Returns null when ZXing cannot encode the content.
        return null;
    }


    /**
     * 删除多余的空白区域
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        // rec holds the left, top, width and height of the drawn area, and the +1 keeps one extra
        // column and row taken from the margin of 1 set above. For example, rec {8, 8, 184, 184}
        // gives a 185 by 185 matrix copied from columns and rows 8 to 192.
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }
}
