/*
 * Hosts six ranking pages behind six tab frames and switches which child page is visible. lazyLoad
 * creates the six RankIndexFragment children by index and records the tab view ids in the same
 * order, so one list position refers to both a tab view and a child page. currentPosition is the
 * shared state: setCurrentPosition can set it before lazyLoad to choose the first visible page,
 * the tab click handler moves it, and getCurrentRankType turns it into one of the RANK_TYPE codes.
 * The return and settings buttons act on the hosting RankActivity.
 */
package com.jalvelor.fentian.ui.ranking.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import app.util.StatusBarUtils;
import com.jalvelor.fentian.widget.framework.util.LogUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.main.activity.RankActivity;
import com.jalvelor.fentian.ui.setting.activity.SecrecySettingActivity;

import java.util.ArrayList;

/**
 * 排行版
 */
public class RankFragment extends SimpleFragment {

    public static final String TAG = "RankFragment";
    /**
     * Rank type codes returned by getRankTypeByPosition; position 0 maps to 101 and so on up to
     * position 5, which maps to 106.
     */
    public static final int RANK_TYPE_0 = 101;
    public static final int RANK_TYPE_1 = 102;
    public static final int RANK_TYPE_2 = 103;
    public static final int RANK_TYPE_3 = 104;
    public static final int RANK_TYPE_4 = 105;
    public static final int RANK_TYPE_5 = 106;
    /**
     * Set in lazyLoad by casting the context, so the fragment must be hosted by a RankActivity,
     * and lazyLoad must run before the return or settings buttons are used.
     */
    private RankActivity mRankActivity;

    @BindView(R.id.fl_shouhu)
    public FrameLayout mFlShouhu;
    @BindView(R.id.fl_tuhao)
    public FrameLayout mFlTuhao;
    @BindView(R.id.fl_gift)
    public FrameLayout mFlGift;
    @BindView(R.id.fl_biaobai)
    public FrameLayout mFlBiaobai;
    @BindView(R.id.fl_meili)
    public FrameLayout mFlMeili;
    @BindView(R.id.fl_zuanshi)
    public FrameLayout mFlZuanshi;


    /**
     * Tab frame ids in position order: entry i is the tab for the child page created with
     * newInstance(i), so this order must match both the loop in lazyLoad and
     * getRankTypeByPosition.
     */
    public int[] mTabViewIds = new int[]{
            R.id.fl_shouhu,
            R.id.fl_tuhao,
            R.id.fl_gift,
            R.id.fl_biaobai,
            R.id.fl_meili,
            R.id.fl_zuanshi
    };

    @BindView(R.id.fl_fragment_container)
    public FrameLayout mFlFragmentContainer;

    //各排行榜页面的fragment
    private ArrayList<RankIndexFragment> mRankFragments = new ArrayList<>();
    /**
     * Index of the visible page and the selected tab, from 0 to 5; it stays 0 unless
     * setCurrentPosition runs first.
     */
    private int currentPosition;
    /**
     * The tab ids as a list, so onViewClicked can map a clicked view id back to its position with
     * indexOf.
     */
    private ArrayList<Integer> mTabIdList = new ArrayList<>();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_rank;
    }

    @Override
    public void lazyLoad() {
        mRankActivity = (RankActivity) context;
        // Fills both lists in lockstep, so position i names the same tab and the same page in
        // each.
        for (int i = 0; i < 6; i++) {
            RankIndexFragment rankIndexFragment = RankIndexFragment.newInstance(i);
            mRankFragments.add(rankIndexFragment);
            mTabIdList.add(mTabViewIds[i]);
        }

        // Only the starting tab is marked selected, and onViewClicked relies on that when it
        // clears just the previous tab.
        findView(mTabIdList.get(currentPosition)).setSelected(true);


        // Adds all six children to the container but shows only the one at currentPosition; the
        // rest start hidden, so later switches use showHideFragment instead of adding fragments.
        loadMultipleRootFragment(R.id.fl_fragment_container,
                currentPosition,
                mRankFragments.get(0),
                mRankFragments.get(1),
                mRankFragments.get(2),
                mRankFragments.get(3),
                mRankFragments.get(4),
                mRankFragments.get(5)
                );

    }

    /**
     * Rank type code for the visible page; for example, position 3 gives RANK_TYPE_3, which is
     * 104.
     */
    public int getCurrentRankType() {
        return getRankTypeByPosition(currentPosition);
    }

    /**
     * Delegates to the visible child page's own current type, which needs the list that lazyLoad
     * fills.
     */
    public int getCurrentPageIndex() {
        return (mRankFragments.get(currentPosition)).getCurrentType();
    }

    /**
     * Runs only above KitKat: makes the status bar translucent with the title container placed
     * below it, colours it white and asks for dark status bar icons through the light-status-bar
     * flag.
     */
    public void setStatusBar() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setTranslucentForImageView(activity, 0, findView(R.id.rl_title_container));
            StatusBarUtils.setColor(activity, getResources().getColor(R.color.white));
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Maps an outside type number onto a tab position: 1 and 2 keep their number, 3 goes to 0, 4
     * to 3, 5 to 5 and 6 to 4. Any other value leaves currentPosition unchanged. It picks the
     * first visible page only if called before lazyLoad.
     */
    public void setCurrentPosition(int currentType) {
        switch (currentType) {
            case 1:
                currentPosition = 1;
                break;
            case 2:
                currentPosition = 2;
                break;
            case 3:
                currentPosition = 0;
                break;
            case 4: //表白树
                currentPosition = 3;
                break;
            case 5: //钻石贵族
                currentPosition = 5;
                break;
            case 6: //魅力之星
                currentPosition = 4;
                break;
        }

        LogUtils.debugWithTag(TAG, "mCurrentPosition = " + currentPosition);
    }

    /**
     * Looks up the clicked tab's position; for a different tab it moves the selection highlight,
     * shows the new page while hiding the old one, then records the new position. A click on the
     * tab already selected does nothing.
     */
    @OnClick({R.id.fl_shouhu, R.id.fl_tuhao, R.id.fl_gift, R.id.fl_biaobai, R.id.fl_meili, R.id.fl_zuanshi})
    public void onViewClicked(View view) {
        int index = mTabIdList.indexOf(view.getId());
        if(index != currentPosition){
            view.setSelected(true);
            findView(mTabIdList.get(currentPosition)).setSelected(false);

            showHideFragment(mRankFragments.get(index),mRankFragments.get(currentPosition));

            // Updated last because the lines above still need the old position to clear its tab
            // and hide its page.
            currentPosition = index;

            LogUtils.debugWithTag(TAG, "currentPosition = " + currentPosition);
        }

    }

    /**
     * Turns a position into its rank type code: positions 0 to 5 give 101 to 106, and any other
     * index returns 0.
     */
    public static int getRankTypeByPosition(int index) {
        int rankType = 0;
        switch (index) {
            case 0:
                rankType = RankFragment.RANK_TYPE_0;
                break;
            case 1:
                rankType = RankFragment.RANK_TYPE_1;
                break;
            case 2:
                rankType = RankFragment.RANK_TYPE_2;
                break;
            case 3:
                //表白
                rankType = RankFragment.RANK_TYPE_3;
                break;
            case 4:
                //人气
                rankType = RankFragment.RANK_TYPE_4;
                break;
            case 5:
                //钻石
                rankType = RankFragment.RANK_TYPE_5;
                break;
        }
        return rankType;
    }

    /**
     * Closes the hosting activity, not only this fragment.
     */
    @OnClick(R.id.iv_return)
    public void onViewReturnClicked() {
        mRankActivity.finish();
    }

    @OnClick(2131297029)
    public void onViewClicked() {
        // Opens the secrecy settings screen from the host activity.
        mRankActivity.startActivity(new Intent(mRankActivity, SecrecySettingActivity.class));
    }
}
