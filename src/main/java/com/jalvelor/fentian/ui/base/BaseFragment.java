package com.jalvelor.fentian.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.util.DialogUtils;
import app.util.ToastUtil;

/**
 * Base of the fragments with a presenter. The fragment injects itself in initView(), which sets
 * presenter; once the view exists the fragment is attached to the presenter as its view, and it is
 * detached in onDestroy. showMessage and setLoading serve as the BaseView part of every contract
 * view.
 */
public abstract class BaseFragment<T extends BasePresenter> extends SimpleFragment {

    /**
     * Set by the fragment component's injector.
     */
    public T presenter;

    private T attachedPresenter;

    private Dialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (attachedPresenter != null && attachedPresenter != presenter) {
            attachedPresenter.detachView();
            attachedPresenter = null;
        }
        if (presenter != null && presenter != attachedPresenter && this instanceof BaseView) {
            presenter.attachView((BaseView) this);
            attachedPresenter = presenter;
        }
    }

    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showTextShort(msg);
        }
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // createMaterialDialog shows the dialog it builds.
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createMaterialDialog(activity, "", true);
            } else if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        setLoading(false);
        if (attachedPresenter != null) {
            attachedPresenter.detachView();
            attachedPresenter = null;
        }
        super.onDestroy();
    }
}
