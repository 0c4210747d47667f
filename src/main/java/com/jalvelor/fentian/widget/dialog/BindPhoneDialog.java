/*
 * Shows a dialog that binds a phone number to the current account: the user enters a number,
 * requests an SMS code, then submits the code together with a new password. Builder collects the
 * content text, the cancel flag and a positive listener; create inflates the layout, binds its
 * views through ButterKnife and copies the cancel flag into the dialog. Clicks reach
 * Builder.onViewClicked, which starts the code request with a resend countdown, submits the
 * binding, or cancels. A non-cancelable dialog turns the back key into a double-press exit that
 * posts CloseApp on RxBus.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.Md5Utils;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.GetCodeBean;
import com.jalvelor.fentian.module.event.CloseApp;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.widget.EditPwd;

import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneDialog extends Dialog {
    /**
     * Defaults to true, so back keys pass through unless create copies in the builder's flag via
     * setCancel.
     */
    private boolean mIsCancel = true;
    public static final String TAG = "BindPhoneDialog";

    public BindPhoneDialog(@NonNull Context context) {
        super(context);
    }

    public BindPhoneDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * One Builder drives one dialog at a time: create, the click handlers and the countdown share
     * mDialog, recLen and timer.
     */
    public static class Builder {
        public static final String TAG = "Builder";
        @BindView(R.id.dialog_title)
        public TextView mDialogTitle;
        @BindView(R.id.tv_content)
        public TextView mTvContent;
        @BindView(R.id.dialog_divider)
        public View mViewDivider;
        @BindView(R.id.edt_phone_num)
        public EditText mEdtPhoneNum;
        @BindView(R.id.btn_get_code)
        public Button mBtnGetCode;
        @BindView(R.id.dialog_negative)
        public Button mBtnNegative;
        @BindView(R.id.edt_code_num)
        public EditText mEdtCodeNum;
        @BindView(R.id.bind_edt_set_pwd)
        public EditPwd mBindEdtSetPwd;
        private SkinActivity context;
        //提示内容
        private String mContent;
        //是否可取消
        private boolean mIsCancel;
        //正面按钮点击事件
        private DialogInterface.OnClickListener positiveListener;

        private BindPhoneDialog mDialog;
        /**
         * Seconds left before the get-code button is re-enabled; set to 60 when a code request
         * succeeds.
         */
        private int recLen = 0;
        public Timer timer = new Timer();

        public Builder(SkinActivity context) {
            this.context = context;
        }

        /**
         * Set whether this dialog can be canceled
         */
        public Builder setCancel(boolean isCancel) {
            mIsCancel = isCancel;
            return this;
        }

        /**
         * 提示内容
         */
        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        /**
         * 确定按钮监听
         */
        public Builder setPositiveButton(final DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /**
         * 初始化相应控件
         */
        private void initView(View view) {
            // Binding must come first because the lines below use the bound fields; an empty
            // content keeps the layout's own text.
            ButterKnife.bind(this, view);

            if (!TextUtils.isEmpty(mContent))
                mTvContent.setText(mContent);

            // The builder's mIsCancel is false unless setCancel(true) was called, and then the
            // divider and negative button are hidden.
            mViewDivider.setVisibility(mIsCancel ? View.VISIBLE : View.GONE);
            mBtnNegative.setVisibility(mIsCancel ? View.VISIBLE : View.GONE);
        }

        public BindPhoneDialog create() {
            // Each call builds a new dialog and rebinds the fields, so setters must be called
            // before create or show.
            mDialog = new BindPhoneDialog(context, R.style.Dialog);
            View view = View.inflate(context, R.layout.dialog_bind_phone, null);
            initView(view);
            mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // setCancelable governs system cancelling, while setCancel decides whether onKeyDown
            // intercepts the back key.
            mDialog.setCancelable(mIsCancel);
            mDialog.setCancel(mIsCancel);
            mDialog.setContentView(view);

            return mDialog;
        }

        /**
         * 弹出框
         */
        public BindPhoneDialog show() {
            Activity context = this.context;
            // Returns null instead of a dialog when the activity is missing or destroyed, so
            // callers must check the result.
            if (context == null || context.isDestroyed())
                return null;

            BindPhoneDialog dialog = create();
            dialog.show();
            return dialog;
        }

        @OnClick({R.id.btn_get_code, R.id.dialog_positive, R.id.dialog_negative})
        public void onViewClicked(View view) {
            // Dispatch is by view id; any id other than the three buttons is ignored.
            switch (view.getId()) {
                case R.id.btn_get_code:
                    getCode();
                    break;
                case R.id.dialog_positive:
                    bindPhoneNum();
                    break;
                case R.id.dialog_negative:
                    // cancel rather than dismiss, so a cancel listener on the dialog also runs.
                    mDialog.cancel();
                    break;
            }
        }

        /**
         * 获取验证码
         */
        private void getCode() {
            String trim = mEdtPhoneNum.getText().toString();

            // Validation sees the raw text including any spaces; only the number sent below has
            // them removed.
            if (!CommonUtils.isValidPhone(trim)) {
                ToastUtil.showTextShort("请输入正确的手机号！");
                return;
            }
            String num = trim.replaceAll(" ", "");

            // The subscription is registered with the activity through addDisposable; the purpose
            // "binding" matches the one bindPhoneNum sends.
            context.addDisposable(context.dataManager.sendSmsCode(num, "binding")
                    .compose(RxSchedulers.ioMain())
                    .compose(RxSchedulers.handleResult())
                    .subscribeWith(new LoadingSubscriber<GetCodeBean>(context) {

                        @Override
                        public void onNext(GetCodeBean data) {
                            LogUtils2.info(TAG, "成功");
                            // Countdown example: the first tick runs at once and shows 60S, and
                            // each later tick one second apart counts down; the tick 60 seconds
                            // later shows 0S, then restores the label, re-enables the button and
                            // cancels the task.
                            recLen = 60;
                            mBtnGetCode.setEnabled(false);
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Timer ticks run on the timer's thread, so each button update
                                    // is posted to the UI thread.
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mBtnGetCode != null) {
                                                mBtnGetCode.setText(recLen + "S");
                                                if (recLen <= 0) {
                                                    mBtnGetCode.setEnabled(true);
                                                    mBtnGetCode.setText(context.getString(R.string.get_code));
                                                    // cancel() resolves to the enclosing TimerTask, so
                                                    // no further ticks run; recLen still drops to -1
                                                    // below.
                                                    cancel();
                                                }
                                                recLen--;
                                            }
                                        }
                                    });
                                }
                            }, 0, 1000);
                        }
                    }));
        }

        /**
         * 绑定手机号接口
         */
        private void bindPhoneNum() {
            String num = mEdtPhoneNum.getText().toString();
            String code = mEdtCodeNum.getText().toString();
            String pwd = mBindEdtSetPwd.getText().toString();

            String tipInfo = "";
            // Checks run in the order phone, code, password, and a later check fills tipInfo only
            // while it is empty, so only the first failure is shown; for example, a bad phone with
            // an empty code shows just phone_num_illegal.
            if (!CommonUtils.isValidPhone(num)) {
                tipInfo = context.getString(R.string.phone_num_illegal);
            }
            if (CommonUtils.isEmptyOrNull(code) && TextUtils.isEmpty(tipInfo)) {
                tipInfo = context.getString(R.string.code_illegal);
            }
            if (!CommonUtils.isValidAccount(pwd) && TextUtils.isEmpty(tipInfo)) {
                tipInfo = context.getString(R.string.PWD_point);
            }

            if (!TextUtils.isEmpty(tipInfo)) {
                DialogUtils.showCustomDialog(
                        context, tipInfo, context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                return;
            }

            // The password is sent only as the result of Md5Utils.md5, and the SMS code is sent as
            // typed.
            String trim = CommonUtils.removeSpaces(num);
            String md5 = Md5Utils.md5(pwd);
            final String finalNum = CommonUtils.removeSpaces(trim);

            LogUtils2.verbose("num = " + finalNum);
            context.addDisposable(context.dataManager.bindMobile(MsApplication.customerId, finalNum, "binding", md5, code)
                    .compose(RxSchedulers.ioMain())
                    .compose(RxSchedulers.handleResult())
                    .subscribeWith(new LoadingSubscriber<Object>(context) {
                        @Override
                        public void onError(ApiException apiException) {
                            // After LoadingSubscriber's own handling, the server's display message
                            // appears in an OK-only dialog and the bind dialog stays open for
                            // another try.
                            super.onError(apiException);

                            DialogUtils.showCustomDialog(
                                    context, apiException.getDisplayMessage(), context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }

                        @Override
                        public void onNext(Object data) {
                            LogUtils2.debug(TAG, "绑定成功");
                            ToastUtil.showTextShort("绑定成功");
                            // On success the cached user takes the space-free number, the dialog
                            // closes and positiveListener gets which = 1; setPositiveButton must
                            // have been called, since the listener is invoked without a null
                            // check.
                            MsApplication.userBean.phoneNum = finalNum;
                            mDialog.dismiss();
                            positiveListener.onClick(mDialog, 1);
                        }
                    }));
        }
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        //可取消的Dialog不拦截返回键
        if (mIsCancel) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                LogUtils2.debug(TAG, "back");
                Context context = getContext();
                // Example: after a hint at 10000 ms, a press at 11500 ms is 1500 ms later and
                // posts CloseApp, while a press at 12500 ms shows the hint again and restarts the
                // window.
                if (secondTime - firstTime < 2000) {
                    //两次back间隔，不能超过设定的时间
                    RxBus.getInstance().post(new CloseApp());
                } else {
                    ToastUtil.showTextShort(context.getString(R.string.tx_second_click_back));
                    firstTime = System.currentTimeMillis();
                }
                // Consuming the back key keeps the non-cancelable dialog open.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public void setCancel(boolean mIsCancel) {
        this.mIsCancel = mIsCancel;
    }
}
