/*
 * Shows a non-cancelable dialog where the user enters a phone number, requests an SMS code and
 * submits both for checking. The Builder inflates the layout, binds its widgets through
 * ButterKnife, and gets every click in onViewClicked, which dispatches to getCode, bindPhoneNum or
 * dismissal. Both requests go through the activity's dataManager and are registered with
 * addDisposable. A successful code request starts a one-second Timer countdown that shares recLen
 * with the UI. create must run before any click, since the handlers use mDialog.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.CheckPhoneBean;
import com.jalvelor.fentian.module.bean.GetCodeBean;
import com.jalvelor.fentian.ui.base.SkinActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：完善手机号
 */
public class CompletePhoneDialog extends Dialog {

    public CompletePhoneDialog(@NonNull Context context) {
        super(context);
    }

    public CompletePhoneDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    public static class Builder {

        @BindView(R.id.dialog_title)
        public TextView mDialogTitle;

        @BindView(R.id.edt_phone_num)
        public EditText mEdtPhoneNum;

        @BindView(R.id.btn_get_code)
        public Button mBtnGetCode;

        @BindView(R.id.edt_code_num)
        public EditText mEdtCodeNum;

        private DialogInterface.OnClickListener positiveListener;

        private String mStatus;

        /**
         * Nothing changes this, so every dialog from this builder is created non-cancelable.
         */
        private boolean cancelable = false;

        private SkinActivity context;

        private CompletePhoneDialog mDialog;

        public Builder(SkinActivity context) {
            this.context = context;
        }

        public static final String TAG = "Builder";

        /**
         * Seconds left in the SMS countdown, set by onNext and decremented by the timer task.
         */
        private int recLen = 0;

        /**
         * One Timer per builder; once the negative button cancels it, java.util.Timer accepts no
         * new tasks.
         */
        public Timer timer = new Timer();


        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setStatus(String status) {
            mStatus = status;
            return this;
        }


        @OnClick({R.id.btn_get_code, R.id.dialog_negative, R.id.dialog_positive})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_get_code:
                    getCode();
                    break;
                case R.id.dialog_negative:
                    // Cancelling the timer stops a running countdown, so no tick touches the
                    // button after dismissal.
                    if (timer != null) {
                        timer.cancel();
                    }
                    mDialog.dismiss();
                    break;
                case R.id.dialog_positive:
                    bindPhoneNum();
                    break;
            }
        }

        /**
         * 绑定手机号
         */
        private void bindPhoneNum() {
            String phone = mEdtPhoneNum.getText().toString();
            String code = mEdtCodeNum.getText().toString();
            // The phone is validated with its spaces still in place, and only then stripped before
            // it is sent with the code as typed.
            if (!CommonUtils.isValidPhone(phone)) {
                ToastUtil.showTextShort(context.getString(R.string.phone_num_illegal));
                return;
            }
            if (CommonUtils.isEmptyOrNull(code)) {
                ToastUtil.showTextShort(context.getString(R.string.code_illegal));
                return;
            }
            String phone_num = CommonUtils.removeSpaces(phone);
            context.addDisposable(context.dataManager.checkPhone(phone_num, code)
                    .compose(RxSchedulers.ioToMain())
                    .compose(RxSchedulers.mainThread())
                    .subscribeWith(new LoadingSubscriber<CheckPhoneBean>(context) {
                        @Override
                        public void onNext(CheckPhoneBean bean) {
                            LogUtils2.info(TAG, "手机绑定成功");
                            mDialog.dismiss();
                            // Runs after dismissal and passes 1 as the which value, so the
                            // caller's listener sees the dialog already closed.
                            positiveListener.onClick(mDialog, 1);
                        }
                    })
            );

        }


        /**
         * 获取验证码
         */
        private void getCode() {
            String phone = mEdtPhoneNum.getText().toString();
            if (!CommonUtils.isValidPhone(phone)) {
                ToastUtil.showTextShort("请输入正确的手机号！");
                return;
            }
            // Only plain spaces are removed; for example, "12 34 56" becomes "123456".
            String phone_num = phone.replaceAll(" ", "");

            context.addDisposable(context.dataManager.sendSmsCode(phone_num, "checkPhone")
                    .compose(RxSchedulers.ioToMain())
                    .compose(RxSchedulers.mainThread())
                    .subscribeWith(new LoadingSubscriber<GetCodeBean>(context) {
                        @Override
                        public void onNext(GetCodeBean bean) {
                            LogUtils2.debug(TAG, "成功");
                            // Each successful request restarts the count at 60 and disables the
                            // button until the task re-enables it.
                            recLen = 60;
                            mBtnGetCode.setEnabled(false);
                            // Timer tasks run on the Timer's own thread, so each tick posts its
                            // view work to the UI thread; the first tick runs at once and the rest
                            // follow every 1000 ms.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Skips the tick if the button field has been cleared,
                                            // as unbinding does.
                                            if (null == mBtnGetCode) {
                                                return;
                                            }
                                            // The label shows the count before decrementing: ticks
                                            // show 60S down to 1S, and on the 61st tick, about 60
                                            // seconds in, recLen is 0, so the button is
                                            // re-enabled, relabelled and the task cancelled.
                                            mBtnGetCode.setText(recLen + "S");
                                            if (recLen <= 0) {
                                                mBtnGetCode.setEnabled(true);
                                                mBtnGetCode.setText(context.getString(R.string.get_code));
                                                // stops the enclosing countdown task
                                                cancel();
                                            }
                                            recLen--;
                                        }
                                    });
                                }
                            }, 0, 1000);
                        }
                    })
            );
        }

        private void initView(View contentView) {
            // Fills the @BindView fields and click handlers from the inflated view; the returned
            // unbinder is not kept.
            ButterKnife.bind(this, contentView);
        }

        public CompletePhoneDialog create() {
            // mDialog is assigned before binding because the click handlers and network callbacks
            // dismiss the dialog through this field.
            mDialog = new CompletePhoneDialog(context, R.style.Dialog);
            View view = View.inflate(context,
                    R.layout.dialog_complete_phone, null);
            initView(view);
            mDialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.setCancelable(cancelable);

            mDialog.setContentView(view);

            return mDialog;
        }

        public CompletePhoneDialog show() {
            CompletePhoneDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
