package app.util;

import android.content.Context;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.util.MsNativeUtils;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

/**
 * Opens screens that live outside the app's own activities.
 */
public class ActivityUtils {

    /**
     * Opens the Sobot customer-service chat as the logged-in user: the app's customer id tells the
     * service staff who is asking, the nickname is shown to them when the profile is loaded.
     */
    public static void openCustomerService(Context context) {
        Information info = new Information();
        info.setApp_key(MsNativeUtils.zhiChiAppKey());
        info.setPartnerid(MsApplication.customerId);
        CustomerCenterBean customerCenter = MsApplication.customerCenter;
        if (customerCenter != null) {
            info.setUser_nick(customerCenter.nickName);
        }
        ZCSobotApi.openZCChat(context, info);
    }
}
