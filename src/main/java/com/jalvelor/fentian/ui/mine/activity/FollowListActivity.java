/*
 * Shows the signed-in customer's follow list and, when opened with the isSendCar extra, lets the
 * user pick one followed customer to receive a car. loadFirstPage fetches the first page, moves
 * pinned (top) entries to the front with duplicates removed, and resets the lastSortId cursor.
 * onLoadMoreRequested then pages from that cursor, skipping customers already shown. Tapping a row
 * opens the customer or asks to confirm the gift. Outside send-car mode, child clicks unfollow and
 * long presses open a pin or unpin popup whose request reloads the first page.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.BlackListInfo;
import com.jalvelor.fentian.module.bean.BuyCarBean;
import com.jalvelor.fentian.module.bean.FollowListInfo;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.RelationshipListBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.mine.adapter.FollowAdapter;
import com.jalvelor.fentian.widget.pop.CommentPopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class FollowListActivity extends SimpleActivity implements BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemLongClickListener,SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwLayout;
    @BindView(R.id.blacklist_recycler)
    public RecyclerView mBlacklistRecycler;
    private FollowAdapter followAdapter;
    @Inject
    public ApiRepository dataRepository;
    /**
     * Paging cursor holding the sortId of the last loaded row; 0 asks for the first page, and
     * loadFirstPage resets it to 0.
     */
    private int lastSortId =0;

    private List<BlackListInfo> blackList;
    /**
     * Read from the intent only in send-car mode, so it stays null otherwise.
     */
    private String carId; //赠送的车型id
    public boolean isSendCarMode;//是否是赠送模式
    private String sendTime=""; //礼品要送出的时间
    private String carName="";  //赠送的车型名称


    @Override
    public int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initBinding() {
        buildActivityComponent().injectFollowList(this);
    }

    @Override
    public void initView2() {
        final Intent intent = getIntent();
        // The gift extras are read only when this flag is true, and it also decides which click
        // listeners are registered below.
        isSendCarMode = intent.getBooleanExtra("isSendCar", false);
        if(isSendCarMode){
            sendTime = intent.getStringExtra("sendTime");
            carName = intent.getStringExtra("carName");
            carId = intent.getStringExtra("carId");
        }
        mTvTitle.setText(getString(R.string.txt_follow_list));
        mSwLayout.setOnRefreshListener(this);
        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));
        final ArrayList<RelationshipListBean> relationList = new ArrayList<>();
        followAdapter =new FollowAdapter(this, relationList, 2);
        followAdapter.setOnLoadMoreListener(this, mBlacklistRecycler);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBlacklistRecycler.setLayoutManager(linearLayoutManager);
        mBlacklistRecycler.setAdapter(followAdapter);
        followAdapter.setOnItemClickListener(this);
        // Child clicks (unfollow) and long presses (pin) are left unregistered in send-car mode,
        // so only plain taps reach the activity there.
        if (!isSendCarMode){
            followAdapter.setOnItemChildClickListener(this);
            followAdapter.setOnItemLongClickListener(this);
        }
        followAdapter.setSendCarMode(isSendCarMode);
        loadFirstPage();
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter,final View view,final int position) {
        // Unfollows the customer at position, then removes that row locally once the request
        // succeeds instead of reloading the list.
        if(followAdapter.getData().size()+1>position&&position>=0) {
            addSubscribe(dataRepository.cancelFollow(MsApplication.customerId,
                followAdapter.getData().get(position).customerId)
                .subscribeWith(new LoadingSubscriber<Object>(activity, true) {
                    @Override
                    public void onNext(Object o) {
                        followAdapter.remove(position);
                        // Swaps in the empty layout once the last row is removed.
                        if (followAdapter.getData().size() == 0){
                            followAdapter.setEmptyView(View.inflate(FollowListActivity.this.activity, R.layout.layout_list_empty, null));
                        }
                    }
                }));
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        final RelationshipListBean relationshipListBean =followAdapter.getData().get(position);
        // In send-car mode a confirmation dialog is built from the row's nickName plus sendTime
        // and carName; confirming calls sendCarToCustomer, cancelling only closes the dialog.
        if(isSendCarMode){
            DialogUtils.showCustomDialogTwoButtonsCancelable(activity,String.format(getString(R.string.tx_send_car_tips),
                relationshipListBean.nickName,sendTime,carName),
                getText(R.string.ok), (dialog, which) -> sendCarToCustomer(relationshipListBean,dialog,which),
                getString(R.string.cancel),(dialog, which) -> dialog.dismiss(), true);
        }else {
            CustomerInfoActivity.start(this, relationshipListBean.customerId, false);
        }
    }

    private void sendCarToCustomer(RelationshipListBean relationshipListBean,DialogInterface dialog,int which){
        dialog.dismiss();
        // The response code picks the outcome: 0 shows a success dialog whose OK button finishes
        // the activity, and 5001 shows the server message with a button that opens recharge. Any
        // other code does nothing in onNext.
        addSubscribe(dataManager.buyCarProduct(new BuyCarBean(carId, relationshipListBean.customerId))
            .compose(RxSchedulers.applySchedulers())
            .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(activity) {
                @Override
                public void onNext(HttpResponse<Object> result) {
                    if (result.getCode() == 0) {
                        DialogUtils.showCustomDialog(FollowListActivity.this.activity, "赠送成功", getText(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                    } else if (result.getCode() == 5001) {
                        DialogUtils.showCustomDialogTwoButtons(FollowListActivity.this.activity, result.getMessage(),
                            getString(R.string.txt_to_pay), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SystemUtils.openRecharge(FollowListActivity.this.activity);
                                    dialog.dismiss();
                                }
                            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    }
                }
            }));
    }

    /**
     * Kept as a field so setTopStatus can dismiss it after its request succeeds or fails.
     */
    public CommentPopup commentPopup;
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view,int position) {
         final RelationshipListBean bean = (RelationshipListBean)adapter.getItem(position);
         commentPopup = new CommentPopup(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopStatus(bean);
                commentPopup.dismiss();
            }
        });
        // The label depends on the row's current topStatus, where 1 marks a pinned row.
        commentPopup.setContent(bean.topStatus==1?"取消置顶":"置顶");
        commentPopup.setAllowInterceptTouchEvent(true)
            .setAllowDismissWhenTouchOutside(true)
            .setPopupGravity(Gravity.CENTER).setOffsetY(-view.getHeight()/2).linkTo(view);
        commentPopup.showPopupWindow(view);
         // Returning true consumes the long press so it does not also fire as a normal item click.
         return true;
    }

    /**
     * Also used for pull-to-refresh and after pinning, so it always restarts from cursor 0 and
     * replaces the adapter data.
     */
    private void loadFirstPage(){
        mSwLayout.setRefreshing(true);
                lastSortId = 0;
        addSubscribe(dataRepository.fetchFollowList(lastSortId).subscribeWith(new LoadingSubscriber<FollowListInfo>() {
            @Override
            public void onNext(FollowListInfo result) {
                if (result != null && result.totalCount != 0) {
                    // The cursor is taken before pinned rows are inserted, so it is the sortId of
                    // the last regular row, not of a pinned one.
                    if(result.followList.size()>0) lastSortId =result.followList.get(result.followList.size()-1).sortId;
                    //置顶的数据标记为置顶，去掉重复项后插到列表前面
                    for (int i = 0; i<result.followTopList.size();i++){
                        final RelationshipListBean feryRelationShipBean = result.followTopList.get(i);
                        feryRelationShipBean.topStatus =1;
                        removeSameCustomer(result.followList,feryRelationShipBean);

                        result.followList.add(i,feryRelationShipBean);
                    }
                    followAdapter.setNewData(result.followList);
                    // The size compared here includes the inserted pinned rows; load more stays on
                    // while it is below totalCount.
                    if (result.followList != null && result.followList.size() < result.totalCount) {
                        followAdapter.setEnableLoadMore(true);
                    } else {
                        followAdapter.setEnableLoadMore(false);
                    }
                } else {
                    // Reached when the result is null or totalCount is 0.
                    followAdapter.setEmptyView(View.inflate(FollowListActivity.this.activity, R.layout.layout_list_empty, null));
                }
                mSwLayout.setRefreshing(false);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.showTextShort(e.getDisplayMessage());
                mSwLayout.setRefreshing(false);
            }
        }));
    }

    /**
     * Matches by customerId only, so the same customer counts as present even if other fields
     * differ.
     */
    private boolean containsCustomer(List<RelationshipListBean> relationshipListBeanList,RelationshipListBean relationtype) {
        for (RelationshipListBean bean : relationshipListBeanList) {
            if (bean.customerId.equals(relationtype.customerId))
                return true;
        }
        return false;
    }

    private void removeSameCustomer(List<RelationshipListBean> relationshipListBeanList,RelationshipListBean relationtype) {
        // Goes through an Iterator so every match can be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<RelationshipListBean> typeIt = relationshipListBeanList.iterator();
        while (typeIt.hasNext()) {
            if (typeIt.next().customerId.equals(relationtype.customerId))
                typeIt.remove();
        }
    }

    private void setTopStatus(final RelationshipListBean relationshipListBean){
        // The same request is sent whether the row is pinned or not; the toast is chosen by the
        // row's topStatus before the call. On success the first page is reloaded so the new order
        // is shown.
        addSubscribe(dataManager.getTopFollows(relationshipListBean.customerId)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult())
            .subscribeWith(new LoadingSubscriber<Object>(activity) {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    commentPopup.dismiss();
                }

                @Override
                public void onNext(Object o) {
                    if (relationshipListBean.topStatus == 1){
                        ToastUtil.showTextShort("取消置顶成功");
                    }else{
                        ToastUtil.showTextShort("置顶成功");
                    }
                    commentPopup.dismiss();
                    loadFirstPage();
                }
            }));
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the next page from the lastSortId cursor and appends only customers not already
        // in the adapter, which can include pinned rows moved up earlier.
        addSubscribe(dataRepository.fetchFollowList(lastSortId)
            .subscribeWith(new LoadingSubscriber<FollowListInfo>(activity) {
                @Override
                public void onNext(FollowListInfo result) {
                    if (result != null && result.followList != null
                        && result.followList.size() != 0) {
                        final List<RelationshipListBean> relationshipListBeanList = followAdapter.getData();
                        for (RelationshipListBean bean : result.followList) {
                            if (!containsCustomer(relationshipListBeanList,bean)) {
                                relationshipListBeanList.add(bean);
                            }
                        }
                        followAdapter.setNewData(relationshipListBeanList);
                        // Ends paging once the merged count reaches totalCount. Example: 20 shown,
                        // 5 new, totalCount 25 gives 25 ≥ 25, so loadMoreEnd; otherwise the cursor
                        // moves to the last row's sortId.
                        if (relationshipListBeanList.size() >= result.totalCount) {
                            followAdapter.loadMoreEnd();
                        } else {
                            followAdapter.loadMoreComplete();
                            lastSortId =relationshipListBeanList.get(relationshipListBeanList.size()-1).sortId;
                        }
                    } else {
                        // An empty or null page also ends paging so the adapter stops asking.
                        followAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // Marks the load as failed so the adapter can offer a retry, and leaves the
                    // cursor unchanged.
                    followAdapter.loadMoreFail();
                }
            }));
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }
}
