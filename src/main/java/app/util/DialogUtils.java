/*
 * Static helpers that build and show the app's dialogs. Each one configures a single builder with
 * texts, listeners and a cancelable flag, and most return the shown dialog so the caller can
 * dismiss or update it later. The CustomDialog variants share three private factories that seed a
 * builder with a message (as text, as a resource id, or with a title); the public method then adds
 * buttons and the cancelable flag. Wherever a CharSequence argument is flattened with toString(),
 * that argument must not be null. dismissDialog and dismissProgressDialog close what these helpers
 * return, and setDialogShowing changes a shown dialog's internal showing flag by reflection.
 */
package app.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.DialogOrderDetailBean;
import com.jalvelor.fentian.module.bean.InitPromptBean;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.widget.dialog.BindPhoneDialog;
import com.jalvelor.fentian.widget.dialog.ChooseBankDialog;
import com.jalvelor.fentian.widget.dialog.ChooseUrlDialog;
import com.jalvelor.fentian.widget.dialog.CompletePhoneDialog;
import com.jalvelor.fentian.widget.dialog.ConfessionDialog;
import com.jalvelor.fentian.widget.dialog.CustomAgreementDialog;
import com.jalvelor.fentian.widget.dialog.CustomDialog;
import com.jalvelor.fentian.widget.dialog.GuardianDialog;
import com.jalvelor.fentian.widget.dialog.HomeBannerDialog;
import com.jalvelor.fentian.widget.dialog.LiveTipsDialog;
import com.jalvelor.fentian.widget.dialog.OrderDetailDialog;
import com.jalvelor.fentian.widget.dialog.PayDialog;
import com.jalvelor.fentian.widget.dialog.PermissionDialog;
import com.jalvelor.fentian.widget.dialog.RadioDialog;
import com.jalvelor.fentian.widget.dialog.RankDialog;
import com.jalvelor.fentian.widget.dialog.ReleaseKeyWordDynamicDialog;
import com.jalvelor.fentian.widget.dialog.ShareDialog;
import com.jalvelor.fentian.widget.dialog.TeenProtectDialog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Holds no state and every method is static; each call creates a fresh builder, so two calls give
 * two independent dialogs.
 */
public class DialogUtils {

    /**
     * The MaterialDialog builder sets content, the cancelable flag and an indeterminate progress,
     * then builds and shows. The dialog is returned so the caller can dismiss it later.
     */
    public static Dialog createMaterialDialog(Context activity, String content, boolean cancelable) {
        // With the first progress argument true the bar is an indeterminate spinner, so the max of
        // 0 sets no range.
        return new MaterialDialog.Builder(activity)
                .content(content)
                .cancelable(cancelable)
                .progress(true, 0)
                .show();
    }

    /**
     * The same money value goes both to the Builder constructor and to show(money), so callers
     * only supply it once.
     */
    public static PayDialog showPayDialog(Context activity, String money, PayDialog.PayDialogListener listener) {
        return new PayDialog.Builder(activity, money)
                .setPayDialogListener(listener)
                .show(money);

    }

    /**
     * Only a positive-button listener is attached; no negative handler is set here.
     */
    public static PermissionDialog showPermissionDialog(Context activity, DialogInterface.OnClickListener listener) {
        return new PermissionDialog.Builder(activity)
                .setPositiveButton(listener)
                .show();
    }

    /**
     * The list goes to setData and position to setPosition before the check listener and the
     * single button are attached; oneTitle labels that button and oneClick handles it.
     */
    public static RadioDialog showRadioDialog(Context activity, List<String> list, int position, BaseQuickAdapter.OnItemClickListener listener, String oneTitle, DialogInterface.OnClickListener oneClick) {
        RadioDialog.Builder builder = new RadioDialog.Builder(activity);
        builder.setData(list);
        builder.setPosition(position);
        builder.setOnCheckListener(listener);
        builder.setButton(oneTitle, oneClick);
        return builder.show();
    }

    /**
     * Same chain as showRadioDialog except setPosition is never called, so the builder keeps
     * whatever position it starts with.
     */
    public static RadioDialog showRadioDialogNoPosition( Context activity, List<String> list, BaseQuickAdapter.OnItemClickListener listener, String oneTitle,  DialogInterface.OnClickListener oneClick) {
        RadioDialog.Builder builder = new RadioDialog.Builder(activity);
        builder.setData(list);
        builder.setOnCheckListener(listener);
        builder.setButton(oneTitle, oneClick);
        return builder.show();
    }

    /**
     * The argument names do not match the setters: totalCoin goes to setTitle, clickListener to
     * setButton and callback to setClickListener, so callers must pass them in that order.
     */
    public static RankDialog showRankDialog(Context activity, String totalCoin, int currentId, View.OnClickListener callback, View.OnClickListener clickListener) {
        return new RankDialog.Builder(activity)
                .setCurrentId(currentId)
                .setButton(clickListener)
                .setTitle(totalCoin)
                .setClickListener(callback)
                .show();
    }

    /**
     * 分享
     */
    public static ShareDialog showShareDialog(Context activity, BaseQuickAdapter adapter, View.OnClickListener listener) {
        // The listener goes to setButton and the adapter to setAdapter; setShareTips is not
        // called, unlike showShareDialogWithTips.
        return new ShareDialog.Builder(activity)
                .setButton(listener)
                .setAdapter(adapter)
                .show();
    }

    /**
     * Same chain as showShareDialog plus setShareTips, so the caller chooses the tips flag.
     */
    public static ShareDialog showShareDialogWithTips(Context activity, BaseQuickAdapter adapter, View.OnClickListener listener, boolean shareTips) {
        return new ShareDialog.Builder(activity)
                .setButton(listener)
                .setAdapter(adapter)
                .setShareTips(shareTips)
                .show();
    }

    public static TeenProtectDialog showTeenProtectDialog(Context activity, boolean isOpenTeenProtect) {
        return new TeenProtectDialog.Builder(activity)
                .setIsOpenTeenProtect(isOpenTeenProtect)
                .show();
    }

    public static ChooseUrlDialog showChooseUrlDialog(Context activity) {
        return new ChooseUrlDialog.Builder(activity).show();
    }

    /**
     * Unlike most helpers here it passes true to setCancelable.
     */
    public static OrderDetailDialog showOrderDetailDialog(Context activity, DialogOrderDetailBean entity) {
        return new OrderDetailDialog.Builder(activity).setData(entity).setCancelable(true).show();
    }

    /**
     * Buttons are labelled from the yes and no string resources, with oneClick on yes and twoClick
     * on no; url, sex and price are set before the dialog is built non-cancelable.
     */
    public static ConfessionDialog showConfessionDialog(Context activity, String url, String money, String sex, DialogInterface.OnClickListener oneClick, DialogInterface.OnClickListener twoClick) {
        ConfessionDialog.Builder builder = new ConfessionDialog.Builder(activity);
        builder.setPositiveButton(activity.getString(R.string.yes), oneClick);
        builder.setNegativeButton(activity.getString(R.string.no), twoClick);
        builder.setUrl(url);
        builder.setSex(sex);
        builder.setPrice(money);
        return builder.setCancelable(false).show();
    }

    /**
     * Same steps and argument order as showConfessionDialog, applied to a GuardianDialog builder.
     */
    public static GuardianDialog showGuardianDialog(Context activity, String url, String money, String sex, DialogInterface.OnClickListener oneClick, DialogInterface.OnClickListener twoClick) {
        GuardianDialog.Builder builder = new GuardianDialog.Builder(activity);
        builder.setPositiveButton(activity.getString(R.string.yes), oneClick);
        builder.setNegativeButton(activity.getString(R.string.no), twoClick);
        builder.setUrl(url);
        builder.setSex(sex);
        builder.setPrice(money);
        return builder.setCancelable(false).show();
    }

    /**
     * btnText is flattened with toString(), so it must not be null; the dialog is built
     * non-cancelable.
     */
    public static CustomDialog showCustomDialog(Context activity, CharSequence content, CharSequence btnText, DialogInterface.OnClickListener listener) {
        CustomDialog.Builder builder = createCustomBuilder(activity, content);
        builder.setPositiveButton(btnText.toString(), listener);
        return builder.setCancelable(false).show();
    }

    /**
     * Unlike showCustomDialog it calls create() and then show() on the dialog itself, uses text as
     * the title, and takes the cancelable flag from the caller.
     */
    public static CustomDialog showCustomDialogAndShow(Context activity, CharSequence text, CharSequence content, CharSequence btnText,
                                                       DialogInterface.OnClickListener listener, boolean cancelable){
        CustomDialog.Builder builder = createCustomBuilderWithTitle(activity, text, content);
        builder.setPositiveButton(btnText.toString(), listener);
        CustomDialog customDialog = builder.setCancelable(cancelable).create();
        customDialog.show();
        return customDialog;
    }

    /**
     * getText keeps any styling in the message, but the button text is later flattened by
     * toString(); the shown dialog is not returned, so the caller cannot dismiss it through this
     * call.
     */
    public static void showCustomDialogRes(Context activity, int resId, int resIdBtn, DialogInterface.OnClickListener listener) {
        showCustomDialog(activity, activity.getText(resId), activity.getText(resIdBtn), listener);
    }

    /**
     * Resource-id form of showCustomDialogCancelable; like it, this returns nothing.
     */
    public static void showCustomDialogResCancelable(Context activity, int resId, int resIdBtn, DialogInterface.OnClickListener listener, boolean cancelable) {
        showCustomDialogCancelable(activity, activity.getText(resId), activity.getText(resIdBtn), listener, cancelable);
    }

    /**
     * Same as showCustomDialog, but the cancelable flag comes from the caller and the created
     * dialog is shown without being returned.
     */
    public static void showCustomDialogCancelable(Context activity, CharSequence content, CharSequence btnText, DialogInterface.OnClickListener listener, boolean cancelable) {
        CustomDialog.Builder builder = createCustomBuilder(activity, content);
        builder.setPositiveButton(btnText.toString(), listener);
        CustomDialog customDialog = builder.setCancelable(cancelable).create();
        customDialog.show();
    }

    /**
     * Every text comes as a resource id: the message through createCustomBuilderRes and the labels
     * through the int overloads of setPositiveButton and setNegativeButton.
     */
    public static CustomDialog showCustomDialogResTwoButtons(Context activity, int resId, int oneResId, DialogInterface.OnClickListener listenerOne, int twoResId, DialogInterface.OnClickListener listenerTwo) {
        CustomDialog.Builder builder = createCustomBuilderRes(activity, resId);
        builder.setPositiveButton(oneResId, listenerOne);
        builder.setNegativeButton(twoResId, listenerTwo);
        return builder.setCancelable(false).show();
    }

    /**
     * content is flattened with toString() before it becomes the message, while the button labels
     * are passed on as CharSequence.
     */
    public static CustomDialog showCustomDialogTwoButtons(Context activity, CharSequence content, CharSequence oneResId, DialogInterface.OnClickListener listenerOne, CharSequence twoResId, DialogInterface.OnClickListener listenerTwo) {
        CustomDialog.Builder builder = createCustomBuilder(activity, content.toString());
        builder.setPositiveButton(oneResId, listenerOne);
        builder.setNegativeButton(twoResId, listenerTwo);
        return builder.setCancelable(false).show();
    }

    /**
     * Same as showCustomDialogTwoButtons, but content stays a CharSequence and the cancelable flag
     * comes from the caller.
     */
    public static CustomDialog showCustomDialogTwoButtonsCancelable(Context activity, CharSequence content, CharSequence oneResId, DialogInterface.OnClickListener listenerOne,
                                                                    CharSequence twoResId, DialogInterface.OnClickListener listenerTwo,
                                                                    boolean cancelable){
        CustomDialog.Builder builder = createCustomBuilder(activity, content);
        builder.setPositiveButton(oneResId, listenerOne);
        builder.setNegativeButton(twoResId, listenerTwo);
        return builder.setCancelable(cancelable).show();
    }

    /**
     * All four texts are flattened with toString(), so none may be null; the dialog is
     * non-cancelable.
     */
    public static CustomDialog showCustomDialogWithTitle(Context activity, CharSequence title, CharSequence content, CharSequence oneResId, DialogInterface.OnClickListener listenerOne, CharSequence twoResId, DialogInterface.OnClickListener listenerTwo) {
        CustomDialog.Builder builder = createCustomBuilder(activity, content.toString());
        builder.setPositiveButton(oneResId.toString(), listenerOne);
        builder.setTitle(title.toString());
        builder.setNegativeButton(twoResId.toString(), listenerTwo);
        return builder.setCancelable(false).show();
    }

    /**
     * 通过反射修改父类的 mShowing 字段,控制 dialog 能否被关闭
     *
     * @param flag   true 可以隐藏,false 不能隐藏
     */
    public static void setDialogShowing(DialogInterface dialog, boolean flag) {
        // Only the direct superclass of the dialog's runtime class is searched. If that class does
        // not declare mShowing, getDeclaredField throws NoSuchFieldException, the catch prints it
        // and the dialog is left unchanged.
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            // getDeclaredField also finds private fields, and setAccessible lets set() write one.
            field.setAccessible(true);
            field.set(dialog, flag);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a determinate horizontal bar on a 0 to 100 scale that starts at 0, so callers report
     * percent through setProgress; for example, 40 of 100 bytes gives 40. It cannot be cancelled
     * by back press and is closed through dismissProgressDialog.
     */
    public static ProgressDialog showProgressDialog(Context activity, String hint, String title) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(title);
        dialog.setIndeterminate(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setProgress(0);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static CustomDialog showCheckBoxDialog(Context activity, CharSequence title, String checkboxTitle, boolean isChecked, CharSequence content, CharSequence oneTitle, DialogInterface.OnMultiChoiceClickListener oneClick, CharSequence twoTitle,
                                                  DialogInterface.OnMultiChoiceClickListener twoClick) {
        // title is applied only when non-null and non-empty, while content and both button titles
        // are flattened with toString() and must be non-null. The checkbox starts in the isChecked
        // state, labelled checkboxTitle.
        CustomDialog.Builder builder = createCustomBuilder(activity, content.toString());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title.toString());
        }
        builder.setCheckBox(isChecked, checkboxTitle);
        builder.setPositiveButton(oneTitle.toString(), oneClick);
        builder.setNegativeButton(twoTitle.toString(), twoClick);
        return builder.setCancelable(false).show();
    }

    /**
     * 隐藏dialog
     */
    public static void dismissDialog(Dialog dialog) {
        // The null and isShowing checks make repeated calls harmless, for example after the dialog
        // has already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Same guard as dismissDialog, for the ProgressDialog that showProgressDialog returns.
     */
    public static void dismissProgressDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static LiveTipsDialog showLiveTipsDialog(Context activity, String url) {
        return new LiveTipsDialog.Builder(activity).initBanner(url).show();
    }

    public static CustomAgreementDialog showAgreementDialog(SkinActivity activity, CharSequence content, CustomAgreementDialog.Builder.AgreementListener listener) {
        return new CustomAgreementDialog.Builder(activity).setMessage(content).setListener(listener).show();
    }


    public static ChooseBankDialog showChooseBankDialog(Context activity,BaseQuickAdapter adapter, View.OnClickListener click) {
        return new ChooseBankDialog.Builder(activity).setAdapter(adapter).setButton(click).show();
    }

    public static BindPhoneDialog showBindPhoneDialog(SkinActivity activity, boolean ifCancel, String desc, DialogInterface.OnClickListener callback) {
        return  new BindPhoneDialog.Builder(activity).setCancel(ifCancel).setContent(desc).setPositiveButton(callback).show();
    }

    public static CompletePhoneDialog showCompletePhoneDialog(SkinActivity activity, DialogInterface.OnClickListener callback) {
        return new CompletePhoneDialog.Builder(activity).setPositiveButton(callback).show();
    }

    /**
     * Returns the builder without showing it, so the caller adds buttons and then calls show() or
     * create().
     */
    public static AlertDialog.Builder createAlertBuilder(Context context, int titleId, int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messageId);
        builder.setTitle(titleId);
        return builder;
    }

    /**
     * Passes the message as a resource id; used only by showCustomDialogResTwoButtons.
     */
    private static CustomDialog.Builder createCustomBuilderRes(Context context, int messageId) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(messageId);
        return builder;
    }

    /**
     * Passes content unchanged, so styled text survives when callers hand in a CharSequence.
     */
    private static CustomDialog.Builder createCustomBuilder(Context context, CharSequence content) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(content);
        return builder;
    }

    /**
     * Both texts are flattened with toString(), so neither may be null.
     */
    private static CustomDialog.Builder createCustomBuilderWithTitle(Context context, CharSequence title, CharSequence content){
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(content.toString());
        builder.setTitle(title.toString());
        return builder;
    }

    public static ReleaseKeyWordDynamicDialog showReleaseKeyWordDynamicDialog(SkinActivity activity) {
        return new ReleaseKeyWordDynamicDialog.Builder(activity)
                .setContent("")
                .setShowTopic(true)
                .show();
    }

    /**
     * The callback is attached before initBanner receives the images list.
     */
    public static HomeBannerDialog showHomeBannerDialog(Context mContext, DialogInterface.OnClickListener callback, List<InitPromptBean.HomePopUpConfigBean.PopUpImagesBean> images) {
        return new HomeBannerDialog.Builder(mContext)
                .setPositiveButton(callback)
                .initBanner(images)
                .show();
    }

    /**
     * Unlike showReleaseKeyWordDynamicDialog, setShowTopic is not called here, so the builder's
     * own default for it applies.
     */
    public static ReleaseKeyWordDynamicDialog showReleaseKeyWordDialogWithContent(SkinActivity activity, String content){
        return new ReleaseKeyWordDynamicDialog.Builder(activity)
                .setContent(content).show();
    }

}
