/*
 * Shows a tabbed pager whose tabs come from one server call. initView2 wires the return icon and
 * requests the home data. A non-zero response code ends the screen through a dialog; otherwise the
 * tag list fills the pager adapter and the tab titles of a CommonNavigator. Pager and indicator
 * are linked only after data arrives, through a page listener that forwards the selected index to
 * a FragmentContainerHelper. The same response also stores the ad id in preferences.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.rx.observer.LoadingSubscriber;
import app.ui.banner.TabTitleAdapter;
import app.util.PreferenceUtils;
import app.util.DialogUtils;
import app.util.rx.RxSchedulers;

import butterknife.BindView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.AdHomeBean;
import com.jalvelor.fentian.module.bean.AdInfoBean;
import com.jalvelor.fentian.module.bean.AdTagIdBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.adapter.PdInfoPagerAdapter;
import com.jalvelor.fentian.widget.magicindicator.FragmentContainerHelper;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

public class AdInfoActivity extends SimpleActivity {

    @BindView(R.id.pd_vp)
    public ViewPager mViewPager;

    @BindView(R.id.pd_main_indicator)
    public MagicIndicator mMagicIndicator;

    private void onReturnClicked(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pd_info;
    }

    @Override
    public void initView2() {
        findViewById(R.id.iv_return).setOnClickListener(this::onReturnClicked);

        addDisposable(dataManager.getCircleFriendsHome()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse<AdHomeBean>>(activity) {
                    @Override
                    public void onNext(HttpResponse<AdHomeBean> response) {
                        // Any non-zero code counts as failure: the server message is shown, a null
                        // message becoming the text "null" through the string concatenation,
                        // tapping OK closes this screen, and nothing else from the response is
                        // used.
                        if (response.getCode() != 0){
                            DialogUtils.showCustomDialog(getActivityForDialog(AdInfoActivity.this), response.getMessage()+"", getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                   AdInfoActivity.this.finish();
                                }
                            });
                            return;
                        }
                        AdHomeBean data = response.getData();
                        if (data!=null){
                            List<AdTagIdBean> customerFindSystemCircleFriendsTagVOList = data.customerFindSystemCircleFriendsTagVOList;
                            // Tabs are built only for a non-empty tag list; an empty or missing
                            // list leaves the pager without an adapter and the indicator without a
                            // navigator.
                            if (customerFindSystemCircleFriendsTagVOList!=null&&customerFindSystemCircleFriendsTagVOList.size()>0){
                                PdInfoPagerAdapter pdInfoPagerAdapter = new PdInfoPagerAdapter(getSupportFragmentManager(), customerFindSystemCircleFriendsTagVOList);
                                mViewPager.setAdapter(pdInfoPagerAdapter);
                                // Titles are collected in the same order as the list handed to the
                                // pager adapter, one title per tag.
                                List<String> mTitleList = new ArrayList<>();
                                for (AdTagIdBean ad:customerFindSystemCircleFriendsTagVOList) {
                                    mTitleList.add(ad.tagName);
                                }
                                CommonNavigator commonNavigator = new CommonNavigator(getActivityForNavigator(AdInfoActivity.this));
                                commonNavigator.setAdapter(new TabTitleAdapter(mTitleList,mViewPager));
                                mMagicIndicator.setNavigator(commonNavigator);
                                final FragmentContainerHelper containerHelper = new FragmentContainerHelper(mMagicIndicator);
                                // setOnPageChangeListener fills ViewPager's single legacy listener
                                // slot, which is separate from the list used by
                                // addOnPageChangeListener, so this listener and the one added
                                // below both receive page changes.
                                mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                                    @Override
                                    public void onPageSelected(int position) {
                                        containerHelper.handlePageSelected(position);
                                    }
                                });
                            }
                        }
                        // data is checked again because the block above is skipped when data is
                        // null, yet this step still runs.
                        AdInfoBean customerFindSystemCircleFriendsVO = data != null ? data.customerFindSystemCircleFriendsVO : null;
                        if (customerFindSystemCircleFriendsVO!=null){
                            // Stored under the key Ad_ID only when the response carries this
                            // object; otherwise any value stored earlier is left as it was.
                            PreferenceUtils.put("Ad_ID",customerFindSystemCircleFriendsVO.id);
                        }
                    }
                })
        );
        // Added right away, before the request returns, and through the listener list rather than
        // the single slot that is set once data arrives.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    /**
     * Returns the inherited activity field for use as the dialog's context; the navigator helper
     * below does the same for CommonNavigator.
     */
    private static Activity getActivityForDialog(AdInfoActivity activity) {
        return activity.activity;
    }

    private static Activity getActivityForNavigator(AdInfoActivity activity) {
        return activity.activity;
    }
}
