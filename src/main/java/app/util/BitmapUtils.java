/*
 * Static helpers that decode, reshape, warp and save Android bitmaps. File decoding goes through
 * decodeRotatedBitmap, which shrinks the image with calculateInSampleSize and can rotate it by its
 * EXIF orientation. compressImage passes that result to saveBitmap, which picks the encoding from
 * the file name through getCompressFormat and getFileExtension. createCurvedImage builds on
 * createArcImage: the arc step stretches source columns between two elliptical curves, then each
 * row is narrowed towards one end. Some methods recycle bitmaps they are given (createArcImage its
 * source, saveBitmap its input), so callers must not use those objects afterwards.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.config.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static final String TAG = "BitmapUtils";

    /**
     * 将bitmap 转成 byte[]
     */
    public static byte[] toPngBytes(Bitmap bmp) {
        // PNG is lossless, so the quality value 100 has no effect on the output; the whole encoded
        // image is held in memory as the returned array.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return bytes;
    }

    /**
     * Divides both decoded sides by the larger of the requested width and height and returns the
     * larger rounded ratio, or 1 when the image already fits. Example: a 4000x3000 image with a
     * 1080x1080 request gives round(3000/1080)=3 and round(4000/1080)=4, so 4 is used. options
     * must already hold outWidth and outHeight from a bounds-only decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
        // Raw height and width of image
        final int height1 = options.outHeight;
        final int width1 = options.outWidth;
        int inSampleSize = 1;

        if (height1 > height || width1 > width) {
            // Calculate ratios of height and width against the larger requested dimension
            final float heightRatio = height > width ? height
                    : width;
            // heightRatio holds the larger requested side, not a ratio, and both source sides are
            // divided by it.
            final int heightRatio1 = Math.round((float) height1 / heightRatio);
            final int widthRatio = Math.round((float) width1 / heightRatio);
            // Choose the larger ratio as inSampleSize value
            inSampleSize = heightRatio1 < widthRatio ? widthRatio : heightRatio1;
        }
        return inSampleSize;
    }

    /** 生成弧形图
     * @param sourceBitmap 原图
     * @param baseHeight 图片扭曲前的高度
     * @return Bitmap
     */
    public static Bitmap createCurvedImage(Bitmap sourceBitmap, int baseHeight, int width, int centerHeight, int orient, int offset) {

        // Builds the arc with createArcImage, then redraws it row by row into a canvas of the same
        // size, insetting each row on both sides by an amount that grows linearly down the image
        // (width >= orient) or up it (otherwise). Finally it crops x1 columns from each side and
        // scales the rest to 2*max(width, orient) by baseHeight+centerHeight+offset. sourceBitmap
        // is recycled inside createArcImage.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        /**新画布的宽度*/
        int bitmapWidth = Math.max(width, orient) * 2;
        /**新画布的高度，基本高度+冒出去的高度*/
        int bitmapHeight = baseHeight + centerHeight + offset;

        float x1, height1, height2;
        // Example with width=300, orient=200, baseHeight=100, centerHeight=20, offset=10:
        // diff=100, x1=20, height1=320, height2=190, so the arc radius maxHeight is 320.
        if (width >= orient) {
            int diff = width - orient;
            x1 = diff * centerHeight * 1.0f / baseHeight;
            height1 = width + x1;
            height2 = orient - diff * offset * 1.0f / baseHeight;
        } else {
            // Mirror case where orient is larger: x1 now scales with offset and height2 is the
            // side that grows. With width=200, orient=300 and the same other values: diff=100,
            // x1=10, height1=180, height2=310.
            int diff = orient - width;
            x1 = diff * offset * 1.0f / baseHeight;
            height1 = width - diff * centerHeight * 1.0f / baseHeight;
            height2 = orient + x1;
        }

        int maxHeight = (int) Math.max(height1, height2);
        Bitmap curvedImage = createArcImage(sourceBitmap, baseHeight, maxHeight, centerHeight, offset);
        int subWidth = curvedImage.getWidth();
        int subHeight = curvedImage.getHeight();

        Bitmap converDrawable = Bitmap.createBitmap(maxHeight * 2, subHeight, Bitmap.Config.ARGB_4444);
        Canvas canvasTemp = new Canvas(converDrawable);

        // Inset per row on each side. In the first example |320-190|/130 = 1.0, so row sy loses sy
        // pixels on the left and on the right.
        float xDegree = Math.abs(height1 - height2) * 1.0f / bitmapHeight;

        /**逐行绘制，两侧按比例收缩*/
        for (int sy = 0; sy < subHeight; sy++) {
            // irc selects one full-width row of the arc image; orc is the same row but narrower,
            // so drawBitmap squeezes it horizontally into that span.
            Rect irc = new Rect(0, sy, subWidth, sy + 1);
            RectF orc;
            if (width >= orient) {
                // Inset is zero on the top row and largest on the bottom row.
                orc = new RectF(1.0f * xDegree * sy, sy, subWidth - 1.0f * xDegree * sy, sy + 1);
            } else {
                // Inset is counted from the last row here, so the bottom row keeps full width and
                // the top row is narrowed most.
                orc = new RectF(1.0f * xDegree * (subHeight - 1 - sy), sy, subWidth - xDegree * (subHeight - 1 - sy), sy + 1);
            }
            canvasTemp.drawBitmap(curvedImage, irc, orc, paint);
        }

        Bitmap targetBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(targetBitmap);
        // Drops x1 columns on each side, then stretches the rest to fill the whole target, so the
        // aspect ratio is not kept.
        Rect src = new Rect((int) x1, 0, (int) (converDrawable.getWidth() - x1), converDrawable.getHeight());
        Rect dst = new Rect(0, 0, targetBitmap.getWidth(), targetBitmap.getHeight());
        canvas.drawBitmap(converDrawable, src, dst, paint);

        // Both intermediate bitmaps exist only inside this method and are recycled once the final
        // image is drawn.
        curvedImage.recycle();
        converDrawable.recycle();
        return targetBitmap;
    }


    /**
     * 生成扭曲后的背景图片
     * @param sourceBitmap 原图
     * @param baseHeight 图片扭曲前的高度
     * @param radius 半径
     * @return Bitmap
     */
    public static Bitmap createArcImage(Bitmap sourceBitmap, int baseHeight, int radius, int y1,int y2 ) {
        // For each output column x in [0, 2*radius) it takes the semicircle height
        // sqrt(r^2-(x-r)^2) and scales it by y1/r above the band and by y2/r below it. The
        // matching vertical strip of the source is then stretched into that span. The middle
        // column bulges most, and columns at the ends keep height baseHeight. The source bitmap is
        // recycled at the end.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();
        // A negative y1 is clamped to 0 for the canvas offset; with y1 > 0 the top edge of the
        // middle column lands exactly on row 0.
        int top = y1 > 0 ? y1 : 0 ;
        int bitmapWidth = radius * 2;
        int bitmapHeight = baseHeight + top +y2;

        float radio1 = 1.0f * y1 / radius;
        float radio2 = 1.0f * y2 / radius;

        Bitmap targetBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(targetBitmap);

        for (int radiusXtemp = 0; radiusXtemp < bitmapWidth; radiusXtemp++) {
            float radiusY = (float) -(radio1 * Math.sqrt(Math.pow(radius, 2) - Math.pow(radiusXtemp - radius, 2)));
            float radiusY2 = (float) ( radio2 * Math.sqrt(Math.pow(radius, 2) - Math.pow(radiusXtemp - radius, 2)));

            // Maps the output column to a proportional source column range, e.g. with sourceWidth
            // 640 and radius 320 column x maps to source column x.
            int sourceWidth1 = (int) (1.0 * radiusXtemp / (bitmapWidth) * sourceWidth);
            int eachRotateWidth1 = (int) (1.0 * (radiusXtemp + 1) / (bitmapWidth) * sourceWidth);
            Rect src = new Rect(sourceWidth1, 0, eachRotateWidth1, sourceHeight);
            Rect dst = new Rect(radiusXtemp, (int) (radiusY + top), radiusXtemp + 1, (int) (radiusY2 + (baseHeight + top)));
            canvas.drawBitmap(sourceBitmap, src, dst, paint);
        }
        //回收原图
        sourceBitmap.recycle();

        return targetBitmap;
    }

    /**
     * drawable转bitmap
     * @param d drawable
     * @return Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable d){
        // Drawables that are not opaque get ARGB_8888 so their transparency is kept; opaque ones
        // use the smaller RGB_565. createBitmap rejects zero or negative sizes, so the drawable
        // needs a positive intrinsic width and height.
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(),d.getIntrinsicHeight(),
                d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888:Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(b);
        // Bounds are set to the intrinsic size before drawing, so the drawable fills the new
        // bitmap exactly.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);
        return b;
    }

    /**
     * 根据文件名获取图片的压缩格式
     *
     * @param fileName 原文件名
     * @return 返回  图片格式
     */
    public static Bitmap.CompressFormat getCompressFormat(String fileName) {
        // The extension includes its leading dot, as getFileExtension returns it. Any name without
        // .png, .jpg or .jpeg, including one with no extension, falls back to JPEG.
        String extension = getFileExtension(fileName).toLowerCase();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        switch (extension) {
            case ".png":
                format = Bitmap.CompressFormat.PNG;
                break;
            case ".jpg":
                format = Bitmap.CompressFormat.JPEG;
                break;
            case ".jpeg":
                format = Bitmap.CompressFormat.JPEG;
                break;
        }
        return format;
    }

    /**
     * 获取文件扩展名
     *
     * @param path 路径
     * @return 文件扩展名
     */
    public static String getFileExtension(String path) {
        // Returns everything from the last dot on, e.g. "a/b.PNG" gives ".PNG". With no dot,
        // lastIndexOf gives -1 and substring throws; a null path also throws, and both cases
        // return the empty string.
        try {
            int dot = path.lastIndexOf(".");
            return path.substring(dot);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 给图片添加边框
     *
     * @param origin 原位图
     * @param dx     宽增量
     * @param dy     高增量
     * @return
     */
    public static Bitmap addPadding(Bitmap origin, int dx, int dy) {
        // Centres origin on a larger transparent canvas. An odd dx or dy puts the extra pixel on
        // the right or bottom: dx=5 leaves 2 columns on the left and 3 on the right. The result is
        // always ARGB_4444, and origin is not recycled.
        Bitmap newBitmap = Bitmap.createBitmap(origin.getWidth() + dx,
                origin.getHeight() + dy, Bitmap.Config.ARGB_4444);

        Rect src = new Rect(0, 0, origin.getWidth(), origin.getHeight());
        Rect dst = new Rect(dx / 2, dy / 2, origin.getWidth() + dx / 2,
                origin.getHeight() + dy / 2);

        Canvas cavas = new Canvas(newBitmap);
        cavas.drawBitmap(origin, src, dst, null);

        return newBitmap;
    }
    /**
     * 压缩图片 img => new_img
     *
     * @param filePath
     *            原文件地址
     * @return 返回压缩后的图片保存的路径
     */
    public static String compressImage(String filePath) {
        // Decodes with EXIF rotation and a 1080 sampling target, then saves into zip_img under the
        // root path. The saved file has a generated name plus the source's extension as
        // FileUtils.getExtension reports it. If saving fails, saveBitmap returns an empty string
        // and the bare generated name is returned instead.
        LogUtils2.info(TAG, "源文件 大小:" + FileUtils.getFileSize(filePath));

        String fileSuffix = FileUtils.getExtension(filePath).toLowerCase();
        String imNew = FileUtils.generateFileName() + fileSuffix;
        final String path = FileUtils.getRootPath() + "chatApp/" + "zip_img";
        Bitmap bmp = decodeRotatedBitmap(filePath, true,1080);

        // saveBitmap recycles bmp, so bmp is not used after this call.
        String savedPath = saveBitmap(bmp, path, imNew);
        if (!TextUtils.isEmpty(savedPath)) {
            imNew = savedPath;
        }
        LogUtils2.info(TAG, imNew + "imNew 大小:" + FileUtils.getFileSize(imNew));

        return imNew;
    }

    /**
     * 长方形图片变正方形
     * 不足的用透明色填充
     */
    public static Bitmap makeSquare(Bitmap origin) {
        // Pads only the shorter side: a 400x300 image gets dy=100 and becomes 400x400, with 50
        // transparent rows above and 50 below.
        int maxWidth = Math.max(origin.getWidth(), origin.getHeight());
        int dx = maxWidth - origin.getWidth();
        int dy = maxWidth - origin.getHeight();
        return addPadding(origin, dx, dy);
    }

    /**
     * 加载大图, 转成正方形
     * @param path
     * @return
     */
    public static Bitmap loadSquareBitmap(String path) {
        if (FileUtils.isFileExists(path)) {
            try {
                // Decodes at full resolution without sampling. If decoding returns null, the
                // exception thrown in makeSquare is caught and null is returned.
                Bitmap bitmap = BitmapFactory.decodeFile(path);

                return makeSquare(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String saveViewToFile(View view) {
        // Saves the rendered view with a .jpg name, so getCompressFormat picks JPEG. It returns
        // the saved path, or an empty string if saving fails, including when viewToBitmap returned
        // null.
        Bitmap bmp = viewToBitmap(view);
        String name = FileUtils.generateFileName() + ".jpg";
        final String path = FileUtils.getRootPath() + "chatApp/" + "zip_img";
        return saveBitmap(bmp, path, name);
    }

    /**
     * 解析图片，可按EXIF方向旋转
     */
    public static Bitmap decodeRotatedBitmap(String filePath, boolean checkExif,int maxSize){
        // Two-pass decode. The bounds-only pass fills outWidth and outHeight for
        // calculateInSampleSize, and the flag must be cleared before the second pass or no pixels
        // are returned.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; //只获取外层信息
        BitmapFactory.decodeFile(filePath, options);

        // 计算缩放比
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, maxSize, maxSize);
        options.inJustDecodeBounds = false;
        if (!checkExif) {
            // 不校验方向时直接解码
            return BitmapFactory.decodeFile(filePath, options);
        }

        // EXIF data is read from the file separately; if that read fails, exif stays null and the
        // image is returned unrotated.
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int rotate = 0;
        if (exif != null) {
            // Only the plain rotations are handled. Mirrored or transposed orientations and a
            // missing tag leave rotate at 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotate = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        }

        if (rotate != 0) {
            final Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            // Returns a new rotated bitmap; for 90 and 270 its width and height are swapped
            // compared with the decoded one.
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        }
        return bmp;
    }

    public static Bitmap viewToBitmap(View v) {
        if (null == v) {
            return null;
        }
        //Config.ARGB_4444：每个通道占四位，即A=4，R=4，G=4，B=4，那么一个像素点占4+4+4+4=16位
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444); // 使用ARGB_8888清晰度更高，也更耗内存

        Canvas canvas = new Canvas(bitmap);
        // Shifting by the negative scroll offset puts the visible part of the view, not its
        // content origin, at (0,0). The view must already be laid out, because createBitmap needs
        // a non-zero width and height.
        canvas.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(canvas);
        return bitmap;
    }

    /**
     * 保存图片至文件
     *
     * @param bm
     *            图片
     * @param path
     *            路径
     * @param filename
     *            文件名
     */
    public static String saveBitmap(Bitmap bm, String path, String filename) {
        // Creates the directory tree if it is missing and encodes at quality 80 in the format
        // implied by filename. On success it recycles bm, so callers must not use it again. Any
        // exception, including one from a null bm, is caught and returns an empty string, and bm
        // is not recycled on that path.
        File filePath = new File(path);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        try {
            File file = new File(path, filename);
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(getCompressFormat(filename), 80, out);
            out.close();

            if (!bm.isRecycled()) {
                bm.recycle();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    public interface PathCallback {
        void onPathReady(String path);
    }
    /**
     * 保存二维码
     */
    public static boolean saveQrCode(Context context,final Bitmap bm) {

        // Writes the bitmap into kw_img under AppConstants.STORAGE_PATH with a generated .png
        // name. A media-scanner broadcast asks the system to index the file, and a toast shows its
        // path. The result of compress is returned; only IOException is caught, and it is reported
        // as false.
        String dirPath= AppConstants.STORAGE_PATH+"/chatApp/kw_img";
        File filePath = new File(dirPath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        String filename =  FileUtils.generateFileName() + ".png";
        File file = new File(dirPath+"/"+filename);
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean compressed = bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            ToastUtil.showMessage("二维码已保存至目录:"+file.getAbsolutePath());
            LogUtils2.log("file.getAbsolutePath()"+file.getAbsolutePath());
            return compressed;
        }  catch (IOException  e) {
            e.printStackTrace();
            return false;
        }
    }

}
