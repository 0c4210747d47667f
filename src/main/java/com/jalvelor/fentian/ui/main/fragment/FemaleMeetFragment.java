/*
 * Shows the open grab-call requests and lets a certified user claim one and join a video session.
 * lazyLoad creates the shared grabCalls list and adapter. After that, loadMeetList refills the
 * list from the server on pull-to-refresh, on retry from the loading layout, or from MeetHandler,
 * which polls every 3 seconds while the fragment is not marked hidden and the customer is
 * certified. Users who aren't certified get a prompt instead and may be sent to AuthActivity.
 * Tapping an item calls startGrabCall, and on success startFlashMeet fetches the channel keys and
 * opens a meet screen.
 */
package com.jalvelor.fentian.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.RequestUtils;
import app.util.DialogUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;
import app.util.LogUtils2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.ChanneGetBean;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.GrabCallListBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.main.adapter.MeetListAdapter;
import com.jalvelor.fentian.ui.mine.activity.AuthActivity;
import com.jalvelor.fentian.ui.video.activity.FlashMeetActivity;
import com.jalvelor.fentian.ui.video.activity.FlashMeetActivity2;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FemaleMeetFragment extends SimpleFragment implements BaseQuickAdapter.OnItemClickListener {

	@BindView(R.id.sw_layout)
	public SwipeRefreshLayout mSwpView;
	@BindView(R.id.rcv_meet_list)
	public RecyclerView mRcvMeetList;
	@BindView(R.id.loading_layout)
	public LoadingStatusLayout mLoadingLayout;

	/**
	 * Created in lazyLoad and shared with the adapter. loadMeetList changes it in place so the
	 * adapter sees the update, which is why the reference must not be replaced.
	 */
	private List<GrabCallListBean.GrabCallBean> grabCalls;

	private MeetListAdapter adapter;

	public boolean hidden;

	/**
	 * Showing schedules the first poll 100 ms later. Hiding cancels any pending poll, and that
	 * also ends the 3-second cycle because each poll schedules the next.
	 */
	public void updateHidden(boolean hidden) {
		this.hidden = hidden;
		LogUtils2.log("FemaleMeetFragment      onHiddenChanged  " + hidden);
		if (!this.hidden) {
			handler.sendEmptyMessageDelayed(refreshWhat, 100);
		} else {
			handler.removeMessages(refreshWhat);
		}
	}

	public MeetHandler handler = new MeetHandler(this);
	/**
	 * The same what value is used to schedule, handle and cancel polls.
	 */
	public int refreshWhat = 0x19;

	public void loadMeetList() {
		if (dataManager == null) {
			return;
		}
		// Without certification nothing is fetched. A known but uncertified user is sent to
		// AuthActivity unless a check is already in progress, in which case the wait message
		// replaces the prompt. An unknown customer triggers loadUserInfo so that a later call can
		// decide.
		if (MsApplication.customerCenter == null || !MsApplication.customerCenter.certification) {
			mLoadingLayout.setLoadingFailed(getString(R.string.tx_to_auth_before), R.drawable.ic_list_empty);
			if (MsApplication.customerCenter != null) {
				if (!MsApplication.customerCenter.selfCertificationIng) {
					startActivity(new Intent(context, AuthActivity.class));
				} else {
					mLoadingLayout.setLoadingFailed(getString(R.string.tx_authing_wait), R.drawable.ic_list_empty);
				}
			} else {
				loadUserInfo();
			}
			return;
		}
		// Needs lazyLoad to have run first, since the response handler writes to grabCalls and the
		// adapter.
		addDisposable(dataManager.getGrabCallList("0").compose(RxSchedulers.applySchedulers())
				.subscribeWith(new LoadingSubscriber<HttpResponse<GrabCallListBean>>() {
					@Override
					public void onError(ApiException t) {
						super.onError(t);
						if (mSwpView.isRefreshing()) {
							mSwpView.setRefreshing(false);
						}
						mLoadingLayout.setLoadingFailed(t.getDisplayMessage(), R.drawable.ic_net_errow);
					}

					@Override
					public void onNext(HttpResponse<GrabCallListBean> grabCallListBeanHttpResponse) {
						if (mSwpView.isRefreshing()) {
							mSwpView.setRefreshing(false);
						}
						mLoadingLayout.setSuccess();
						GrabCallListBean data = grabCallListBeanHttpResponse.getData();
						// The list is cleared before the checks. So a failed code, null data or an
						// empty list each leave it empty, and each case shows the order-coming
						// tip.
						grabCalls.clear();
						if (grabCallListBeanHttpResponse.getCode() == 0 && data != null) {
							if (data.grabCallDtoList != null) {
								if (data.grabCallDtoList.size() > 0) {
									grabCalls.addAll(data.grabCallDtoList);
								} else {
									grabCalls.clear();
									mLoadingLayout.setLoadingFailed(getString(R.string.tx_order_coming_tips), R.drawable.ic_list_empty);
								}
							} else {
								mLoadingLayout.setLoadingFailed(getString(R.string.tx_order_coming_tips), R.drawable.ic_list_empty);
							}
						} else {
							mLoadingLayout.setLoadingFailed(getString(R.string.tx_order_coming_tips), R.drawable.ic_list_empty);
						}
						adapter.notifyDataSetChanged();
					}
				}));
	}

	@Override
	public void onDestroy() {
		// Drops any pending poll so the handler doesn't call into the fragment after it is
		// destroyed.
		handler.removeMessages(refreshWhat);
		super.onDestroy();
	}

	@Override
	public void lazyLoad() {
		mSwpView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadMeetList();
			}
		});
		mSwpView.setColorSchemeColors(getResources().getColor(R.color.main_blue));
		mRcvMeetList.setLayoutManager(new LinearLayoutManager(context));
		grabCalls = new ArrayList<>();
		// The adapter keeps this exact list instance, so loadMeetList only clears and fills it.
		adapter = new MeetListAdapter(grabCalls);
		mRcvMeetList.setAdapter(adapter);
		adapter.setOnItemClickListener(this);

		mLoadingLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
			@Override
			public void reLoad() {
				loadMeetList();
			}
		});
	}

	/**
	 * Created on the first item click and reused. It stays up from startGrabCall until
	 * startFlashMeet finishes or fails.
	 */
	private Dialog loadingDialog;

	private void startFlashMeet(String eventNo, String orderNo) {

		// onItemClick passes the grab call's customerId as eventNo and begCallNo as orderNo.
		addDisposable(dataManager.getVideoChannelKey(eventNo, MsApplication.customerId, "2", orderNo)
				.compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribeWith(new LoadingSubscriber<ChanneGetBean>() {
					@Override
					public void onNext(ChanneGetBean channelBean) {
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						// RequestUtils.debugMode chooses which meet activity opens. Both receive
						// the same session and channel values.
						if (RequestUtils.debugMode) {
							FlashMeetActivity2.startAsCallee(context, eventNo, orderNo, channelBean.sessionNo, channelBean.sessionToken, channelBean.agoraChannel, channelBean.agoraChannelKey);

						} else {
							FlashMeetActivity.startWithSession(context, eventNo, orderNo, channelBean.sessionNo, channelBean.sessionToken, channelBean.agoraChannel, channelBean.agoraChannelKey);
						}
					}

					@Override
					public void onError(ApiException t) {
						super.onError(t);
						ToastUtil.showTextShort(t.getDisplayMessage());
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
					}
				}));
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_female_meet;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Ignores a position past the end of the list, for example a tap that lands after a
		// refresh shrank it.
		if (position >= grabCalls.size()) {
			return;
		} else {
			GrabCallListBean.GrabCallBean grabCall = grabCalls.get(position);
			String begCallNo = grabCall.begCallNo;
			// 先抢聊
			if (loadingDialog == null) {
				loadingDialog = DialogUtils.createMaterialDialog(context, "正在抢聊.....", true);
			}
			loadingDialog.show();
			addDisposable(dataManager.startGrabCall(begCallNo).compose(RxSchedulers.applySchedulers())
					.subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {

						@Override
						public void onError(ApiException t) {
							super.onError(t);
							if (loadingDialog != null && loadingDialog.isShowing()) {
								loadingDialog.dismiss();
							}
						}

						@Override
						public void onNext(HttpResponse<Object> objectHttpResponse) {
							// On code 0 the dialog stays open. startFlashMeet dismisses it when
							// the channel request ends.
							if (objectHttpResponse.getCode() == 0) {
								startFlashMeet(grabCall.customerId, begCallNo);
							} else {
								ToastUtil.showTextShort(objectHttpResponse.getMessage());
								if (loadingDialog != null && loadingDialog.isShowing()) {
									loadingDialog.dismiss();
								}
							}
						}
					}));
		}
	}

	/**
	 * Checks the weak reference first and clears all of its messages once the fragment is gone.
	 */
	public class MeetHandler extends Handler {

		public WeakReference<FemaleMeetFragment> fragmentRef;

		public MeetHandler(FemaleMeetFragment meetFragment) {
			this.fragmentRef = new WeakReference<>(meetFragment);
		}

		@Override
		public void handleMessage(Message msg) {
			if (fragmentRef.get() == null) {
				removeCallbacksAndMessages(null);
				return;
			}
			super.handleMessage(msg);
			if (msg.what == refreshWhat) {
				if (MsApplication.customerCenter != null) {
					// A certified customer removes any pending poll before rescheduling, so at
					// most one is queued and the cycle repeats every 3000 ms. The other branches
					// only show a prompt and do not reschedule, so polling stops.
					if (MsApplication.customerCenter.certification) {
						handler.removeMessages(refreshWhat);
						handler.sendEmptyMessageDelayed(refreshWhat, 3000L);
						loadMeetList();
					} else if (MsApplication.customerCenter.selfCertificationIng) {
						mLoadingLayout.setLoadingFailed(getString(R.string.tx_authing_wait), R.drawable.ic_list_empty);
					} else {
						mLoadingLayout.setLoadingFailed(getString(R.string.tx_to_auth_before), R.drawable.ic_list_empty);
					}
				} else {
					mLoadingLayout.setLoadingFailed(getString(R.string.tx_to_auth_before), R.drawable.ic_list_empty);
				}
			}
		}
	}

	/**
	 * Only stores the customer center globally and doesn't reload the list. The stored value is
	 * used on the next loadMeetList or poll.
	 */
	private void loadUserInfo() {
		addDisposable(MsApplication.getAppComponent().getApiService().getCustomerCenter().compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribeWith(
				new LoadingSubscriber<CustomerCenterBean>() {
					@Override
					public void onNext(CustomerCenterBean customerCenterBean) {
						MsApplication.setCustomerCenter(customerCenterBean);
					}

					@Override
					public void onError(ApiException t) {
						super.onError(t);
					}
				}));
	}

}
