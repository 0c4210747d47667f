package app.ui.contract;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import com.jalvelor.fentian.module.db.UserBean;

/**
 * ================================================
 *
 * 闪屏页
 * <p>
 * ================================================
 */
public interface WelcomeContract {

    /**
     * Only success callbacks exist here. Any failure has to go through BaseView's showMessage or
     * setLoading.
     */
    public interface WelcomeView extends BaseView {

        void onUserLoaded(); // 加载成功

        void onLogoutSuccess();

        void onLoginSuccess();
    }

    public interface WelcomeContractPresenter extends BasePresenter<WelcomeView> {

        void logout();

        void loadUser();

        void saveUser(UserBean it);

    }

}
