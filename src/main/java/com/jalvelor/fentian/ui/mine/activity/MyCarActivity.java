/*
 * Shows the cars the user holds in a RecyclerView, highlights the one currently driven and lets
 * the user switch cars. initView2 binds MyCarAdapter to carList and then requests the holder list.
 * The response fills carList, loads the driven car's image and selects its row. Tapping a row
 * sends driveCar with that car's id. Only when the response code is zero does the screen swap the
 * image, play the car's SVGA animation once and move the selection.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.observer.LoadingSubscriber;
import app.image.GlideImageLoader;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;
import app.common.core.util.svga.SvgaCallback;
import app.ui.car.SvgaLoader;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.CarBean;
import com.jalvelor.fentian.module.bean.CarDriveBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.MyCarInfoDto;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.adapter.MyCarAdapter;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的座驾
 */
public class MyCarActivity extends SimpleActivity {
    @BindView(R.id.iv_left)
    public ImageView mIvLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_right)
    public ImageView mIvRight;
    @BindView(R.id.rcv_list)
    public RecyclerView mRcvList;
    @BindView(R.id.iv_car)
    public ImageView mIvCar;
    @BindView(R.id.ll_ept_container)
    public LinearLayout mLlEptContainer;
    @BindView(R.id.svga_show)
    public SVGAImageView mSVGAImageView;
    private MyCarAdapter carAdapter;
    /**
     * Shared with carAdapter, which is built over this same list, so entries added here appear
     * once notifyDataSetChanged runs.
     */
    private List<CarDriveBean> carList;

    /**
     * Four ids are bound, but only tv_buy_car and iv_return have a case, and both just close the
     * screen. A click on either of the other ids does nothing.
     */
    @OnClick({R.id.iv_return, 2131296992, 2131297040, R.id.tv_buy_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_car:
            case R.id.iv_return:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(R.string.mine_car);
        carList = new ArrayList<>();

        mRcvList.setLayoutManager(new LinearLayoutManager(activity));
        carAdapter = new MyCarAdapter(carList);
        mRcvList.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener((adapter, view, position) -> {
            onCarItemClick(adapter, view, position);
        });
        // Clearing the view when a play ends leaves it empty until the next car switch starts a
        // new animation.
        mSVGAImageView.setCallback(new SvgaCallback() {
            @Override
            public void onFinished() {
                //动画:播放结束
                if (mSVGAImageView != null) {
                    mSVGAImageView.clear();
                }
            }
        });

        mLlEptContainer.setVisibility(View.GONE);

        addDisposable(apiService.getCarHolderList().compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse<MyCarInfoDto>>() {
                    @Override
                    public void onNext(HttpResponse<MyCarInfoDto> response) {
                        MyCarInfoDto stringHttpResponse = response.getData();
                        if (stringHttpResponse != null) {
                            CarDriveBean carDriveItem = stringHttpResponse.carDriveItem;    //开着的车
                            List<CarDriveBean> holderItems = stringHttpResponse.carHolderItems;  //我有的车

                            // A null holder list leaves carList empty, so the adapter shows no
                            // rows.
                            if (holderItems != null) {
                                carList.addAll(holderItems);
                            }

                            if (carDriveItem != null) {
                                // If there is no driven car or its carDTO is null, no image is
                                // loaded and no row is selected.
                                if (carDriveItem.carDTO != null) {
                                    //赋值当前车
                                    GlideImageLoader.loadWithCrossFade(MyCarActivity.this.activity,carDriveItem.carDTO.carImageUrl, mIvCar);

                                    //设置选中状态
                                    for (int i = 0; i < carList.size(); i++) {
                                        // Selects the first row whose car id equals the driven
                                        // car's id and stops there. For example, row ids A, B, C
                                        // with driven id B select position 1.
                                        if (carDriveItem.carDTO.id.equals(carList.get(i).carDTO.id)) {
                                            carAdapter.setSelectedPosition(i);
                                            break;
                                        }
                                    }
                                }
                            }

                            // A single refresh covers both the added rows and the new selection.
                            carAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * 处理车的列表点击事件
     *
     * @param position 展示位置
     */
    private void onCarItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes carList directly, since the adapter's rows are this list in the same
        // order.
        CarBean car = carList.get(position).carDTO; //获取选中车的信息
        // Single-entry parameter map carrying the chosen car's id.
        HashMap map = new HashMap<>(); //请求参数
        map.put("carId", car.id);

        addDisposable(apiService.driveCar(map).compose(RxSchedulers.applySchedulers()).
                subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> response) {
                        // A non-zero code shows the server message and returns early, so the
                        // image, animation and selection still show the previous car.
                        if (response.getCode() != 0) {
                            ToastUtil.showTextShort(response.getMessage());
                            return;
                        }
                        //动画:清除
                        mSVGAImageView.clear();
                        GlideImageLoader.loadWithCrossFade(MyCarActivity.this.activity,car.carImageUrl, mIvCar);

                        String svgaUrl = car.carAnimationUrl;
                        //动画:动画播放次数:1
                        SvgaLoader.playSvgaLooped(svgaUrl, mSVGAImageView, 1);
                        //处理车的列表点击事件
                        carAdapter.setSelectedPosition(position);
                        carAdapter.notifyDataSetChanged();
                    }
                }));
    }
}
