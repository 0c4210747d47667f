package app.ui.contract;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalvelor.fentian.module.bean.ConfessionList;
import com.jalvelor.fentian.module.bean.CustomerHomeBean;
import com.jalvelor.fentian.module.bean.VisitedBean;
import com.jalvelor.fentian.module.bean.WatchListBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.BaseActivity;

/**
 * ================================================
 *
 *  个人主页
 * <p>
 * ================================================
 */
public interface MyHomeContract {

    /**
     * Social actions take the calling BaseActivity along with the user id. requestCallPermissions
     * instead takes an RxPermissions and the id of the user to call.
     */
    public interface MyHomePresenter extends BasePresenter<MyHomeView> {

        void requestCallPermissions(RxPermissions rxPermissions, String userId);

        void block(String userId, BaseActivity activity); //拉黑用户

        void follow(String userId, BaseActivity activity); // 关注用户

        void unfollow(String userId, BaseActivity activity); // 取消关注

        void unblock(String userId, BaseActivity activity); //取消拉黑

        void loadConfessionList(String mUserId);

        void loadWatchList(String userId);

        void startChannel(String userId);

        void loadCustomerType(String userId);
    }

    /**
     * Errors come three ways: onRequestError for a failed profile load and onApiError for a failed
     * call channel (both ApiException), and showErrorDialog with the server's code for a refused gift.
     */
    public interface MyHomeView extends BaseView {

        void onFollowSuccess(); // 关注

        void onUnfollowSuccess(); // 取消关注

        void startVideoCall(String channelKey, String channelName, String sessionNo, String sessionToken);

        void showCustomerHome(CustomerHomeBean it, String id); // 显示用户的详细资料

        void showConfessionList(ConfessionList it); // 显示心情

        void onVisitedLoaded(VisitedBean it);

        void showWatchData(WatchListBean it);

        /**
         * onCallEnded ends the pending state of a call request whether it went through, failed or
         * was refused a permission; onLoadingFinished follows an accepted gift.
         */
        void onBlackSuccess(); // 拉黑

        void onRemoveBlackSuccess();

        void onCallEnded();

        void onLoadingFinished();

        void triggerChatClick();

        void showVideoPermissionTips();

        void onMessageSent(String msgType);

        void showErrorDialog(int errorCode, String message);

        void onRequestError(ApiException it); // 加载数据错误

        void onApiError(ApiException it); // 视频通话错误
    }
}
