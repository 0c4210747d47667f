/*
 * Shows the current user's received or sent gifts in a four-column grid, picked by the "title"
 * extra. initView2 reads the extras, wires an adapter over the shared giftList and calls
 * requestData once. In received mode the list is first filled from the cached gift catalogue and
 * the server reply only fills in counts; in sent mode the server list is shown as it comes.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DataManager;
import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.ReceiveGiftBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.adapter.GiftReceiveAdapter;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GiftReceiveActivity extends SimpleActivity implements
        BaseQuickAdapter.OnItemClickListener {
    @Inject
    public ApiRepository giftApi;
    /**
     * requestData compares the "title" extra against TITLE_RECEIVED to choose the request; any
     * other title, including TITLE_SENT, takes the sent-gift branch.
     */
    public static final String TITLE_RECEIVED = "收到礼物";
    public static final String TITLE_SENT = "送出礼物";

    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.rcv_gift_list)
    public RecyclerView mRcvGiftList;

    private GiftReceiveAdapter adapter;
    private ArrayList<ReceiveGiftBean.GiftListBean> giftList = new ArrayList<>();
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_shop;
    }

    @Override
    public void initBinding() {
        super.initBinding();
        buildActivityComponent().injectGiftReceive(this);
    }

    @Override
    public void initView2() {
        //得到跳转到该Activity的Intent对象
        Intent intent = getIntent();
        // The caller must pass "title", since requestData calls title.equals and a missing extra
        // would throw there.
        title = intent.getStringExtra("title");
        customerId = intent.getStringExtra("customerId");
        mTvTitle.setText(title);
        mRcvGiftList.setLayoutManager(new GridLayoutManager(activity, 4));
        // The adapter is built over giftList itself, so the later additions and count updates show
        // after notifyDataSetChanged without handing it a new list.
        adapter = new GiftReceiveAdapter(giftList);
        mRcvGiftList.setAdapter(adapter);
        requestData();
    }

    /**
     * Set from the "customerId" extra in initView2, before requestData reads it.
     */
    private String customerId;//用户id，请求礼物收发列表使用

    private void requestData() {
        Flowable observable;
        // Received mode seeds the grid with every cached catalogue gift, built with id, name, URL
        // and price only, so gifts never received still appear.
        if (title.equals(TITLE_RECEIVED))//收到礼物
        {
            List<GiftBean> giftLs = DataManager.getInstance().getGiftList();
            if (giftLs != null) {
                for (GiftBean giftBean : giftLs) {
                    giftList.add(new ReceiveGiftBean.GiftListBean(giftBean.giftId, giftBean.giftName,
                            giftBean.giftUrl, giftBean.giftPrice));
                }
            }
            observable = dataManager.getReceiveGiftList(customerId);
        } else//送出礼物
        {
            observable = dataManager.getSendGiftList(customerId);
        }
        // observable is a raw Flowable, so the result of subscribeWith has to be cast back to
        // Disposable for addDisposable.
        addDisposable((Disposable) observable
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<ReceiveGiftBean>() {
                    @Override
                    public void onNext(ReceiveGiftBean bean) {
                        List<ReceiveGiftBean.GiftListBean> dataList = bean.giftList;
                        // An empty list (sent mode, or received mode with no cached catalogue)
                        // takes the server list whole; otherwise only giftNum is merged by giftId.
                        // Example: cached [A, B], server [B with 3, C with 1] gives B.giftNum 3,
                        // and C is not added.
                        if (giftList.size() == 0) {
                            if (dataList != null) {
                                giftList.addAll(dataList);
                            }
                        } else {
                            if (dataList != null && dataList.size() > 0) {
                                for (ReceiveGiftBean.GiftListBean newGift : dataList) {
                                    for (ReceiveGiftBean.GiftListBean gift : giftList) {
                                        if (newGift.giftId.equals(gift.giftId)) {
                                            gift.giftNum = newGift.giftNum;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Runs on every onNext, including when the reply has no gifts, so the
                        // seeded catalogue still shows.
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @OnClick({R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
        }
    }
}
