/*
 * Lists purchasable cars in a two-column grid loaded from getCarProductList. Tapping a card opens
 * CarInfoActivity with the whole list as JSON and the tapped index. The title-bar right action
 * opens MyCarActivity. carList is the one list the adapter draws from, so the network callback
 * fills it in place and notifies the adapter.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.observer.LoadingSubscriber;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.CarItemBean;
import com.jalvelor.fentian.module.bean.CarItemList;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.adapter.CarAdapter;
import com.jalvelor.fentian.widget.GridItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BuyCarActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.rcv_list)
    public RecyclerView mRcvList;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    /**
     * This is the same instance handed to CarAdapter; replacing it instead of mutating it would
     * leave the grid showing the old list.
     */
    private List<CarItemBean> carList;
    private CarAdapter carAdapter;

    @Override
    public int getLayoutId() {

        return R.layout.activity_buy_car;
    }

    @OnClick({
            R.id.iv_return,
            R.id.tv_right})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(activity,
                        MyCarActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initView2() {

        mTvTitle.setText(R.string.tx_buy_car);
        mTvRight.setText(R.string.mine_car);
        carList = new ArrayList<>();
        mRcvList.setLayoutManager(new GridLayoutManager(activity,
                2));
        carAdapter = new CarAdapter(carList);
        mRcvList.setAdapter(carAdapter);
        mRcvList.addItemDecoration(new GridItemDecoration(25));
        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                    View view,
                    int position) {

                // The full list is sent, not one car, so CarInfoActivity can page left and right,
                // and position picks its starting page; for example, tapping the third card sends
                // carpos 2.
                String carinfo = new Gson()
                        .toJson(carList);
                Intent intent = new Intent(BuyCarActivity.this.activity,
                        CarInfoActivity.class);
                intent.putExtra("carinfo",
                        carinfo);
                intent.putExtra("carpos",
                        position);
                startActivity(intent);
            }
        });
        // Without handleResult the subscriber gets the whole HttpResponse and must unwrap getData
        // itself. This LoadingSubscriber is built without the activity argument used elsewhere.
        addDisposable(apiService
                .getCarProductList()
                .compose(RxSchedulers.schedulerHelper())
                .subscribeWith(new LoadingSubscriber<HttpResponse<CarItemList>>() {
                    @Override
                    public void onNext(HttpResponse<CarItemList> carItemListHttpResponse) {

                        CarItemList data = carItemListHttpResponse.getData();
                        // A missing data object or items list leaves the grid empty without error.
                        if (data != null) {
                            List<CarItemBean> itemBeans = data.items;
                            if (itemBeans != null) {
                                // Appends to the list created empty in initView2, so a single load
                                // just fills it.
                                carList.addAll(itemBeans);
                                carAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }));
    }
}
