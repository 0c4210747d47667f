/*
 * Runs a phone-and-password login screen. As the user types, the two text listeners set phoneValid
 * and pwdValid, and updateLoginButton enables login only when both are true. On start, the first
 * stored user pre-fills both fields. Tapping login checks the inputs again, calls loginByMobile,
 * copies the returned customer id and token into MsApplication and its shared userBean, then opens
 * MainActivity or CompleteInfoActivity depending on initCustomerInfo. Any LoginEvent on RxBus
 * finishes this screen.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.db.DataManager;
import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.DialogUtils;
import com.jalvelor.fentian.widget.framework.util.LogUtils;
import app.util.Md5Utils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.ViewUtils;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.GetCodeBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.LoginBean;
import com.jalvelor.fentian.module.db.UserBean;
import com.jalvelor.fentian.module.event.LoginEvent;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.service.MarkNameServer;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.common.WebViewActivity;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;
import com.jalvelor.fentian.widget.EditPwd;
import com.jalvelor.fentian.widget.listener.CheckedChangedListenerPwd;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class LoginPhoneActivity extends SimpleActivity {

    public static final String TAG = "LoginPhoneActivity";
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.login_edt_num)
    public EditPhoneNum mLoginEdtNum;
    @BindView(R.id.login_edt_pwd)
    public EditPwd mLoginEdtPwd;
    @BindView(R.id.checkbox_pwd)
    public CheckBox mCheckboxPwd;
    @BindView(R.id.tv_forget_pwd)
    public TextView mTvForgetPwd;
    @BindView(R.id.tv_login_phone)
    public TextView mTvLoginPhone;
    @BindView(R.id.tv_login_protocol)
    public TextView mTvLoginProtocol;

    /**
     * Sent with every login request and checked again in onClick; this class never assigns it
     * after this initializer, so it stays false here.
     */
    private boolean deviceAbnormal = false;

    /**
     * Stored users loaded in initView2, where index 0 is taken as the most recent login; the phone
     * listener checks it for null and empty before searching it.
     */
    private List<UserBean> userList;
    /**
     * Kept by the two text listeners and by the pre-fill in initView2; updateLoginButton reads
     * these two flags together.
     */
    private boolean phoneValid;
    private boolean pwdValid;


    /**
     * Asks the server to send a code for the "login" purpose and toasts the response message;
     * handleResult is not applied, so onNext receives the whole HttpResponse whatever its code.
     */
    private void sendVerifyCode(String phone) {
        addDisposable(dataManager.sendSmsCode(phone, "login")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse<GetCodeBean>>(activity) {
                    @Override
                    public void onNext(HttpResponse<GetCodeBean> response) {
                        ToastUtil.showTextShort(response.getMessage());
                    }
                }));
    }

    /**
     * onClick calls this when the protocol link is tapped before MsApplication.appInitHttpItem
     * exists; only a non-null InitBean is passed to applyInitBean.
     */
    private void loadAppInit() {
        addDisposable(dataManager.initApp()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<InitBean>() {
                    @Override
                    public void onNext(InitBean bean) {
                        if (bean != null) {
                            MsApplication.applyInitBean(bean);
                        }
                    }
                }));
    }

    /**
     * Checks are run again here because the button state only reflects the length rule for the
     * password, not CommonUtils.isValidAccount.
     */
    private void doLogin() {
        String phone = mLoginEdtNum.getText().toString();
        final String pwd = mLoginEdtPwd.getText().toString();

        String tips = "";
        if (!CommonUtils.isValidPhone(phone)) {
            tips = getString(R.string.phone_num_illegal);
        }
        // The password tip is taken only while tips is still empty, so the phone message wins. For
        // example, a bad phone plus a bad password shows only phone_num_illegal, and a good phone
        // with a bad password shows PWD_point.
        if (!CommonUtils.isValidAccount(pwd) && TextUtils.isEmpty(tips)) {
            tips = getString(R.string.PWD_point);
        }
        // Any tip stops the login after a one-button dialog that just dismisses itself.
        if (!TextUtils.isEmpty(tips)) {
            DialogUtils.showCustomDialog(activity, tips, getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface arg0, final int arg1) {
                    arg0.dismiss();
                }
            });
            return;// 非法内容
        }

        // The server receives the Md5Utils.md5 value of the password, not the typed text, and the
        // phone after CommonUtils.removeSpaces; this same num is later stored as the user's
        // phoneNum.
        final String md5 = Md5Utils.md5(pwd);
        final String num = CommonUtils.removeSpaces(phone);
        LogUtils.e(TAG, "num = " + num);

        // Because handleResult is applied, onNext receives the unwrapped LoginBean, unlike
        // sendVerifyCode.
        addDisposable(dataManager.loginByMobile(num, md5, 0,
                SystemUtils.getDeviceModel(activity), deviceAbnormal)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<LoginBean>(activity) {
                    @Override
                    public void onNext(LoginBean bean) {
                        LogUtils.e(TAG, "success");

                        // The chained assignments set MsApplication.customerId and
                        // MsApplication.token along with the locals. A roleType of 2 or 3 sets
                        // MsApplication.isDebug to true, and any other value sets it to false.
                        String customerId = MsApplication.customerId = bean.customerId;
                        final String token = MsApplication.token = bean.token;
                        int roleType = bean.customerRoleType;
                        MsApplication.isDebug = (roleType == 2 || roleType == 3);
                        // user is the app-wide MsApplication.userBean reference, not a copy, so
                        // the writes below change the shared object even when nothing is saved.
                        final UserBean user = MsApplication.userBean;
                        user.token = token;
                        user.pwd = pwd;
                        user.phoneNum = num;
                        user.customerId = customerId;
                        user.updateTime = new Date().getTime();
                        ToastUtil.showTextShort(getString(R.string.login_sucess));

                        //从接口获取customer验证customer信息是否完善，如果完善，直接进入主界面，如果不完善，进入完成按钮流程
                        if (bean.initCustomerInfo) {
                            // Only on this branch is the user persisted, and pwd is blanked first.
                            // A row saved here therefore pre-fills an empty password, which leaves
                            // pwdValid false in initView2.
                            user.pwd = "";
                            DataManager.getInstance().getUserBeanDao().insertOrReplace(user);
                            // After MainActivity opens and MarkNameServer starts, the LoginEvent
                            // posted next also reaches this screen's own subscription in initView2
                            // and finishes it.
                            launchActivity(new Intent(getActivityForMain(LoginPhoneActivity.this), MainActivity.class));
                            startService(new Intent(getActivityForMarkService(LoginPhoneActivity.this), MarkNameServer.class));//登录成功之后开启备注名称转化的服务
                            RxBus.getInstance().post(new LoginEvent());
                        } else {
                            // With incomplete customer info, nothing is saved and no LoginEvent is
                            // posted, so this screen is not finished by the bus.
                            launchActivity(new Intent(getActivityForCompleteInfo(LoginPhoneActivity.this), CompleteInfoActivity.class));
                        }
                    }

                    @Override
                    public void onError(final ApiException e) {
                        // closeDialog runs for every error. Codes 10015 and 10020 show the
                        // server's display message in a one-button dialog, and all other codes go
                        // to LoadingSubscriber's own onError.
                        closeDialog();
                        final int code = e.getCode();
                        if (code != 10015 && code != 10020) {
                            super.onError(e);
                        } else {
                            DialogUtils.showCustomDialog(getActivityForErrorDialog(LoginPhoneActivity.this), e.getDisplayMessage(),
                                    getActivityForResources(LoginPhoneActivity.this).getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface arg0, final int arg1) {
                                            arg0.dismiss();
                                        }
                                    });
                        }
                    }
                }));


    }

    /**
     * The one place where the two validity flags become the login button's enabled state.
     */
    private void updateLoginButton() {
        if (pwdValid && phoneValid) {
            mTvLoginPhone.setEnabled(true);
        } else {
            mTvLoginPhone.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void initExtra() {
        buildActivityComponent().injectLoginPhone(this);
    }

    @Override
    public void initBinding() {
        mLoginEdtNum.setListener(new EditPhoneNum.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit of the number. An invalid number clears phoneValid but
                // leaves the password field unchanged.
                String str = s.toString();
                if (CommonUtils.isValidPhone(str)) {
                    phoneValid = true;
                    if(getUserList(LoginPhoneActivity.this) != null && getUserList(LoginPhoneActivity.this).size() > 0){
                        // Spaces are stripped before comparing with stored phoneNum values. The
                        // loop does not stop at a match, so if several stored users share the
                        // number, the last one's pwd is the one left in the field.
                        String num = str.replaceAll(" ", "");
                        Iterator iterator1 = getUserList(LoginPhoneActivity.this).iterator();
                        while(iterator1.hasNext()) {
                            UserBean userBean = (UserBean)iterator1.next();
                            if(num.equals(userBean.phoneNum)) {
                                LoginPhoneActivity.this.mLoginEdtPwd.setText(userBean.pwd);
                            }
                        }
                    }

                } else {
                    phoneValid = false;
                }
                refreshLoginButton(LoginPhoneActivity.this);
            }
        });
        mLoginEdtPwd.setListener(new EditPwd.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Length alone sets pwdValid: "12345" keeps login disabled and "123456" enables it
                // once the phone is also valid.
                if (s.toString().length() < 6) {
                    pwdValid = false;
                } else {
                    pwdValid = true;
                }
                refreshLoginButton(LoginPhoneActivity.this);
            }
        });
        mCheckboxPwd.setOnCheckedChangeListener(new CheckedChangedListenerPwd(mLoginEdtPwd));
    }

    @Override
    public void initView2() {
        mTvLoginProtocol.setText(Html.fromHtml(getString(R.string.login_protocol)));
        mTvTitle.setText(getString(R.string.login_phone));
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.register));
        reservedHook();
        // The button starts disabled; the pre-fill below can enable it.
        mTvLoginPhone.setEnabled(false);

        // 监听登录事件的finish
        addDisposable(RxBus.getInstance().toFlowable(LoginEvent.class).subscribeWith(new LoadingSubscriber<LoginEvent>() {
            @Override
            public void onNext(LoginEvent loginEvent) {
                finish();
            }
        }));

        //取出最新登录的用户名与密码
        userList = DataManager.getInstance().loadUsers();
        if(userList != null && userList.size() > 0) {
            UserBean userBean = userList.get(0);
            String num = userBean.phoneNum;
            // The stored number must still pass isValidPhone. After that, the flags are set
            // directly rather than left to the listeners, so an empty stored pwd leaves login
            // disabled.
            if(CommonUtils.isValidPhone(num)) {
                mLoginEdtNum.setText(num);
                mLoginEdtPwd.setText(userBean.pwd);
                pwdValid = !TextUtils.isEmpty(userBean.pwd);
                phoneValid = true;
                updateLoginButton();
            }
        }
        // The keyboard opens on the number field after 200 ms, and the cursor is placed after any
        // pre-filled number.
        mLoginEdtNum.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtils.showSoftInput(mLoginEdtNum);
            }
        }, 200);
        mLoginEdtNum.setSelection(mLoginEdtNum.getText().length());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each field is checked for null before its keyboard is hidden.
        if(mLoginEdtPwd != null)
        SystemUtils.hideKeyboard(mLoginEdtPwd);
        if(mLoginEdtNum != null)
        SystemUtils.hideKeyboard(mLoginEdtNum);
    }

    @OnClick({R.id.tv_right, R.id.tv_login_phone, R.id.tv_login_protocol, R.id.tv_forget_pwd, R.id.iv_return})
    public void onClick(View v) {
        Intent intent1;
         switch (v.getId()) {
            case R.id.iv_return: {
                finish();
                break;
            }
            case R.id.tv_right: {
                intent1 = new Intent(activity, RegisterActivity.class);
                launchActivity(intent1);
                break;
            }

             case R.id.tv_forget_pwd: {
                 intent1 = new Intent(activity, ForgetPwdActivity.class);
                 launchActivity(intent1);
                 break;
             }

             case R.id.tv_login_protocol: {
                 // The protocol page opens only when init data is already present; otherwise this
                 // tap just starts loadAppInit and opens nothing.
                 if (MsApplication.appInitHttpItem != null) {
                     intent1 = new Intent(activity, WebViewActivity.class);
                     intent1.putExtra("url", "" + MsApplication.appInitHttpItem.aboutProtocolUrl);
                     launchActivity(intent1);
                 }else{
                     loadAppInit();
                 }
                 break;
            }

             case R.id.tv_login_phone: {
                 Log.d(TAG, "点击phone登录");
               if (deviceAbnormal) {
                   ToastUtil.showTextShort("设备异常，请稍后再试！");
               }

                 // The keyboard is hidden before doLogin, so any validation dialog shows without
                 // it.
                 ViewUtils.hideSoftInput(activity);
                 doLogin();
                 break;
             }
        }
    }

    private void reservedHook() {
    }

     /**
      * These static helpers let the anonymous listeners reach this instance's private state; the
      * setters return the value they store.
      */
     public static boolean setPhoneValid(LoginPhoneActivity main, boolean valid) {
        main.phoneValid = valid;
        return valid;
    }

     public static List getUserList(LoginPhoneActivity main) {
        return main.userList;
    }

     public static void refreshLoginButton(LoginPhoneActivity main) {
        main.updateLoginButton();
    }

     public static boolean setPwdValid(LoginPhoneActivity main, boolean valid) {
        main.pwdValid = valid;
        return valid;
    }

     /**
      * All the getActivityFor helpers return the same activity field; they differ only by name.
      */
     public static Activity getActivityForMain(LoginPhoneActivity main) {
        return main.activity;
    }

     public static Activity getActivityForMarkService(LoginPhoneActivity main) {
        return main.activity;
    }

     public static Activity getActivityForCompleteInfo(LoginPhoneActivity main) {
        return main.activity;
    }

     public static Activity getActivityForErrorDialog(LoginPhoneActivity main) {
        return main.activity;
    }

     public static Activity getActivityForResources(LoginPhoneActivity loginPhoneActivity) {
        return loginPhoneActivity.activity;
    }
}
