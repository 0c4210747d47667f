/*
 * Presents a four-step checklist (profile details, album, chat themes, certification) that must
 * all be met before an application is posted. Each row opens the screen that fills in its step.
 * loadCustomerInfo runs on every resume: it zips the init-customer-info and customer-centre
 * requests into one CustomerInfoBean and recomputes the four flags from it. Chat themes come back
 * from TagActivity through onActivityResult, are saved with updateCustomerInfo and then reloaded.
 * Submit checks the flags in order, and on success posts a BecomeGodEvent on RxBus and closes the
 * screen.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;
import app.common.core.util.rx.RxBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.ChatThemeListBean;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.CustomerInfoBean;
import com.jalvelor.fentian.module.bean.CustomerInfoUpdateDto;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.InitCustomerInfoBean;
import com.jalvelor.fentian.module.bean.UpdateUserInfo;
import com.jalvelor.fentian.module.event.BecomeGodEvent;
import com.jalvelor.fentian.ui.base.SimpleActivity;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class UpdateToGoddessActivity extends SimpleActivity {

	@BindView(R.id.tv_title)
	public TextView mTvTitle;
	@BindView(R.id.tv_self_info_step)
	public TextView mTvSelfInfoStep;
	@BindView(R.id.tv_self_info_status)
	public TextView mTvSelfInfoStatus;
	@BindView(R.id.tv_upload_status)
	public TextView mTvUploadStatus;
	@BindView(R.id.rl_upload_self_pic)
	public RelativeLayout mRlUploadSelfPic;
	@BindView(R.id.tv_chat_theme_status)
	public TextView mTvChatThemeStatus;
	@BindView(R.id.tv_self_auth_status)
	public TextView mTvSelfAuthStatus;

	/**
	 * These flags are set only in loadCustomerInfo's onNext and stay false until a load succeeds.
	 */
	private boolean isInfoPerfect;
	private boolean isPicUploaded;
	private boolean isThemeAdded;
	private boolean isAuthed;
	private CustomerInfoBean customerInfo;
	/**
	 * This request code lets onActivityResult pick out the TagActivity result.
	 */
	private static final int REQUEST_CHAT_THEME = 1;

	@Inject
	public ApiRepository girlRepository;

	@OnClick({R.id.iv_return,
			  R.id.rl_perfect_container,
			  R.id.rl_upload_self_pic,
			  R.id.rl_add_chat_theme,
			  R.id.rl_self_auth,
			  R.id.btn_submit})

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_return:
				finish();
				break;
			case R.id.rl_perfect_container:
				// A null customerInfo means no load has succeeded yet. The click then only starts
				// a reload and opens nothing, so the user must tap again; every row and the submit
				// button follow this rule.
				if (customerInfo == null) {
					loadCustomerInfo();
					return;
				}
				Intent intent1 = new Intent(this, EditInfoActivity.class);
				launchActivity(intent1);
				break;
			case R.id.rl_upload_self_pic:
				if (customerInfo == null) {
					loadCustomerInfo();
					return;
				}
				Intent intent2 = new Intent(this, AlbumActivity.class);
				launchActivity(intent2);
				break;
			case R.id.rl_add_chat_theme:
				if (customerInfo == null) {
					loadCustomerInfo();
					return;
				}
				// The current themes, joined with commas in loadCustomerInfo, are passed for
				// pre-selection, with the chat_ability array as the options and a cap of 5.
				TagActivity.startTagActivity(activity, getString(R.string.chat_ability), customerInfo.chatTheme,
						getResources().getStringArray(R.array.chat_ability), 5, REQUEST_CHAT_THEME);
				break;
			case R.id.rl_self_auth:
				if (customerInfo == null) {
					loadCustomerInfo();
					return;
				}

				Intent authIntent = new Intent(activity, AuthActivity.class);
				// certification is "1" or "0", as built in loadCustomerInfo.
				authIntent.putExtra("certification", customerInfo.certification);
				startActivity(authIntent);
				break;

			case R.id.btn_submit:
				if (customerInfo == null) {
					loadCustomerInfo();
					return;
				}
				// The steps are checked in a fixed order, and only the first unmet step is
				// reported by a toast.
				if (!isInfoPerfect) {
					ToastUtil.showResShort(R.string.tx_perfect_self_info);
					return;
				}
				if (!isPicUploaded) {
					ToastUtil.showResShort(R.string.tx_upload_pic);
					return;
				}

				if (!isThemeAdded) {
					ToastUtil.showResShort(R.string.tx_add_chat_them);
					return;
				}
				if (!isAuthed) {
					ToastUtil.showResShort(R.string.tx_to_auth);
					return;
				}
				submitGoddessApply();


				break;


		}
	}

	private void submitGoddessApply() {
		// The event is posted and the screen closed only in onNext, so a request that gives no
		// item leaves the screen open.
		addDisposable(girlRepository.postEmpty()
				.subscribeWith(new LoadingSubscriber<Object>() {
					@Override
					public void onNext(Object Object) {
						RxBus.getInstance().post(new BecomeGodEvent(true));
						UpdateToGoddessActivity.this.finish();
					}

				}));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CHAT_THEME && resultCode == RESULT_OK) {
			// The picked themes go into the profile, whose themes the checklist reads.
			ChatThemeListBean themes = new ChatThemeListBean(CommonUtils.splitToList(data.getStringExtra("selectedTags")));
			// Only the chat-theme field of the update is filled and the rest are null. onResume's
			// reload may finish before this save does, so onNext reloads again to make
			// isThemeAdded reflect the saved themes.
			addDisposable(mApiService.updateCustomerInfo(new CustomerInfoUpdateDto(null, themes, null, null, null, null))
					.compose(RxSchedulers.<HttpResponse<UpdateUserInfo>>applySchedulers())
					.subscribeWith(new LoadingSubscriber<HttpResponse<UpdateUserInfo>>(activity) {
						@Override
						public void onNext(HttpResponse<UpdateUserInfo> response) {
							loadCustomerInfo();
						}
					}));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on each resume makes the flags reflect edits made in the screens opened from
		// here.
		loadCustomerInfo();
	}

	private void loadCustomerInfo() {
		// The profile that the screens opened from here edit, and the customer centre for the
		// certification; each step counts as met once its part is filled in.
		addDisposable(Flowable.zip(mApiService.getInitCustomerInfo().compose(RxSchedulers.handleResult()),
				girlRepository.fetchCustomerCenter().compose(RxSchedulers.handleResult()),
				(InitCustomerInfoBean info, CustomerCenterBean center) -> {
					// The album and chat-theme lists are joined with commas, so themes [a, b]
					// become "a,b". A missing list object gives null, and the certification
					// boolean becomes "1" or "0".
					CustomerInfoBean bean = new CustomerInfoBean();
					bean.nickName = info.nickName;
					bean.photo = info.headUrl;
					bean.birthday = info.birthdayStr;
					bean.album = info.albumUrls == null ? null : TextUtils.join(",", info.albumUrls.imgUrls);
					bean.chatTheme = info.chatThemeList == null ? null : TextUtils.join(",", info.chatThemeList.chatTheme);
					bean.certification = center.certification ? "1" : "0";
					return bean;
				})
				.compose(RxSchedulers.applySchedulers())
				.subscribeWith(new LoadingSubscriber<CustomerInfoBean>(activity, false, false) {
					@Override
					public void onNext(CustomerInfoBean bean) {
						customerInfo = bean;
						// The profile step needs a nickname, photo and birthday that are all
						// non-empty; a null or empty album or theme string leaves its step unmet.
						isInfoPerfect = !TextUtils.isEmpty(bean.nickName) && !TextUtils.isEmpty(bean.photo)
								&& !TextUtils.isEmpty(bean.birthday);
						isPicUploaded = !TextUtils.isEmpty(bean.album);
						isThemeAdded = !TextUtils.isEmpty(bean.chatTheme);
						isAuthed = "1".equals(bean.certification);
					}
				}));
	}

	@Override
	public void initView2() {
		mTvTitle.setText(R.string.tx_submit_perfect_info);
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_update_godness_info;
	}

	@Override
	public void initBinding() {
		super.initBinding();
		// This injects girlRepository, which stays null until this call, so it must come before
		// any load or submit.
		buildActivityComponent().injectUpdateToGoddess(this);
	}

}
