package app.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the picture selector for images. The pick comes back to the activity's onActivityResult
 * under the request code, read with PictureSelector.obtainMultipleResult.
 */
public class ImagePicker {

    /**
     * One image.
     */
    public static void pickImage(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(requestCode);
    }

    /**
     * Up to maxCount images at once.
     */
    public static void selectImages(Activity activity, int requestCode, int maxCount) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(requestCode);
    }
}
