/*
 * Shows a paged list of nearby users based on the device location. lazyLoad restores the last
 * saved city and coordinates, sets up the location client, asks for location permissions and loads
 * page 1 at once. When a fix with a city arrives, the listener saves it to preferences and reloads
 * page 1, so the list may first show the cached location. pageIndex is state shared between
 * loadPage and the load-more callback: it is raised before a later-page request and lowered again
 * when that request fails. Page 1 replaces the list and later pages append without duplicates,
 * while item and child taps open a profile, send a greeting, start a video call or open a chat.
 */
package com.jalvelor.fentian.ui.main.fragment;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.RemarkUtils;
import app.util.RequestUtils;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.SpUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.ChanneGetBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.NearListBean;
import com.jalvelor.fentian.module.bean.NearListBean.NearBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.main.adapter.NearByListAdapter;
import com.jalvelor.fentian.ui.msg.activity.NIMConversationActivity;
import com.jalvelor.fentian.ui.video.activity.CallLiveActivity;
import com.jalvelor.fentian.ui.video.activity.CallLiveActivity2;
import com.jalvelor.fentian.widget.LoadingStatusLayout;
import com.jalvelor.fentian.widget.dialog.VideoQmdDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the adapter's item-click, child-click and load-more listener, so every list interaction
 * comes back into this class.
 */
public class NearByFragment extends SimpleFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * These views are filled in by the view binder from the layout given by getLayoutId, so they
     * can only be used after binding.
     */
    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwpView;

    @BindView(R.id.rcv_meet_list)
    public RecyclerView mRcvMeetList;

    @BindView(R.id.loading_layout)
    public LoadingStatusLayout mLoadingLayout;

    /**
     * Created in initLocationClient and started only when a permission result comes back granted.
     * It is stopped once a city is known, from the fourth callback on, or on destroy.
     */
    private LocationClient locationClient;

    /**
     * Shared with the adapter by reference; loadPage changes it in place and then notifies the
     * adapter, so it must not be reassigned after lazyLoad.
     */
    private List<NearBean> nearList;
    private NearByListAdapter nearAdapter;

    /**
     * Last requested page, starting at 1; failure paths step it back so the next load-more retries
     * the same page.
     */
    private int pageIndex;

    /**
     * Kept as strings because they go straight into the request; they are empty until restored
     * from preferences or set from a fix.
     */
    private String longitude;
    private String latitude;
    private String city;
    /**
     * Elapsed-realtime time of the last accepted video-call tap.
     */
    private long lastClickTime = 0;

    /**
     * requestEach emits one result per permission, so accept can run up to three times and calls
     * start for each permission that is granted.
     */
    private void requestLocationPermission() {
        RxPermissions permissions = new RxPermissions(getActivity());
        addDisposable(permissions.requestEach("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS").subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permissionResult) throws Exception {
                // A denial only shows a toast and leaves the client stopped, so loadPage has only
                // the cached location to work with.
                if (permissionResult.granted) {
                    locationClient.start();
                } else if (permissionResult.shouldShowRequestPermissionRationale) {
                    ToastUtil.showTextShort("\u6743\u9650\u83b7\u53d6\u5931\u8d25");
                } else {
                    ToastUtil.showTextShort("\u6743\u9650\u83b7\u53d6\u5931\u8d25");
                }
            }
        }));
    }

    /**
     * Requests one page of 20 nearby users for the current location and merges the result into
     * nearList.
     */
    private void loadPage(int pageIndex) {
        this.pageIndex = pageIndex;
        // With no longitude or city, no request is sent and the failed state is shown instead;
        // tapping it calls loadPage(1) again through the reLoad listener.
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(city)) {
            mLoadingLayout.setLoadingFailed("\u70b9\u51fb\u91cd\u65b0\u83b7\u53d6\u4f4d\u7f6e", R.drawable.ic_list_empty);
            return;
        }
        // The response goes through the remark mapping before the schedulers are applied, and its
        // callbacks update the refresh spinner, the loading layout and the adapter.
        addDisposable(dataManager.getNearbyList(city, longitude, latitude,
                String.valueOf(pageIndex), "20")
                .map(RemarkUtils.nearListRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse<NearListBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (mSwpView.isRefreshing()) {
                            mSwpView.setRefreshing(false);
                        }
                        // For example, a failed request for page 3 leaves pageIndex at 2, and the
                        // next onLoadMoreRequested raises it to 3 again; page 1 is never lowered.
                        if (NearByFragment.this.pageIndex > 1) {
                            NearByFragment.this.pageIndex--;
                        }
                        mLoadingLayout.setLoadingFailed(e.getDisplayMessage(), R.drawable.ic_net_errow);
                    }

                    @Override
                    public void onNext(HttpResponse<NearListBean> response) {
                        if (mSwpView.isRefreshing()) {
                            mSwpView.setRefreshing(false);
                        }

                        // Any response, even one with a non-zero code, first clears the loading
                        // state; the branches below may set a failed state again.
                        mLoadingLayout.setSuccess();
                        if (response.getCode() == 0) {
                            if (response.getData() != null
                                    && response.getData().nearbyList != null
                                    && response.getData().nearbyList.size() > 0) {
                                List<NearBean> urlList = response.getData().nearbyList;
                                // Hidden entries are removed in place from the response list
                                // before it is merged.
                                filterShowStatus(urlList);
                                if (NearByFragment.this.pageIndex == 1) {
                                    nearList.clear();
                                    nearList.addAll(urlList);
                                    nearAdapter.notifyDataSetChanged();
                                    nearAdapter.loadMoreComplete();
                                } else {
                                    // Later pages skip entries already present, going by NearBean
                                    // equality, so overlapping pages do not show duplicates.
                                    for (NearBean urlBean : urlList) {
                                        if (!nearList.contains(urlBean)) {
                                            nearList.add(urlBean);
                                        }
                                    }
                                    nearAdapter.notifyDataSetChanged();
                                    nearAdapter.loadMoreComplete();
                                }
                            } else {
                                // An empty first page clears the list and shows the empty state,
                                // while an empty later page only ends load-more.
                                if (NearByFragment.this.pageIndex == 1) {
                                    nearList.clear();
                                    nearAdapter.notifyDataSetChanged();
                                    mLoadingLayout.setLoadingFailed("\u6ca1\u6709\u6570\u636e", R.drawable.ic_list_empty);
                                    nearAdapter.loadMoreEnd();
                                } else {
                                    nearAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // A non-zero code on page 1 replaces the whole view with the server
                            // message, while on later pages only the load-more footer shows
                            // failure and pageIndex steps back so a retry requests the same page.
                            if (NearByFragment.this.pageIndex == 1) {
                                mLoadingLayout.setLoadingFailed(response.getMessage(), R.drawable.ic_net_errow);
                            } else {
                                NearByFragment.this.pageIndex--;
                                nearAdapter.loadMoreFail();
                            }
                        }

                    }
                }));
    }

    /**
     * Removes the entries whose showStatus is false.
     *
     * @param nearbyBeans
     * @return
     */
    private List<NearBean> filterShowStatus(List<NearBean> nearbyBeans) {
        // The iterator's remove drops entries during traversal without a
        // ConcurrentModificationException; the list passed in must be modifiable.
        Iterator<NearBean> iterator = nearbyBeans.iterator();
        while (iterator.hasNext()) {
            NearBean bean = iterator.next();
            if (!bean.showStatus) {
                iterator.remove();
            }
        }
        return nearbyBeans;
    }

    /**
     * Builds the client and registers the listener but does not start it. Address lookup is
     * switched on so that fixes carry the city name the listener checks for.
     */
    private void initLocationClient() {
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(new NearByLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        locationClient.setLocOption(option);
    }

    /**
     * Number of location callbacks received so far.
     */
    public int locateCount;

    public class NearByLocationListener extends BDAbstractLocationListener {
        private NearByLocationListener() {
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The count only ever goes up, so from the fourth callback on each callback stops the
            // client, whether or not it carries a city.
            locateCount++;
            if (locateCount > 3) {
                locationClient.stop();
            }
            if (bdLocation != null) {
                LogUtils2.debug("bdLocation = " + bdLocation);
                // A fix without a city is only logged. A fix with one stops the client, saves the
                // location for the next lazyLoad, and reloads page 1.
                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    locationClient.stop();
                    city = bdLocation.getCity();
                    longitude = String.valueOf(bdLocation.getLongitude());
                    latitude = String.valueOf(bdLocation.getLatitude());

                    SpUtils.getInstance(context).putString("current_city", city);
                    SpUtils.getInstance(context).putString("current_longitude", longitude);
                    SpUtils.getInstance(context).putString("current_latitude", latitude);

                    loadPage(1);
                } else {
                    LogUtils2.debug("location Error, ErrCode:" + bdLocation.toString());
                }
            }
        }
    }

    @Override
    public void lazyLoad() {
        // Restores the saved location so that loadPage(1) below can run before a new fix arrives;
        // on first use these values are empty and loadPage shows the failed state.
        city = SpUtils.getInstance(context).getString("current_city", "");
        longitude = SpUtils.getInstance(context).getString("current_longitude", "");
        latitude = SpUtils.getInstance(context).getString("current_latitude", "");

        initLocationClient();

        requestLocationPermission();
        // Pull-to-refresh asks for permissions again, which can restart location, and reloads page
        // 1 right away with the current values; a later fix then triggers another page-1 load.
        mSwpView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                requestLocationPermission();
                loadPage(1);
            }
        });
        mSwpView.setColorSchemeColors(getResources().getColor(R.color.main_blue));
        mRcvMeetList.setLayoutManager(new LinearLayoutManager(context));
        // nearList must exist before the first loadPage, because its callbacks clear and fill it.
        nearList = new ArrayList<>();
        nearAdapter = new NearByListAdapter(nearList);
        mRcvMeetList.setAdapter(nearAdapter);
        nearAdapter.setOnItemClickListener(this);
        mLoadingLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                loadPage(1);
            }
        });

        loadPage(1);

        nearAdapter.setOnLoadMoreListener(this);
        nearAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationClient is null if lazyLoad never ran.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes nearList directly, since the adapter displays that same list.
        NearBean customerInfo = nearList.get(position);
        switch (view.getId()) {
            case R.id.iv_say_hi:
                // callStatus acts as a one-shot flag: it is cleared before the request, so later
                // taps on this bean are ignored, and notifyDataSetChanged redraws the item.
                if(!customerInfo.callStatus){
                    return;
                }
                customerInfo.callStatus = false;
                addDisposable(dataManager.callCustomer("" + customerInfo.customerId)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                            @Override
                            public void onNext(HttpResponse<Object> objectHttpResponse) {
                                if (objectHttpResponse.getCode() == 0) {
                                    ToastUtil.showTextShort("\u5df2\u53d1\u9001");
                                } else {
                                    ToastUtil.showTextShort("" + objectHttpResponse.getMessage());
                                }
                            }
                        }));
                nearAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_to_video:
            case R.id.tv_video_price:
                // Taps less than 1000 ms after the last accepted one are dropped; taps at 5000 and
                // 5600 ms start one request, and a tap at 6100 ms starts another.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (elapsedRealtime - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = elapsedRealtime;
                // Requests call channel credentials from the current user to this one; after
                // handleResult, onNext receives a ChanneGetBean directly and errors arrive as
                // ApiException.
                addDisposable(dataManager.getVideoChannelKey(MsApplication.customerId,
                        customerInfo.customerId, String.valueOf(1), "")
                        .compose(RxSchedulers.applySchedulers())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<ChanneGetBean>() {

                            @Override
                            public void onNext(ChanneGetBean bean) {
                                // RequestUtils.debugMode chooses which call activity opens; both
                                // get the same arguments.
                                if (RequestUtils.debugMode) {
                                    CallLiveActivity2.start(context, customerInfo.customerId,
                                            bean.agoraChannelKey, bean.agoraChannel,
                                            bean.sessionNo, bean.sessionToken,
                                            1,
                                            false, 1);
                                } else {
                                    CallLiveActivity.startCallActivity(context, customerInfo.customerId,
                                            bean.agoraChannelKey, bean.agoraChannel,
                                            bean.sessionNo, bean.sessionToken,
                                            1,
                                            false, 1);
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                // Code 5001 offers a recharge dialog. Code 10060 shows a tips
                                // dialog whose callback opens a chat with this user whatever isOk
                                // is, plus a toast, and other codes get only the base handling.
                                if (e.getCode() == 5001) {
                                    DialogUtils.showCustomDialogTwoButtons(context, e.getDisplayMessage(),
                                            getString(R.string.txt_to_pay),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    SystemUtils.openRecharge(getActivity());
                                                    dialog.dismiss();
                                                }
                                            }, getString(R.string.cancel),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                } else if (e.getCode() == 10060) {
                                    VideoQmdDialog qmdDialog = new VideoQmdDialog();
                                    qmdDialog.showQmdTips(context, e.getDisplayMessage(), new VideoQmdDialog.IQmdListener() {
                                        @Override
                                        public void qmdCallback(boolean isOk) {
                                            NIMConversationActivity.start(context, customerInfo.customerId);
                                        }
                                    });
                                    ToastUtil.showTextShort(e.getDisplayMessage());
                                }
                            }
                        }));
                break;
            case R.id.iv_to_im_chat:
                NIMConversationActivity.start(context, "" + customerInfo.customerId);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NearBean customerInfo = nearList.get(position);
        CustomerInfoActivity.start(context, customerInfo.customerId, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The pre-increment stores the next page in pageIndex before loadPage runs; the failure
        // paths undo it.
        loadPage(++pageIndex);
    }
}
