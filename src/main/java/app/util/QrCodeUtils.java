package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes with ZXing: finding one in a picture file (uploads that carry a QR code are
 * refused), and drawing one with a logo in its centre (the share poster).
 */
public final class QrCodeUtils {

    /**
     * Longest side a picture is scaled to before it is searched.
     */
    private static final int MAX_DECODE_SIDE = 1024;

    private QrCodeUtils() {
    }

    /**
     * The QR code found in the picture file, or null when there is none or the file is not a
     * picture.
     */
    public static Result decodeQrFromFile(String path) {
        Bitmap bitmap = decodeScaled(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(binary, hints);
        } catch (NotFoundException e) {
            return null;
        } catch (Exception e) {
            LogUtils2.d("QrCodeUtils", "decode " + path + ": " + e);
            return null;
        }
    }

    public static Result decode(String path) {
        return decodeQrFromFile(path);
    }

    /**
     * A size x size QR code of the text, black on white, with the logo (may be null) drawn over
     * its centre at a fifth of its width; high error correction keeps it readable. Null when the
     * text cannot be encoded.
     */
    public static Bitmap createQrBitmapWithCenterLogo(String text, int size, Bitmap logo) {
        if (text == null || text.isEmpty() || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            LogUtils2.d("QrCodeUtils", "encode: " + e);
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap qr = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        qr.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            int logoSide = size / 5;
            int left = (size - logoSide) / 2;
            new Canvas(qr).drawBitmap(logo, null, new Rect(left, left, left + logoSide, left + logoSide), null);
        }
        return qr;
    }

    private static Bitmap decodeScaled(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longest / (sample * 2) >= MAX_DECODE_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
