/*
 * Shows a loading dialog in onStart when a context is given, and dismisses it on completion or
 * error. Errors are normalized to ApiException, using code 123 for any other throwable, and routed
 * to onError(ApiException). That method logs, toasts the display message and closes the dialog.
 * Subclasses that override it should call super to keep the dialog and toast behavior.
 */
package app.rx.observer;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import app.util.DialogUtils;
import app.util.LogUtils2;

import com.jalvelor.fentian.module.http.exception.ApiException;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class LoadingSubscriber<T> extends ResourceSubscriber<T> {

    private Dialog mLoadingDialog;
    private Context mContext;
    /**
     * With these defaults, the one-argument constructor shows a cancelable dialog, and the
     * two-argument one shows a dialog that is cancelable unless isCancel is false.
     */
    private Boolean mIsShowDialog = true;
    private boolean mIsCancel = true;

    public LoadingSubscriber(Context context,
                             boolean isCancel) {
        this.mContext = context;
        this.mIsCancel = isCancel;
    }

    /**
     * With no context, onStart creates no dialog and onError shows no toast, so only logging and
     * subclass hooks run.
     */
    public LoadingSubscriber() {

    }
    public void closeDialog(){
        if (mLoadingDialog != null) {
            DialogUtils.dismissDialog(mLoadingDialog);
        }
    }
    public LoadingSubscriber(Context context) {
        this.mContext = context;
    }

    public LoadingSubscriber(Context context, boolean isCancel, boolean isShowDialog) {
        this.mContext = context;
        this.mIsCancel = isCancel;
        this.mIsShowDialog = isShowDialog;
    }

    @Override
    public void onComplete() {
        if (mLoadingDialog != null) {
            DialogUtils.dismissDialog(mLoadingDialog);
        }

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else {
            onError(new ApiException(e,
                    123));
        }
        e.printStackTrace();
    }

    @Override
    public void onStart() {
        // ResourceSubscriber's onStart requests items from upstream, so overriding without this
        // call would stall the stream.
        super.onStart();
        if (mContext != null && mIsShowDialog) {
            mLoadingDialog = DialogUtils.createMaterialDialog(mContext, "正在加载中...", mIsCancel);
        }
    }

    public void onError(ApiException e) {
        LogUtils2.d(e.toString());
        if (mContext != null) {
            Toast.makeText(mContext, e.getDisplayMessage(),
                    Toast.LENGTH_SHORT).show();

        }
        if (mLoadingDialog != null) {
            DialogUtils.dismissDialog(mLoadingDialog);
        }
    }

}
