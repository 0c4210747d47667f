package com.jalvelor.fentian.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.util.DialogUtils;
import app.util.ToastUtil;

import butterknife.ButterKnife;

/**
 * Base of the screens with a presenter. onCreate sets the layout from getLayoutId() and binds the
 * views, runs initExtra() (where the screen injects itself, which sets presenter), attaches the
 * screen to the presenter as its view, then runs initData2(). The view is detached in onDestroy.
 * showMessage and setLoading serve as the BaseView part of every contract view.
 */
public abstract class BaseActivity<T extends BasePresenter> extends SkinActivity {

    /**
     * Set by the activity component's injector.
     */
    public T presenter;

    /**
     * The same presenter, set once the view is attached.
     */
    public T mPresenter;

    /**
     * This screen, for the calls that need a Context or an Activity.
     */
    public BaseActivity<T> activity;

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        initExtra();
        attachPresenter();
        initData2();
    }

    @SuppressWarnings("unchecked")
    private void attachPresenter() {
        mPresenter = presenter;
        if (presenter != null && this instanceof BaseView) {
            presenter.attachView((BaseView) this);
        }
    }

    public abstract int getLayoutId();

    /**
     * Runs after the views are bound and before the presenter is attached; screens inject
     * themselves here.
     */
    public void initExtra() {
    }

    /**
     * Runs once the presenter is attached.
     */
    public abstract void initData2();

    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showTextShort(msg);
        }
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            if (isFinishing()) {
                return;
            }
            // createMaterialDialog shows the dialog it builds.
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createMaterialDialog(this, "", true);
            } else if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        setLoading(false);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
