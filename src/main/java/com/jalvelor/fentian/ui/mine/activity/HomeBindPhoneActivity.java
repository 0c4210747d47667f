/*
 * Drives a phone-binding screen where the user enters or receives a phone number, requests an SMS
 * code, types a password twice and submits. Text listeners keep the flags phoneValid, setPwdValid,
 * ensurePwdValid and pwdMatch current, and those flags enable the get-code and submit buttons.
 * submit checks every input again before calling bindMobile. A single Timer drives the 60-second
 * code countdown and is cancelled in onDestroy. initExtra reads intentPhone, so it relies on
 * initView2 having run first.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.Md5Utils;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.GetCodeBean;
import com.jalvelor.fentian.module.event.DismissHomeBindDialog;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;
import com.jalvelor.fentian.widget.EditPwd;
import com.jalvelor.fentian.widget.listener.CheckedChangedListenerPwd;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定手机号页面
 */
public class HomeBindPhoneActivity extends SimpleActivity {
	public static final String TAG = "ForgetPwdActivity";


	@BindView(R.id.iv_return)
	public ImageView mIvReturn;
	@BindView(R.id.tv_title)
	public TextView mTvTitle;
	@BindView(R.id.tv_right)
	public TextView mTvRight;
	@BindView(R.id.edt_phone_num)
	public EditPhoneNum mEdtPhoneNum;
	@BindView(R.id.edt_code)
	public EditText mEdtCode;
	@BindView(R.id.tv_get_code)
	public TextView mTvGetCode;
	@BindView(R.id.edt_set_pwd)
	public EditPwd mEdtSetPwd;
	@BindView(R.id.edt_ensure_pwd)
	public EditPwd mEdtEnsurePwd;
	@BindView(R.id.tv_submit)
	public TextView mTvSubmit;
	@BindView(R.id.checkbox_set_pwd)
	public CheckBox mCheckboxSetPwd;
	@BindView(R.id.checkbox_ensure_pwd)
	public CheckBox mCheckboxEnsurePwd;

	//判断电话号码是否有效
	private boolean phoneValid; //判断手机号输入是否正确
	/**
	 * Seconds left before another code can be requested; zero or below means no countdown is
	 * running.
	 */
	private int     countdown;  //获取验证码倒计时
	/**
	 * Shared by every countdown: each request schedules a new TimerTask that cancels itself, so
	 * the Timer stays usable until onDestroy.
	 */
	private Timer   countdownTimer = new Timer();
	private boolean setPwdValid;         //设置密码输入是否合法
	private boolean ensurePwdValid;      //确认密码是否输入合法
	/**
	 * Only checked in submit; updateSubmitButton ignores it, so mismatched passwords still enable
	 * the button and are reported by the dialog instead.
	 */
	private boolean pwdMatch;            //判断两次输入的密码是否相同

	private String phone;        //输入的手机号
	private String intentPhone;     //传后来的手机号
	private String setPwd;          //设置密码
	private String ensurePwd;       //确认密码

	//点击事件
	@OnClick({2131297037, 2131296644, 2131298568, 2131298382})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_return:
				finish();
				break;
			case R.id.tv_get_code:
				requestCode();
				break;
			case R.id.tv_submit:
				submit();
				break;
		}
	}


	//请求验证码
	private void requestCode() {
		// Strips spaces from the phone field, e.g. "138 0013 8000" becomes "13800138000".
		String account = mEdtPhoneNum.getText().toString().replaceAll(" ", "");
		addDisposable(apiService.sendSmsCode(account, "binding")
				.compose(RxSchedulers.applySchedulers())
				.compose(RxSchedulers.checkResult())
				.subscribeWith(new LoadingSubscriber<GetCodeBean>(activity) {
					@Override
					public void onNext(GetCodeBean getCodeBeanEntity) {
						LogUtils2.e(TAG, "成功");
						// The button is disabled only after the server accepts the request, so a
						// failed send leaves it clickable.
						mTvGetCode.setEnabled(false);
						countdown = 60;
						// Ticks immediately and then once per second, so the first text shown is
						// "60S".
						countdownTimer.schedule(new TimerTask() {
							@Override
							public void run() {
								// The TimerTask runs on the Timer's thread, so view updates are
								// posted to the UI thread.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Skips the tick once the view is gone.
										if (mTvGetCode != null) {
											mTvGetCode.setText(countdown + "S");
											if (countdown <= 0) {
												// When the countdown ends, the button is re-enabled
												// only if the current phone is still valid.
												if (CommonUtils.isValidPhone(phone)) {
													mTvGetCode.setEnabled(true);
												} else {
													mTvGetCode.setEnabled(false);
												}
												mTvGetCode.setText(getString(R.string.get_code));
												// Cancels the enclosing TimerTask, not the shared
												// Timer.
												cancel();
											}
											countdown--;
										}
									}
								});
							}
						}, 0, 1000);
					}
				}));

	}

	//修改提交按钮
	private void updateSubmitButton() {
		if (phoneValid && setPwdValid && ensurePwdValid) {
			mTvSubmit.setEnabled(true);
		} else {
			mTvSubmit.setEnabled(false);
		}
	}

	//提交信息
	private void submit() {
		String account = mEdtPhoneNum.getText().toString().replaceAll(" ", "");
		String code = mEdtCode.getText().toString();
		String sPwd = mEdtSetPwd.getText().toString();

		// Only the first failing check sets the message, in the order phone, code, password,
		// match. With an invalid phone and an empty code, only the phone message is shown.
		String errorMsg = "";
		if (!CommonUtils.isValidPhone(account)) {
			errorMsg = getString(R.string.phone_num_illegal);
		}
		if (CommonUtils.isEmptyOrNull(code)) {
			if (TextUtils.isEmpty(errorMsg)) {
				errorMsg = getString(R.string.code_illegal);
			}
		}
		if (!CommonUtils.isValidAccount(sPwd)) {
			if (TextUtils.isEmpty(errorMsg)) {
				errorMsg = getString(R.string.PWD_point);
			}
		}
		if (!pwdMatch) {
			if (TextUtils.isEmpty(errorMsg)) {
				errorMsg = getString(R.string.pwd_not_equals);
			}
		}

		if (!TextUtils.isEmpty(errorMsg)) {
			DialogUtils.showCustomDialog(activity, errorMsg, getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					dialogInterface.dismiss();
				}
			});
			return;
		}

		// The password goes through Md5Utils.md5 rather than as typed, and the action tag
		// "binding" is the same one used when requesting the code.
		addDisposable(apiService.bindMobile(MsApplication.customerId, account, "binding", Md5Utils.md5(sPwd), code)
				.compose(RxSchedulers.applySchedulers())
				.compose(RxSchedulers.checkResult())
				.subscribeWith(new LoadingSubscriber<Object>(activity) {
					@Override
					public void onNext(Object o) {
						ToastUtil.show("绑定成功");
						// Tells other subscribers to dismiss the binding dialog before this screen
						// closes.
						RxBus.getDefault().post(new DismissHomeBindDialog());
						finish();
					}
				}));

	}

	//移除定时器
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops pending ticks so no countdown callback runs after the screen is destroyed.
		countdownTimer.cancel();
	}


	//初始化View
	@Override
	public void initView2() {
		mTvTitle.setText("绑定手机");
		//将电话号码设为只读
		intentPhone = getIntent().getStringExtra("phone");
		// A passed-in phone is accepted as valid without a format check, which locks the field and
		// enables get-code at once.
		if (CommonUtils.isNotEmptyString(intentPhone)) {
			phone = intentPhone;
			phoneValid = true;
			mTvGetCode.setEnabled(true);
			mEdtPhoneNum.setText(phone);
			mEdtPhoneNum.setEnabled(false);
		} else {
			showSoftInput(mEdtPhoneNum);
			mTvGetCode.setEnabled(false);
		}
		mTvSubmit.setEnabled(false);
	}

	//初始化监听
	@Override
	public void initExtra() {
		// The phone listener is only needed when the field stays editable.
		if (TextUtils.isEmpty(intentPhone)) {
			mEdtPhoneNum.setListener(new EditPhoneNum.AfterTextChangedListener() {
				@Override
				public void afterTextChanged(Editable editable) {
					phone = editable.toString();
					if (CommonUtils.isValidPhone(phone)) {
						// 倒计时结束后计数会减到 -1
						if (countdown <= 0) {
							mTvGetCode.setEnabled(true);
						}
						phoneValid = true;
					} else {
						mTvGetCode.setEnabled(false);
						phoneValid = false;
					}
					updateSubmitButton();
				}
			});
		}
		mEdtSetPwd.setListener(new EditPwd.AfterTextChangedListener() {
			@Override
			public void afterTextChanged(Editable editable) {
				setPwd = editable.toString();
				// Six characters minimum, e.g. "12345" is invalid and "123456" is valid.
				if (setPwd.length() < 6) {
					setPwdValid = false;
				} else {
					setPwdValid = true;
				}
				// ensurePwd is null until the confirm field has been edited, so pwdMatch stays
				// false until then.
				if (ensurePwd != null) {
					pwdMatch = TextUtils.equals(ensurePwd, setPwd);
				}

				updateSubmitButton();
			}
		});

		mEdtEnsurePwd.setListener(new EditPwd.AfterTextChangedListener() {
			@Override
			public void afterTextChanged(Editable editable) {
				ensurePwd = editable.toString();
				pwdMatch = TextUtils.equals(ensurePwd, setPwd);

				if (ensurePwd.length() < 6) {
					ensurePwdValid = false;
				} else {
					ensurePwdValid = true;
				}

				updateSubmitButton();
			}
		});

		mCheckboxSetPwd.setOnCheckedChangeListener(new CheckedChangedListenerPwd(mEdtSetPwd));
		mCheckboxEnsurePwd.setOnCheckedChangeListener(new CheckedChangedListenerPwd(mEdtEnsurePwd));
	}

	@Override
	public int getLayoutId() {
		// Reuses the forget-password layout.
		return R.layout.activity_forget_pwd;
	}
}
