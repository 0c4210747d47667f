/*
 * Turns a route string into an Activity class and starts it, with extras taken from a JSON array,
 * a bean list or a map. It also opens plain URIs, web pages, a QQ chat link and a WeChat contact
 * dialog. getActivityClass is the step shared by all routes: it matches known screen names by
 * substring, otherwise moves a foreign package prefix to the app's own prefix when that class
 * exists, and finally loads the name by reflection. The route methods return 0 after starting an
 * activity, and -1 when the context is null or no class was found.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalvelor.fentian.module.bean.BannerListBean;
import com.jalvelor.fentian.module.bean.ParamBean;
import com.jalvelor.fentian.ui.common.WebViewActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.main.activity.MainListActivity;
import com.jalvelor.fentian.ui.mine.activity.AuthActivity;
import com.jalvelor.fentian.ui.mine.activity.EditInfoActivity;
import com.jalvelor.fentian.ui.mine.activity.PendantActivity;
import com.jalvelor.fentian.ui.order.activity.OrderDetailActivity;
import com.jalvelor.fentian.ui.share.activity.ShareForMoneyActivity;
import com.jalvelor.fentian.widget.dialog.AddwechatDialog;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class IntentRouter {

    /**
     * Returns null for an empty name or for a name that cannot be loaded.
     */
    public static Class<?> getActivityClass(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return null;
        }
        String className = String.valueOf(activityName);
        // The checks run in this order and the first substring match wins, so a name containing
        // two of these keys maps to the earlier one.
        if (className.contains("EditInfoActivity")) {
            className = EditInfoActivity.class.getName();
        } else if (className.contains("AuthActivity")) {
            className = AuthActivity.class.getName();
        } else if (className.contains("WebViewActivity")) {
            className = WebViewActivity.class.getName();
        } else if (className.contains("ShareForMoneyActivity")) {
            className = ShareForMoneyActivity.class.getName();
        } else if (className.contains("OrderDetailActivity")) {
            className = OrderDetailActivity.class.getName();
        } else if (className.contains("CustomerInfoActivity")) {
            className = CustomerInfoActivity.class.getName();
        } else if (className.contains("MainListActivity")) {
            className = MainListActivity.class.getName();
        } else if (className.contains("PendantActivity")) {
            className = PendantActivity.class.getName();
        } else if (!className.contains("com.jalvelor.fentian")) {
            // 把外部包名替换为本应用包名，仅在该类存在时采用
            String[] cArray = className.split("\\.");
            // Keeps every segment after the first three dot-separated ones. For example,
            // "a.b.c.ui.FooActivity" splits into five parts and becomes the app prefix followed by
            // ".ui.FooActivity". Names with three or fewer segments are left unchanged.
            if (cArray != null && cArray.length > 3) {
                StringBuilder sb = new StringBuilder();
                sb.append("com.jalvelor.fentian");
                for (int i = 3; i < cArray.length; i++) {
                    sb.append(".").append(cArray[i]);
                }
                try {
                    String newClassName = sb.toString();
                    // Only checks whether the rewritten class exists. If it does not, the original
                    // name is kept and loaded below.
                    Class.forName(newClassName);
                    className = newClassName;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            Class<?> j = Class.forName(className);
            return j;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean openQqChat(Context context, String qq) {

        Intent intent = new Intent();
        // The qq value is appended to the fixed URI without any further encoding. The intent
        // carries data only and no action.
        intent.setData(Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qq));
        try {
            context.startActivity(intent);
            // true means only that startActivity did not throw. Any exception, such as no handler
            // for the link, gives false.
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    public static void showWechatDialog(Context context, Map<String, String> params) {
        String contentTips = "";
        String wechatid = "";
        // Both values stay null if their keys are absent. Only an empty id stops the dialog.
        if (params != null && params.size() > 0) {
            wechatid = params.get("wechatId");
            contentTips = params.get("contentTips");
        }
        if (TextUtils.isEmpty(wechatid)) {
            return;
        }

        // The id is cached under "wechat_id" before the dialog is shown.
        AppCache.getInstance().putString("wechat_id", wechatid);
        new AddwechatDialog.Builder(context)
                .setContent(contentTips)
                .setWechatId(wechatid).show();
    }

    public static void showWechatDialogFromBanner(Context context, List<BannerListBean.BannerItemsBean.LocalParamsBean> param) {
        String contentTips = "";
        String wechatid = "";
        if (param != null && param.size() > 0) {
            // A later entry with the same key overrides an earlier one.
            for (BannerListBean.BannerItemsBean.LocalParamsBean params : param) {
                String name = params.key;
                if (name.equals("wechatId")) {
                    wechatid = params.value;
                } else if (name.equals("contentTips")) {
                    contentTips = params.value;
                    LogUtils2.log("   CONTENT_TIPS " + contentTips);
                }
            }
        }
        if (TextUtils.isEmpty(wechatid)) {
            return;
        }

        AppCache.getInstance().putString("wechat_id", wechatid);
        new AddwechatDialog.Builder(context)
                .setContent(contentTips)
                .setWechatId(wechatid).show();
    }

    public static void openWebView(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // The page address goes in the "url" extra.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    public static int routeToActivity(Context context, String routePath, String encodeValue) {
        if (context == null) {
            return -1;
        }
        int result = -1;
        String value = encodeValue;
        try {
            Class<?> c = getActivityClass(routePath);
            if (c != null) {
                Intent intent = new Intent(context, c);
                if (!TextUtils.isEmpty(value)) {
                    // value must be a JSON array of objects with key and value fields. For
                    // example, [{"key":"id","value":"7"}] puts the string extra id = "7".
                    List<ParamBean> paramBeans = JSON.parseArray(value, ParamBean.class);
                    if (paramBeans != null && paramBeans.size() > 0) {
                        for (ParamBean bean : paramBeans) {
                            intent.putExtra(bean.key, bean.value);
                        }
                    }
                }
                context.startActivity(intent);
                // Any exception from class lookup, JSON parsing or startActivity is caught and
                // leaves result at -1.
                result = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int routeWithParams(Context context, String routePath, List<BannerListBean.BannerItemsBean.LocalParamsBean> params) {
        if (context == null) {
            return -1;
        }
        int result = -1;
        // Unlike its sibling routes, this method catches nothing, so a failure from startActivity
        // reaches the caller.
        Class<?> c = getActivityClass(routePath);
        if (c != null) {
            Intent intent = new Intent(context, c);
            if (params != null && params.size() > 0) {
                for (BannerListBean.BannerItemsBean.LocalParamsBean bean : params) {
                    intent.putExtra(bean.key, bean.value);
                }
            }
            context.startActivity(intent);
            result = 0;
        }
        return result;
    }

    public static int routeWithMap(Context context, String routePath, Map<String, String> map) {
        if (context == null) {
            return -1;
        }
        int result = -1;
        try {
            Class<?> j = getActivityClass(routePath);
            if (j != null) {
                Intent intent = new Intent();
                intent.setClass(context, j);
                if (map != null) {
                    Set<String> keys = map.keySet();
                    if (keys != null) {
                        for (String key : keys) {
                            String value = map.get(key);
                            // Entries with an empty key or an empty value are skipped instead of
                            // being put as extras.
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                intent.putExtra(key, value);
                            }
                        }
                    }
                }
                context.startActivity(intent);
                result = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void openUri(Context context, String uriStr) {
        if (TextUtils.isEmpty(uriStr)) {
            return;
        }
        Uri uri = Uri.parse(uriStr);
        Intent it2 = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets this start an activity from a non-Activity context. Only
        // ActivityNotFoundException is caught.
        it2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(it2);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
