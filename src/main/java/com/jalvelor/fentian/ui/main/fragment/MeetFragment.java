/*
 * Hosts a tabbed ViewPager whose pages depend on MsApplication.isMale. Male users get a meet page
 * and a nearby page; all other users get one female meet page. The female page receives a hidden
 * flag from the hide/show, pause/resume and page-change callbacks through updateHidden. Each time
 * the fragment is shown again, it restyles the status bar and repeats the certification-based
 * notification check.
 */
package com.jalvelor.fentian.ui.main.fragment;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.banner.TabTitleAdapter;
import app.util.StatusBarUtils;
import app.util.SystemUtils;
import app.util.DeviceUtil;
import com.jalvelor.fentian.widget.framework.util.LogUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.main.adapter.MeetPagerAdapter;
import com.jalvelor.fentian.widget.magicindicator.FragmentContainerHelper;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeetFragment extends SimpleFragment {

    @BindView(R.id.main_indicator) public MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager) public ViewPager mViewPager;

    /**
     * Pages in adapter order, filled by lazyLoad. femaleFragment and maleFragment hold direct
     * references to the pages of the active mode; the other mode's reference stays null.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FemaleMeetFragment femaleFragment;
    private MaleMeetFragment maleFragment;

    /**
     * Runs only on API levels above KITKAT. It offsets ll_layout below the status bar, colors the
     * bar white and calls setLightStatusBar with true.
     */
    private void applyStatusBar() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.offsetView(activity, 10, findView(R.id.ll_layout));
            StatusBarUtils.setColor(activity,
                    getResources().getColor(R.color.white), 30);
            DeviceUtil.setLightStatusBar(activity, true);
        }
    }

    /**
     * Only a loaded customer profile with certification set triggers the notification-permission
     * check. A null MsApplication.customerCenter skips the check.
     */
    private void checkCertification() {
        CustomerCenterBean bean = MsApplication.customerCenter;
        if (bean != null && bean.certification) {
            SystemUtils.checkNotificationPermission(context,false);
        }
    }

    @OnClick(R.id.go_back) public void onClick() {
        getActivity().finish();
    }

    /**
     * Passes the hidden flag unchanged to the female page. When the fragment becomes visible, it
     * reapplies the status bar styling and the certification check.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.debug("MeetFragment", "hidden = " + hidden);
        if (femaleFragment != null) {
            femaleFragment.updateHidden(hidden);
        }
        if (!hidden) {
            applyStatusBar();
            checkCertification();
        }
    }

    /**
     * Pausing always reports the female page as hidden. onResume reverses this only when the
     * fragment is shown and page 0 is current.
     */
    @Override public void onPause() {
        super.onPause();
        notifyFemaleVisibility(true);
    }

    @Override public void onResume() {
        super.onResume();
        // mViewPager is null until views are bound, so this check guards a resume that happens
        // before that.
        if (!isHidden() && mViewPager != null) {
            if (mViewPager.getCurrentItem() == 0) {
                notifyFemaleVisibility(false);
            }
        }
    }

    /**
     * Builds the pages by user type: male users get MaleMeetFragment then NearByFragment with the
     * meet_title titles; otherwise a single FemaleMeetFragment with meet_title_female. The tab
     * adapter pairs titles with pages by index.
     */
    @Override public void lazyLoad() {
        String[] titleArray = getResources().getStringArray(R.array.meet_title);
        if (MsApplication.isMale) {
            maleFragment = new MaleMeetFragment();
            fragments.add(maleFragment);
            NearByFragment nearFragment = new NearByFragment();
            fragments.add(nearFragment);
        } else {
            titleArray = getResources().getStringArray(R.array.meet_title_female);
            femaleFragment = new FemaleMeetFragment();
            fragments.add(femaleFragment);
        }
        MeetPagerAdapter adapter = new MeetPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        TabTitleAdapter titleAdapter = new TabTitleAdapter(Arrays.asList(titleArray), mViewPager);
        commonNavigator.setAdapter(titleAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        final FragmentContainerHelper helper = new FragmentContainerHelper(mMagicIndicator);

        // On each page change the indicator is synced through the helper, and the female page is
        // told it is hidden exactly when position 1 is selected.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                helper.handlePageSelected(position);
                if (femaleFragment != null) {
                    femaleFragment.updateHidden(position == 1);
                }
            }
        });
    }

    /**
     * Relays the flag to the female page, or does nothing in male mode, where femaleFragment stays
     * null.
     */
    public void notifyFemaleVisibility(boolean invisible) {
        if (femaleFragment != null) {
            femaleFragment.updateHidden(invisible);
        }
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_flash_meet;
    }
}
