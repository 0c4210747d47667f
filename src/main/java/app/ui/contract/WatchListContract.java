/*
 * Paged list contract: the presenter loads a first or next page, and the view shows pages as
 * HomeListBean along with errors and loading.
 */
package app.ui.contract;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import com.jalvelor.fentian.module.bean.HomeListBean;

/**
 * 观察列表
 * <p>
 * ================================================
 */
public interface WatchListContract {

    /**
     * This interface has the same simple name as the top-level HomeListContract but is nested
     * here, so imports must pick the right one.
     */
    public interface HomeListContract extends BasePresenter<HomeListView> {

        void loadFirstPage();

        void loadNextPage();
    }

    public interface HomeListView extends BaseView {

        void showData(HomeListBean it);

        void showMoreData(HomeListBean homeListBean);

        void showError(String errorMsg);

        void showLoading();
    }
}
