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

        void loadHomeList();

        void loadMore(); // 加载更多

    }

    /**
     * Both list callbacks take a HomeListBean, and showMoreList is the one for pages from
     * loadMore.
     */
    public interface HomeListView extends BaseView {

        void showHomeList(HomeListBean it); // 显示首页数据

        void showMoreList(HomeListBean it); // 加载更多

        void showRecommend(HomeListBean it);

        /**
         * showResult receives the whole HttpResponse with an untyped Object body.
         */
        void showResult(HttpResponse<Object> it); // 显示消息
    }
}
