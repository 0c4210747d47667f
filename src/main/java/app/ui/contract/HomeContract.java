package app.ui.contract;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.InitPromptBean;
import com.jalvelor.fentian.module.bean.TeenStatusBean;
import com.jalvelor.fentian.module.bean.UpdateBean;

/**
 * ================================================
 *
 * 首页相关
 * <p>
 * ================================================
 */
public interface HomeContract {

    /**
     * Despite its name, MainContract is the presenter side, and MainView is the view it drives.
     */
    public interface MainContract extends BasePresenter<MainView> {

        void loadStartupData(); // 获取init信息

        void checkStoragePermission(RxPermissions rxPermissions, boolean update); // 申请权限

        void checkUpdate(); // 检查更新

        void loadGifts();
    }

    /**
     * showPrompt, showPromptFooter and showHomePopup all come from InitPromptBean. showHomePopup
     * takes only its nested HomePopUpConfigBean.
     */
    public interface MainView extends BaseView {

        void showInitConfig(InitBean it); // 获取 init 信息成功

        void showUpdateDialog(UpdateBean it);

        /**
         * The apk is already downloaded and its md5 checked; hint is the text shown with it.
         */
        void showDownloadedUpdate(String apkPath, String hint, String packageName);

        void showAdUrl(String weixinFriendsFootUrl);

        void showSplash(String picUrl);

        void showPrompt(InitPromptBean it);

        void showPromptFooter(InitPromptBean it); // 提示

        void showHomePopup(InitPromptBean.HomePopUpConfigBean homePopupConfig); // 首页广告

        void showInstallPrompt(String apkPath);

        void onStoragePermissionGranted(String apkPath);

        void showTeenStatus(TeenStatusBean it);
    }
}
