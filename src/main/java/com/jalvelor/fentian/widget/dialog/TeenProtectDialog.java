/*
 * Shows a full-screen teen-protection prompt whose content depends on whether teen mode is on.
 * Builder.setIsOpenTeenProtect picks the mode; create or show then inflates the layout, binds
 * views with Butter Knife, fills the text from MsApplication.juvenileModeConfig and copies the
 * mode onto the dialog. The two-argument constructor subscribes to RxBus: CloseTeenDialogEvent
 * cancels the dialog and CloseApp finishes the hosting Activity. With teen mode on, the dialog is
 * not cancelable, and two back presses within two seconds post CloseApp.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.InitPromptBean;
import com.jalvelor.fentian.module.event.CloseApp;
import com.jalvelor.fentian.module.event.CloseTeenDialogEvent;
import com.jalvelor.fentian.ui.mine.activity.CloseTeenSecretActivity;
import com.jalvelor.fentian.ui.mine.activity.ForgetPwdCloseTeenActivity;
import com.jalvelor.fentian.ui.mine.activity.TeenProtectActivity;

public class TeenProtectDialog extends Dialog {

    public static final String TAG = "TeenProtectDialog";

    /**
     * Copied from the Builder in create; onKeyDown reads it to decide whether the back key is
     * intercepted.
     */
    private boolean mIsOpenTeenProtect;
    /**
     * Time of the last back press that showed the exit hint; 0 before the first press.
     */
    private long firstTime = 0;

    public TeenProtectDialog(Context context) {
        super(context);
    }


    private LoadingSubscriber<CloseTeenDialogEvent>mCommonSubscriber1;
    private LoadingSubscriber<CloseApp>mCommonSubscriber;
    public TeenProtectDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Created per dialog. When a CloseTeenDialogEvent arrives, the dialog is cancelled and
        // this subscription disposes itself, so later events no longer reach it; an exception from
        // cancel is printed and swallowed.
        mCommonSubscriber1 = RxBus.getDefault().observe(CloseTeenDialogEvent.class).subscribeWith(new LoadingSubscriber<CloseTeenDialogEvent>() {
            @Override
            public void onNext(CloseTeenDialogEvent data) {
                try {
                    cancel();
                    mCommonSubscriber1.dispose();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        mCommonSubscriber = RxBus.getDefault().observe(CloseApp.class).subscribeWith(new LoadingSubscriber<CloseApp>() {
            @Override
            public void onNext(CloseApp data) {
                // Uses the constructor's context. If that context is not an Activity, nothing is
                // finished, but the subscription is still disposed.
                if (context instanceof Activity){
                    ((Activity) context).finish();
                }
                mCommonSubscriber.dispose();
            }
        });
    }


    public static class Builder {

        /**
         * Must be set through setIsOpenTeenProtect before create, because initView reads it while
         * building the view.
         */
        private boolean mIsOpenTeenProtect;

        @BindView(R.id.layout_forget_pwd)
        public LinearLayout mLayoutForgetPwd;
        @BindView(R.id.layout_i_know)
        public LinearLayout mLayoutIKnow;

        @BindView(R.id.tv_teen_protect)
        public TextView mTvTeenProtect;
        @BindView(R.id.tv_forget_pwd)
        public TextView mTvForget;
        @BindView(R.id.tv_close_teen)
        public TextView mTvCloseTeen;

        private Context mContext;
        private TeenProtectDialog mDialog;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Needs mDialog to exist already, because it sets the dialog's cancelability. With teen
         * mode on, the forget-password row is shown, the i-know row is hidden and the dialog is
         * not cancelable; with teen mode off, the reverse applies and the dialog is cancelable.
         */
        private void initView(View rootView) {
            ButterKnife.bind(this, rootView);

            mLayoutForgetPwd.setVisibility(mIsOpenTeenProtect ? View.VISIBLE : View.GONE);
            mLayoutIKnow.setVisibility(mIsOpenTeenProtect ? View.GONE : View.VISIBLE);
            mDialog.setCancelable(mIsOpenTeenProtect ? false : true);
            // With teen mode off, the text comes from openWarnText when the config exists and
            // otherwise the layout's own text is kept; with teen mode on, a missing config falls
            // back to a fixed message.
            if (!mIsOpenTeenProtect){
                InitPromptBean.JuvenileModeBean juvenileModeConfig = MsApplication.juvenileModeConfig;
                if (juvenileModeConfig != null){
                    mTvTeenProtect.setText(CommonUtils.normalizeSweetWords(juvenileModeConfig.openWarnText));
                }
            }
            if (mIsOpenTeenProtect){
                InitPromptBean.JuvenileModeBean juvenileModeConfig = MsApplication.juvenileModeConfig;
                if (juvenileModeConfig != null){
                    mTvTeenProtect.setText(CommonUtils.normalizeSweetWords(juvenileModeConfig.openedPopupWarnText));
                }else {
                    mTvTeenProtect.setText("你已开启未成年模式，所有功能已关闭");
                }
            }
        }

        public TeenProtectDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses the dialog_center style. The window is then stretched to MATCH_PARENT in both
            // directions with zero decor padding, so the layout fills the screen.
            mDialog = new TeenProtectDialog(mContext, R.style.dialog_center);

            // 设置window属性
            Window window = mDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            View view = inflater.inflate(R.layout.dialog_teen_protect, null);
            mDialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            initView(view);
            // Copied so that the dialog's onKeyDown, which cannot reach the Builder, knows the
            // mode.
            mDialog.mIsOpenTeenProtect = mIsOpenTeenProtect;
            mDialog.setContentView(view);
            return mDialog;
        }

        @OnClick(R.id.tv_i_know)
        public void onTvIKnowClicked() {
            // Closes the dialog and disposes both bus subscriptions, so neither event acts on this
            // dialog afterwards.
            mDialog.dismiss();
            mDialog.mCommonSubscriber1.dispose();
            mDialog.mCommonSubscriber.dispose();
        }


        /**
         * Does the same teardown as onTvIKnowClicked, then opens TeenProtectActivity from the
         * builder's context.
         */
        @OnClick(R.id.tv_set_teen)
        public void onTvSetClicked() {
            TeenProtectDialog dialog = mDialog;
            dialog.dismiss();
            dialog.mCommonSubscriber1.dispose();
            dialog.mCommonSubscriber.dispose();
            Context context = mContext;
            context.startActivity(new Intent(context, TeenProtectActivity.class));
        }


        /**
         * 忘记密码
         */
        @OnClick(R.id.tv_forget_pwd)
        public void onTvForgetPwdClicked() {
            // The dialog stays open while the password-recovery screen runs.
            Context context = mContext;
            context.startActivity(new Intent(context, ForgetPwdCloseTeenActivity.class));
        }

        /**
         * 关闭未成年模式
         */
        @OnClick(R.id.tv_close_teen)
        public void onTvCloseTeenClicked() {
            // The dialog is left showing; a CloseTeenDialogEvent posted on the bus cancels it.
            Context context = mContext;
            context.startActivity(new Intent(context, CloseTeenSecretActivity.class));
        }

        public TeenProtectDialog show() {
            final TeenProtectDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public Builder setIsOpenTeenProtect(boolean isOpenTeenProtect) {
            mIsOpenTeenProtect = isOpenTeenProtect;
            return this;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // With teen mode on, back is consumed, so it never closes the dialog. Example: with
        // firstTime 0, a press at 10000 ms gives a difference of 10000, so the hint toast shows
        // and firstTime becomes 10000. A press at 11500 then gives 1500 < 2000 and posts CloseApp,
        // which this dialog's own subscription handles by finishing an Activity context.
        if (mIsOpenTeenProtect){
            long secondTime = System.currentTimeMillis();
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    LogUtils2.log(TAG,"back");

                    Context context = getContext();
                    if (secondTime - firstTime < 2000) {
                        RxBus.getDefault().post(new CloseApp());
                    } else {
                        ToastUtil.showTextShort(context.getString(R.string.tx_second_click_back));
                        firstTime = System.currentTimeMillis();
                    }
                    return true;
            }
        }
        // When teen mode is off, or for any key other than back, default Dialog key handling
        // applies.
        return super.onKeyDown(keyCode, event);
    }
}
