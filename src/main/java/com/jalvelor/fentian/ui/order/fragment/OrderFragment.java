/*
 * Shows one type of wallet bill as a paged list that only loads when the host activity is showing
 * its page. The first request sends the cursor "0". After that, the walletBillId of the last row
 * becomes the cursor for each load-more request, and a pull to refresh starts again from "0". The
 * adapter and the first request are built only while lastBill is null. Tapping a row fetches that
 * bill's detail and shows it in a dialog that merges the row's fields with the fetched ones.
 */
package com.jalvelor.fentian.ui.order.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.rx.RxSchedulers;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.BillListBean;
import com.jalvelor.fentian.module.bean.DialogOrderDetailBean;
import com.jalvelor.fentian.module.bean.OrderDetailBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.order.activity.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends SimpleFragment implements BaseQuickAdapter.OnItemClickListener {

    public static final String TAG = "OrderFragment";

    @BindView(R.id.order_recycler)
    public RecyclerView mOrderRecycler;
    @BindView(R.id.swp_view)
    public SwipeRefreshLayout mSwpView;
    /**
     * The host activity, set in onCreate; lazyLoad asks it which page is on screen.
     */
    public OrderDetailActivity orderActivity;
    /**
     * The bill type from the "type" argument. It is sent with every list request and compared with
     * the activity's current position.
     */
    private int type;

    private BaseQuickAdapter<BillListBean.ListEntity, BaseViewHolder> adapter;
    private List<BillListBean.ListEntity> bills = new ArrayList<>();

    private LoadingSubscriber<BillListBean> billSubscriber;
    /**
     * The latest first-page reply. loadData builds the adapter and the first request only while
     * this is still null.
     */
    private BillListBean lastBill;
    /**
     * Paging cursor: "0" asks for the first page; any other value is the walletBillId of the last
     * row loaded so far.
     */
    private String lastWalletBillId = "0";

    private void initRefresh() {
        mSwpView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
                // The spinner is hidden right after the request starts, not when the reply
                // arrives.
                mSwpView.setRefreshing(false);
            }
        });
        mSwpView.setColorSchemeColors(getResources().getColor(R.color.main_blue));
    }

    /**
     * Appends the page that follows lastWalletBillId. For example, if the shown rows end with
     * walletBillId 57, the request sends 57, and a non-empty reply moves the cursor to its own
     * last row. A null or empty list ends load-more, and an error marks load-more as failed.
     */
    private void fetchNextPage() {
        addDisposable(dataManager.getBillList(lastWalletBillId, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<BillListBean>() {
                    @Override
                    public void onNext(BillListBean billListBean) {
                        List<BillListBean.ListEntity> list = billListBean.list;
                        if (list != null && list.size() > 0) {
                            lastWalletBillId = list.get(list.size() - 1).walletBillId;
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        adapter.loadMoreFail();
                    }
                })
        );
    }

    /**
     * Stores the type under the "type" key that onCreate reads back, so the value stays in the
     * fragment's arguments.
     */
    public static OrderFragment newInstance(int mType) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", mType);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    /**
     * Starts the list again from cursor "0". bindBills then replaces the rows with the reply
     * instead of appending to them.
     */
    private void loadFirstPage() {
        billSubscriber = new LoadingSubscriber<BillListBean>(context, true, false) {
            @Override
            public void onNext(BillListBean billListBean) {
                lastBill = billListBean;
                bindBills(lastBill);
            }
        };
        lastWalletBillId = "0";
        addDisposable(dataManager.getBillList("0", type)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(billSubscriber)
        );
    }

    /**
     * A null or empty list installs the empty layout and does not wire load-more. Otherwise the
     * cursor is taken from the last row, load-more is enabled, and the reply becomes the adapter's
     * data.
     */
    private void bindBills(BillListBean billListBean) {
        bills = billListBean.list;
        BillListBean.ListEntity listEntity = null;
        if (bills == null || bills.size() == 0) {
            View emptyView = View.inflate(context, R.layout.layout_list_empty, null);
            adapter.setEmptyView(emptyView);
        } else {
            listEntity = bills.get(bills.size() - 1);
            lastWalletBillId = listEntity.walletBillId;
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Posting sends the request through the recycler's message queue instead of
                    // starting it inside the adapter's load-more callback.
                    mOrderRecycler.post(new Runnable() {
                        @Override
                        public void run() {
                            fetchNextPage();
                        }
                    });
                }
            }, mOrderRecycler);
            adapter.setNewData(bills);
        }
    }

    /**
     * Copies the fetched detail into the dialog bean, mapping headLogo to photo and serverFee to
     * serviceFee, then shows the dialog.
     */
    private void copyDetail(OrderDetailBean orderDetailBean, DialogOrderDetailBean dialogOrderDetailBean) {
        dialogOrderDetailBean.customerId = orderDetailBean.customerId;
        dialogOrderDetailBean.photo = orderDetailBean.headLogo;
        dialogOrderDetailBean.serviceFee = orderDetailBean.serverFee;
        dialogOrderDetailBean.serverFeeScale = orderDetailBean.serverFeeScale;
        dialogOrderDetailBean.remark = orderDetailBean.remark;
        dialogOrderDetailBean.receivable = orderDetailBean.receivable;
        dialogOrderDetailBean.actualHarvest = orderDetailBean.actualHarvest;
        dialogOrderDetailBean.billTypeText = orderDetailBean.billTypeText;

        showDetailDialog(dialogOrderDetailBean);
    }

    private void showDetailDialog(DialogOrderDetailBean dialogOrderDetailBean) {
        DialogUtils.showOrderDetailDialog(context, dialogOrderDetailBean);
    }


    /**
     * Sets the refresh listener on every call, but builds the layout manager, adapter and first
     * request only while lastBill is null. Any exception during this setup is printed and not
     * rethrown.
     */
    public void loadData() {
        try {
            initRefresh();
            if (lastBill == null) {
                mOrderRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                (adapter = new BaseQuickAdapter<BillListBean.ListEntity, BaseViewHolder>(R.layout.item_order, bills) {
                    @Override
                    public void convert(BaseViewHolder helper, BillListBean.ListEntity item) {
                        helper.setText(R.id.item_order_name, item.description)
                                .setText(R.id.item_order_time, CommonUtils.formatFullDateTime(Long.valueOf(item.createTime)));
                        TextView tvCoin = (TextView) helper.getView(R.id.item_oder_price);
                        // A consumptionType of 1 selects the tx_s_paper string as the unit; any
                        // other value selects petal.
                        String unit = (1 == item.consumptionType) ? getString(R.string.tx_s_paper) : getString(R.string.petal);
                        String coinAfter = mContext.getString(R.string.coin_after, item.coinAfter);
                        // Zero and negative amounts are shown as formatted, in grey; positive
                        // amounts get a "+" prefix and are shown in green.
                        if (item.coin <= 0) {
                            tvCoin.setText(CommonUtils.formatTwoDecimals(item.coin));
                            tvCoin.setTextColor(mContext.getResources().getColor(R.color.main_text_grey));
                        } else {
                            tvCoin.setText("+" + CommonUtils.formatTwoDecimals(item.coin));
                            tvCoin.setTextColor(mContext.getResources().getColor(R.color.main_text_green));
                        }
                        helper.setText(R.id.tv_coin_after, coinAfter + unit);
                        helper.setText(R.id.tx_unit, unit);
                    }
                }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    }
                });
                // This replaces the empty listener set just above, so taps reach this fragment's
                // onItemClick.
                adapter.setOnItemClickListener(this);
                mOrderRecycler.setAdapter(adapter);

                billSubscriber = new LoadingSubscriber<BillListBean>(context) {
                    @Override
                    public void onNext(BillListBean billListBean) {
                        lastBill = billListBean;
                        bindBills(lastBill);
                    }
                };
                lastWalletBillId = "0";
                addDisposable(dataManager.getBillList("0", type)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(billSubscriber)
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the value stored by newInstance; if the fragment was created without arguments,
        // getArguments() is null and this line throws.
        type = getArguments().getInt("type");
        // The fragment's context must be an OrderDetailActivity, or this cast throws
        // ClassCastException.
        orderActivity = (OrderDetailActivity) context;
        LogUtils2.log(TAG, "type = " + type);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Fields known from the list row go into the dialog bean now and the rest come from the
        // detail request; a null detail shows no dialog.
        final BillListBean.ListEntity item = (BillListBean.ListEntity) adapter.getItem(position);
        final DialogOrderDetailBean dialogOrderDetailBean = new DialogOrderDetailBean();
        dialogOrderDetailBean.associatedSerialNo = item.associatedSerialNo;
        dialogOrderDetailBean.description = item.description;
        dialogOrderDetailBean.createTime = item.createTime;
        dialogOrderDetailBean.billType = item.consumptionType;

        addDisposable(dataManager.getWalletDetail(item.walletBillId)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<OrderDetailBean>() {
                    @Override
                    public void onNext(OrderDetailBean orderDetailBean) {
                        if (orderDetailBean != null) {
                            copyDetail(orderDetailBean, dialogOrderDetailBean);
                        }
                    }
                })
        );
    }

    @Override
    public void lazyLoad() {
        // only the page currently shown by the activity loads its data
        if (orderActivity.getCurrentPosition() != type) {
            return;
        }
        loadData();
    }
}
