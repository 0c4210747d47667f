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
     * Social actions take the calling BaseActivity along with the user id. uploadAvatar instead
     * takes an RxPermissions and a file path.
     */
    public interface MyHomePresenter extends BasePresenter<MyHomeView> {

        void uploadAvatar(RxPermissions rxPermissions, String path);

        void sendMessage(String userId, BaseActivity activity); //发送消息

        void follow(String userId, BaseActivity activity); // 关注用户

        void unfollow(String userId, BaseActivity activity); // 取消关注

        void blockUser(String userId, BaseActivity activity); //拉黑用户

        void loadConfessions(String mUserId);

        void loadWatchList(String userId);

        void loadVisitors(String userId);

        void loadCustomerHome(String userId);
    }

    /**
     * Errors come two ways, both as ApiException: showError for failed loads and showFailure for a
     * failed message send.
     */
    public interface MyHomeView extends BaseView {

        void showFollowed(); // 关注

        void showUnfollowed(); // 取消关注

        void showUserDetail(String id, String name, String age, String note);

        void showCustomerHome(CustomerHomeBean it, String id); // 显示用户的详细资料

        void showConfessions(ConfessionList it); // 显示心情

        void showVisitors(VisitedBean it);

        void showWatchList(WatchListBean it);

        /**
         * The refreshing, load-more, no-more, empty and complete states are separate calls with no
         * defaults, so every view must implement all of them.
         */
        void showRefreshing(); // 显示正在加载

        void hideRefreshing();

        void showLoadMore(); // 加载更多

        void showNoMore();

        void showEmpty(); // 加载数据为空

        void onLoadComplete();

        void showAlert(int tipId, String tip);

        void showError(ApiException it); // 加载数据错误

        void showFailure(ApiException it); // 发送消息错误
    }
}
