package app.ui.contract;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import com.jalvelor.fentian.module.bean.ApplyGoddessBean;
import com.jalvelor.fentian.module.bean.BannerListBean;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.NewConfessionNumberBean;
import com.jalvelor.fentian.module.bean.NewWatchNumberBean;
import com.jalvelor.fentian.module.bean.VideoFeeBean;
import com.jalvelor.fentian.module.bean.VisitCountBean;

import java.util.List;

/**
 * ================================================
 *
 * 用户中心
 * <p>
 * ================================================
 */
public interface CustomerCenterContract {

    /**
     * loadGoddessApply takes no id, while loadUserData and loadVideoFee each need one.
     */
    public interface HomeContractPresenter extends BasePresenter<HomeView> {

        void loadGoddessApply();

        void loadUserData(String customerId);

        void loadVideoFee(String userId);
    }

    public interface HomeView extends BaseView {

        void showCustomerCenter(CustomerCenterBean it); // 显示用户中心数据

        void showApplyGoddess(ApplyGoddessBean it);

        void showVisitCount(VisitCountBean it); // 显示访客总和

        /**
         * The view gets the response wrapper rather than just the VideoFeeBean. Fee failures go to
         * onFeeSwitchFailed as a plain String.
         */
        void showVideoFee(HttpResponse<VideoFeeBean> it); // 价格表

        void onFeeSwitchFailed(String it); // 显示错误

        void showBanners(List<BannerListBean.BannerItemsBean> it); // 显示轮播图

        void showNewConfessionNumber(NewConfessionNumberBean it); // 显示心情

        void showNewWatchNumber(NewWatchNumberBean it); // 显示新目击者的数量

        void showCountsEmpty(); // 显示为空
    }
}
