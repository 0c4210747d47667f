/*
 * The login view adds a text error callback, and its presenter receives activity results through
 * onActivityResult.
 */
package app.ui.contract;

import android.content.Intent;
import app.mvp.BasePresenter;
import app.mvp.BaseView;

/**
 * ================================================
 *
 * 登录
 * <p>
 * V : 页面
 * P : 逻辑处理
 * ================================================
 */
public interface LoginContract {

    /**
     * 对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
     * 使用 {@link BaseView }
     */
    interface LoginView extends BaseView {
        void showError(String error);
    }

    interface ActivityResultPresenter extends BasePresenter<LoginView>{
        /**
         * Takes the same three arguments as Activity.onActivityResult, so a host activity can pass
         * its result straight through.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

}
