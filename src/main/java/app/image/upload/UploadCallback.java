package app.image.upload;

import com.jalvelor.fentian.module.bean.OssUploadBean;
import com.jalvelor.fentian.module.http.exception.ApiException;

import java.util.List;

/**
 * Result of ImageUploader.uploadBatch: onComplete with the items that were uploaded and those that
 * failed, or onError when the upload could not start at all.
 */
public interface UploadCallback {

    void onComplete(List<OssUploadBean> successList, List<OssUploadBean> failedList);

    void onError(ApiException e);

    /**
     * Percent (0 to 100) of the item at index; called on the upload thread.
     */
    default void onProgress(int index, long percent) {
    }
}
