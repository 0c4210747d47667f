/*
 * Pairs a view that shows customer info entries and learns of saves with a presenter that saves
 * name, age and city.
 */
package app.ui.contract;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import com.jalvelor.fentian.module.bean.CustomerInfoBean;

import java.util.List;

/**
 * ================================================
 *
 *  用户中心 - 用户的详细资料（name,age,city）
 * <p>
 * ================================================
 */
public interface CustomerInfoContract {


    public interface CustomerInfoPresenter extends BasePresenter<CustomerInfoView>{

        /**
         * All three values are passed as strings, age included.
         */
        void saveCustomerInfo(String name, String age, String city); // 保存用户信息

    }

    public interface CustomerInfoView extends BaseView {

        void showCustomerInfo(List<CustomerInfoBean> it); // 显示用户信息

        void onInfoSaved(); // 保存
    }
}
