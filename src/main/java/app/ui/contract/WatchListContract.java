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
     * These nested names shadow app.ui.contract.HomeListContract in this file, so the outer
     * contract needs its full name here.
     */
    public interface HomeListContract extends BasePresenter<HomeListView> {

        void loadList();

        void loadNextPage();
    }

    public interface HomeListView extends BaseView {

        void showWatchList(HomeListBean it);

        void showMoreWatch(HomeListBean homeListBean);

        void onLoadFailed();
    }
}
