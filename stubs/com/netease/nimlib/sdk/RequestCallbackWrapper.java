/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib), which needs native libraries and
 * NetEase servers. In-process: see com.netease.nimlib.InProcessNim. Only the members the app calls.
 */
package com.netease.nimlib.sdk;

/** Folds the three outcomes into one call: code 200 on success. */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(ResponseCode.RES_SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(ResponseCode.RES_EXCEPTION, null, exception);
    }
}
