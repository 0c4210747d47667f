package app.ui.contract;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import com.jalvelor.fentian.module.bean.HomeListBean;
import com.jalvelor.fentian.module.bean.HttpResponse;

/**
 * ================================================
 *
 * 首页列表
 * <p>
 * ================================================
 */
public interface HomeListContract {

    public interface HomeListPresenter extends BasePresenter<HomeListView> {

        void refreshHomeList();

        void loadNextPage(); // 加载更多

    }

    /**
     * Both list callbacks take a HomeListBean, and showMoreHomeList is the one for pages from
     * loadNextPage.
     */
    public interface HomeListView extends BaseView {

        void showHomeList(HomeListBean it); // 显示首页数据

        void showMoreHomeList(HomeListBean it); // 加载更多

        void showRecommendList(HomeListBean it);

        void showError(String message);

        /**
         * onRecommendResult receives the whole HttpResponse with an untyped Object body.
         */
        void onRecommendResult(HttpResponse<Object> it); // 显示消息
    }
}
