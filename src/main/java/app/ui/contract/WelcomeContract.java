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
     * The customer-center load reports success or failure; messages and progress can also go
     * through BaseView's showMessage or setLoading.
     */
    public interface WelcomeView extends BaseView {

        void onCustomerCenterLoaded(); // 加载成功

        void onCustomerCenterFailed();

        void onNavigateToLogin();

        void onNavigateToMain();

        void showError(String message);
    }

    public interface WelcomeContractPresenter extends BasePresenter<WelcomeView> {

        void onStart();

        void onDestroy();

        void onRealmUser(UserBean it);

    }

}
