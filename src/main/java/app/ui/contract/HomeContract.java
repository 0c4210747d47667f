package app.ui.contract;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import b.x.b.b_2;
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

        void loadInit(); // 获取init信息

        void loadPermissions(b_2 rxPermissions, boolean initPrompt); // 申请权限

        void checkUpdate(); // 检查更新

        void checkTeenMode();
    }

    /**
     * showPrompt, showPromptDialog and showHomePopup all come from InitPromptBean. showHomePopup
     * takes only its nested HomePopUpConfigBean.
     */
    public interface MainView extends BaseView {

        void onInitLoaded(InitBean it); // 获取 init 信息成功

        void showUpdate(UpdateBean it);

        /**
         * forcedVersion is a String, so comparing versions needs parsing first.
         */
        void showVersionInfo(String desc, String forcedVersion, String publisherUrl);

        void showAdUrl(String weixinFriendsFootUrl);

        void showSplash(String picUrl);

        void showPrompt(InitPromptBean it);

        void showPromptDialog(InitPromptBean it); // 提示

        void showHomePopup(InitPromptBean.HomePopUpConfigBean homePopupConfig); // 首页广告

        void showNotice(String imagePath);

        void showTeenStatus(TeenStatusBean it);
    }
}
