/*
 * Shows the cars from a JSON list in the launching intent one page at a time, each page a
 * CarShowFragment, with the current car's name and price options listed below. Paging drives the
 * shared state: onPageSelected stops the animation of the fragment at currentPosition, starts the
 * one at the new position through fragmentCache, and calls updateCarInfo to refill priceList for
 * that car. The arrows step the pager, and updateArrows hides any arrow with no page beyond it.
 * The option selected in priceAdapter feeds both buy actions: buying for oneself through
 * buyCarProduct, or sending the car through FollowListActivity.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.BuyCarBean;
import com.jalvelor.fentian.module.bean.CarBean;
import com.jalvelor.fentian.module.bean.CarItemBean;
import com.jalvelor.fentian.module.bean.CarPriceBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.adapter.CarPriceAdapter;
import com.jalvelor.fentian.ui.mine.fragment.CarShowFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarInfoActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_car_name)
    public TextView mTvCarName;
    @BindView(R.id.iv_left)
    public ImageView mIvLeft;
    @BindView(R.id.iv_right)
    public ImageView mIvRight;
    @BindView(R.id.vp_container)
    public ViewPager mVpContainer;
    @BindView(R.id.rcv_list)
    public RecyclerView mRcvList;
    @BindView(R.id.tv_base_info)
    public TextView mTvBaseInfo;
    private CarPagerAdapter pagerAdapter;
    /**
     * Parsed from the carinfo extra; the pager count, the arrows and the price list all index into
     * it by page position.
     */
    private List<CarItemBean> carItems;
    private List<CarPriceBean> priceList;
    private CarPriceAdapter priceAdapter;
    /**
     * -1 means no page has been selected yet, so onPageSelected has no previous animation to stop.
     */
    public int currentPosition = -1;
    //用来缓存CarShowFragment
    public Map<Integer, CarShowFragment> fragmentCache = new HashMap<>();

    @Override
    public int getLayoutId() {

        return R.layout.activity_info_car;
    }

    @OnClick({
            R.id.iv_return,
            R.id.tv_buy_car_self,
            R.id.tv_buy_car_friends,
            R.id.iv_left,
            R.id.iv_right})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_right:
                if (mVpContainer.getCurrentItem() < (carItems.size() - 1)) {
                    mVpContainer.setCurrentItem(mVpContainer.getCurrentItem() + 1);
                } else {
                    mIvRight.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_left:
                if (mVpContainer.getCurrentItem() > 0) {
                    // Steps from currentPosition rather than from getCurrentItem, relying on
                    // onPageSelected to have kept the two equal.
                    mVpContainer.setCurrentItem(currentPosition - 1);
                } else {
                    mIvLeft.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_buy_car_self:
                // Both buy actions read the car on the visible page and the price option that
                // priceAdapter marks as selected, which updateCarInfo resets to 0 on each page
                // change.
                CarBean carDO = carItems.get(mVpContainer.getCurrentItem()).carDO;
                CarPriceBean priceBean = priceAdapter.getItem(priceAdapter.getSelectedPosition());
                // The tip text is filled with the option's duration description and the car name;
                // confirming calls purchaseCar, which also dismisses the dialog.
                DialogUtils.showCustomDialogTwoButtonsCancelable(activity,
                        String.format(getString(R.string.tx_buy_self_car_tips),
                                priceBean.expireDayDesc,
                                carDO.carName),
                        getText(R.string.ok),
                        (dialog,
                                which) -> purchaseCar(priceBean,
                                dialog,
                                which),
                        getString(R.string.cancel),
                        (dialog,
                                which) -> dialog.dismiss(),
                        true);
                break;
            case R.id.tv_buy_car_friends:
                CarBean sendCar = carItems.get(mVpContainer.getCurrentItem()).carDO;
                CarPriceAdapter priceAdapter = this.priceAdapter;
                CarPriceBean priceBeanSend = priceAdapter.getItem(priceAdapter.getSelectedPosition());

                Intent intent = new Intent(activity,
                        FollowListActivity.class);
                intent.putExtra("isSendCar",
                        true);
                intent.putExtra("sendTime",
                        priceBeanSend.expireDayDesc);
                intent.putExtra("sendCoins",
                        CommonUtils.trimNumericString(priceBeanSend.price));
                // carId carries the price option's id, the same id purchaseCar sends in
                // BuyCarBean, not an id taken from carDO.
                intent.putExtra("carId",
                        priceBeanSend.id);
                intent.putExtra("carName",
                        sendCar.carName);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initView2() {

        mTvTitle.setText(R.string.tx_car_info);
        carItems = new ArrayList<>();
        priceList = new ArrayList<>();
        Intent intent = getIntent();
        String carinfo = intent.getStringExtra("carinfo");
        int selectedPos = intent.getIntExtra("carpos",
                0);
        // With no carinfo the list stays empty, the pager has no pages and updateCarInfo takes its
        // clearing branch.
        if (!TextUtils.isEmpty(carinfo)) {

            // A TypeToken is needed because Gson cannot recover the element type of a generic List
            // from a plain class.
            Type type = new TypeToken<List<CarItemBean>>() {
            }.getType();

            List<CarItemBean> list = (List<CarItemBean>) new Gson()
                    .fromJson(carinfo,
                            type);
            carItems.addAll(list);
        }
        // setAdapter reads getCount, so carItems is filled before this point rather than after the
        // pager is already showing pages.
        pagerAdapter = new CarPagerAdapter(getSupportFragmentManager());
        mVpContainer.setAdapter(pagerAdapter);
        // Registered before setCurrentItem(selectedPos) below, so jumping to a nonzero start page
        // goes through onPageSelected.
        mVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position,
                    float positionOffset,
                    int positionOffsetPixels) {
                LogUtils2.log(" onPageScrolled  ");
            }

            @Override
            public void onPageSelected(int pos) {
                updateArrows(pos);
                LogUtils2.log(" onPageSelected  ");
                CarShowFragment fragment = null;
                // Failures while switching animations are only logged, so updateCarInfo below
                // still runs for the new page.
                try {
                    if (currentPosition >= 0) {
                        CarShowFragment previous = fragmentCache.get(currentPosition);
                        if (previous != null) {
                            previous.stopAnimation();
                        }
                    }
                    currentPosition = pos;
                    fragment = fragmentCache.get(currentPosition);
                    if (fragment != null) {
                        fragment.startAnimation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateCarInfo(pos);
                LogUtils2.log("pos ddo " + pos + "   CarShowFragment    " + fragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils2.log(" onPageScrollStateChanged  ");
            }
        });
        // Sets the arrows for page 0 before the jump. For example, with three cars the left arrow
        // is hidden and the right shown, and with one car both are hidden.
        updateArrows(mVpContainer.getCurrentItem());
        mRcvList.setLayoutManager(new LinearLayoutManager(activity));
        priceAdapter = new CarPriceAdapter(priceList);
        mRcvList.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                    View view,
                    int position) {
                // Only records the choice; the buy actions read it back through
                // getSelectedPosition.
                priceAdapter.setSelectedPosition(position);
            }
        });
        mVpContainer.setCurrentItem(selectedPos);
        // Moving to page 0 does not change the page, so onPageSelected does not fire; this
        // explicit call fills the name and prices in that case, and for other start pages it runs
        // a second time.
        updateCarInfo(selectedPos);
    }

    private void updateArrows(int pos) {

        if (pos == 0) {
            mIvLeft.setVisibility(View.GONE);
        } else {
            mIvLeft.setVisibility(View.VISIBLE);
        }
        if (pos == (carItems.size() - 1)) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
        }
    }

    private void updateCarInfo(int pos) {

        // A position at or beyond the list size, including any position on an empty list, clears
        // the name and prices instead of throwing.
        if (carItems.size() > pos) {
            CarItemBean itemBean = carItems.get(pos);
            CarBean carDO = itemBean.carDO;
            mTvCarName.setText(carDO.carName);
            priceList.clear();
            priceList.addAll(itemBean.carProductDOS);
            // Each page change selects the first price option again, so a choice is not carried
            // over between cars.
            priceAdapter.setSelectedPosition(0);
            priceAdapter.notifyDataSetChanged();
        } else {
            mTvCarName.setText("");
            priceList.clear();
            priceAdapter.notifyDataSetChanged();
        }
    }

    public class CarPagerAdapter extends FragmentStatePagerAdapter {

        public CarPagerAdapter(@NonNull FragmentManager fm) {

            super(fm);
        }

        @Override
        public int getCount() {

            return carItems.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls getItem when it needs a page; the cache makes repeat
            // calls for a position return the instance created first, built from that car's
            // carAnimationUrl.
            CarShowFragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                CarItemBean itemBean = carItems.get(position);
                fragment = CarShowFragment.newInstance(itemBean.carDO.carAnimationUrl);
                fragmentCache.put(position,
                        fragment);

            }
            LogUtils2.log("9999pos " + position + "   CarShowFragment    " + fragment);
            return fragment;
        }
    }

    private void purchaseCar(CarPriceBean priceBean,
            DialogInterface dialog,
            int which) {

        addDisposable(apiService
                .buyCarProduct(new BuyCarBean(priceBean.id,
                        MsApplication.customerId))
                .compose(RxSchedulers.schedulerHelper())
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(activity) {
                    @Override
                    public void onNext(HttpResponse<Object> objectHttpResponse) {

                        // There is no handleResult here, so onNext checks the code itself. Code 0
                        // is treated as success: it shows a toast, opens MyCarActivity and closes
                        // this screen. 5001 shows the server message with a button that opens
                        // recharge. Any other code does nothing.
                        if (objectHttpResponse.getCode() == 0) {
                            ToastUtil.showTextShort("购买成功");
                            startActivity(new Intent(CarInfoActivity.this.activity,
                                    MyCarActivity.class));
                            finish();
                        } else if (objectHttpResponse.getCode() == 5001) {
                            DialogUtils.showCustomDialogTwoButtons(CarInfoActivity.this.activity,
                                    objectHttpResponse.getMessage(),
                                    getString(R.string.txt_to_pay),
                                    (dialogInterface1,
                                            i) -> {
                                        SystemUtils.openRecharge(CarInfoActivity.this.activity);
                                        dialogInterface1.dismiss();
                                    },
                                    getString(R.string.cancel),
                                    (dialogInterface12,
                                            i) -> dialogInterface12.dismiss());
                        }
                    }
                }));
        // Dismissed right after subscribing, not when the response arrives.
        dialog.dismiss();
    }
}
