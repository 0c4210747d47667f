/*
 * A two-tab customer list in which page 0 holds a list fragment created with an empty city and
 * page 1 one created with the city from the intent. The tab titles come from a string array whose
 * second entry is replaced by a shortened city name or "全国". A custom navigator draws those titles
 * with a line indicator, and FragmentContainerHelper keeps that indicator in step with the
 * ViewPager. The city tab shows a picker arrow; choosing a city rewrites that tab's title and
 * passes the city to the page-1 fragment. Each page change calls the shown fragment's lazyLoad.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util.CommonUtils;
import app.util.DrawableClickHelper;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.adapter.CustonerListPagerAdapter;
import com.jalvelor.fentian.ui.main.fragment.CustomerListFragment;
import com.jalvelor.fentian.ui.mine.activity.GroupIMActivity;
import com.jalvelor.fentian.widget.AddressPickTask;
import com.jalvelor.fentian.widget.framework.entity.City;
import com.jalvelor.fentian.widget.framework.entity.County;
import com.jalvelor.fentian.widget.framework.entity.Province;
import com.jalvelor.fentian.widget.magicindicator.FragmentContainerHelper;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.UIUtil;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CustomerListActivity extends SimpleActivity {
  public static final String TAG = "CustomerListActivity";

  @BindView(R.id.iv_return) public ImageView mIvReturn;
  @BindView(R.id.tv_right) public TextView mTvRight;
  @BindView(R.id.customer_vp) public ViewPager mViewPager;
  @BindView(R.id.customer_indicator) public MagicIndicator mIndicator;

  /**
   * Index 1 is the city page; the title tweaks, the picker callback and the initial selection all
   * hard-code that position.
   */
  private List<CustomerListFragment> mFragments = new ArrayList<>();
  private String[] mCityNames;
  /**
   * Filled in the order getTitleView creates the titles; showAddressPicker assumes the entry at
   * index 1 is the city tab.
   */
  private ArrayList<SimplePagerTitleView> mTitleViews = new ArrayList<>();
  private String mCurrentCity;


  @Override
  public int getLayoutId() {
    return R.layout.activity_customer_list;
  }


  @Override public void initView2() {
    String city = getIntent().getStringExtra("city");
    mTvRight.setText(R.string.tx_easy_send_gp_im);
    mTvRight.setTextSize(12);
    CustomerListFragment customerListFragment = CustomerListFragment.newInstance("", 0);
    // The second argument differs between the two pages, and only page 1 receives the intent city.
    CustomerListFragment customerListFragment2 = CustomerListFragment.newInstance(city, 1);
    mFragments.add(customerListFragment);
    mFragments.add(customerListFragment2);
    customerListFragment2.city = city;
    mCityNames = activity.getResources().getStringArray(R.array.customerList);
    if (!TextUtils.isEmpty(city)) {
      // Strips "市" and truncates to three characters plus "...". Example: "乌鲁木齐市" becomes "乌鲁木齐",
      // then "乌鲁木...", while "深圳市" becomes "深圳".
      String shortCity = city.replace("市", "");
      if(shortCity.length()>3){
        shortCity = shortCity.substring(0, 3) + "...";
      }
      mCityNames[1] = shortCity;
    }else{
      mCityNames[1]="全国";
    }
    final CustonerListPagerAdapter adapter =
        new CustonerListPagerAdapter(getSupportFragmentManager(), mCityNames, mFragments);
    mViewPager.setAdapter(adapter);
    // Keeps every page alive, so switching tabs does not recreate either fragment.
    mViewPager.setOffscreenPageLimit(adapter.getCount());
    mIndicator.setBackgroundColor(Color.WHITE);
    CommonNavigator commonNavigator = new CommonNavigator(activity);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // Tab count follows mFragments, so mCityNames must have at least as many entries for
        // getTitleView's lookup.
        return mFragments == null ? 0 : mFragments.size();
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineWidth(UIUtil.dip2px(context, 30));
        indicator.setColors(getResources().getColor(R.color.main_blue));
        return indicator;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView simplePagerTitleView =
                new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setText(mCityNames[index]);
        simplePagerTitleView.setTextSize(18);
        simplePagerTitleView.setPadding(3);
        simplePagerTitleView.setNormalColor(Color.GRAY);
        simplePagerTitleView.setSelectTypeBold(true);
        simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_blue));
        // Recorded so showAddressPicker can later rewrite the city tab's title.
        mTitleViews.add(simplePagerTitleView);
        //城市标签 显示下拉
        if (index == 1) {
          Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_select_city);
          simplePagerTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
          //设置图片与文字之间的距离
          simplePagerTitleView.setCompoundDrawablePadding(10);
          // The right-drawable callback opens the city picker when the arrow is touched.
          new DrawableClickHelper(simplePagerTitleView, new DrawableClickHelper.DrawableTouchCallback() {
            @Override public void onLeftDrawableTouch(View view, Drawable drawable) {
            }

            @Override public void onRightDrawableTouch(View view, Drawable drawable) {
              //添加点击事件
              showAddressPicker();
            }
          });
        }

        //点击事件
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Tapping the city tab while it is already shown opens the picker; any other tap only
            // switches pages.
            if(index==1&&mViewPager.getCurrentItem()==1){
              showAddressPicker();
            }else{
              mViewPager.setCurrentItem(index);
            }
          }
        });

        return simplePagerTitleView;
      }
    });
    mIndicator.setNavigator(commonNavigator);
    final FragmentContainerHelper helper = new FragmentContainerHelper(mIndicator);
    mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        helper.handlePageSelected(position);
        // The indicator is updated before the newly selected fragment's lazyLoad is called.
        mFragments.get(position).lazyLoad();
      }
    });
    // Placed after the page-change listener is attached, so moving from page 0 to the city page
    // passes through onPageSelected.
    mViewPager.setCurrentItem(1);
  }

  private void showAddressPicker() {
    AddressPickTask task = new AddressPickTask(activity);
    task.setHideCounty(true);
    task.setHiddenAllProvince(true);
    task.setCallback(new AddressPickTask.Callback() {
      @Override
      public void onAddressInitFailed() {
        ToastUtil.showTextShort("数据初始化失败");
      }

      @Override
      public void onAddressPicked(Province province, City city, County county) {
        // The picked city is normalized first; that normalized name is used both for the title and
        // for the fragment's city.
        mCurrentCity = CommonUtils.normalizeRegionName(city.getAreaName());
        SimplePagerTitleView pagerTitleView =
            mTitleViews.get(1);
        String title = mCurrentCity.replace("市", "");
        // The length check uses the name with "市" still in it. Example: "深圳市" has three
        // characters, so the title stays "深圳".
        if(mCurrentCity.length()>3){
          title = mCurrentCity.substring(0, 3) + "...";
        }
        pagerTitleView.setText(title);
        // Hands the new city to the page-1 fragment, which takes care of reloading for it.
        mFragments.get(1).setCity(mCurrentCity);
        mViewPager.setCurrentItem(4);
      }
    });
    // Starts the picker task with a province name and a city name as its arguments.
    task.execute("广东", "深圳");
  }

  /**
   * 获取当前页面的index
   */
  public int getCurrentPageIndex() {
    // Returns 0 when the ViewPager has not been bound yet.
    if (mViewPager != null) {
      int index = mViewPager.getCurrentItem();
      return index;
    }
    return 0;
  }

  @OnClick({R.id.iv_return,R.id.tv_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_return:
        finish();
        break;
      case R.id.tv_right:
        // The right-hand title button opens the group messaging screen.
        startActivity(new Intent(activity, GroupIMActivity.class));
        break;
    }
  }

}
