/*
 * Hosts the message screen, a ViewPager with a message tab and a call-log tab, titled from a
 * string array and shown through a MagicIndicator. lazyLoad builds both pages, registers a
 * receiver for the customer-service unread broadcast and subscribes to call-log events that move
 * the indicator to the second tab. The public setters and the receiver forward hint text, time and
 * unread count to the message tab. Showing the fragment again refreshes the status bar, checks
 * notification permission for certified users and tells the message tab it is visible, and
 * onDestroy unregisters the receiver.
 */
package com.jalvelor.fentian.ui.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvelor.fentian.ui.msg.nim.SessionHelper;
import app.rx.observer.LoadingSubscriber;
import app.ui.banner.TabTitleAdapter;
import app.util.CommonUtils;
import app.util.LogUtils2;
import app.util.StatusBarUtils;
import app.util.SystemUtils;
import app.common.core.util.rx.RxBus;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CallLogEvent;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.main.activity.MainListActivity;
import com.jalvelor.fentian.ui.main.activity.SearchPrintActivity;
import com.jalvelor.fentian.ui.main.adapter.RecommendPagerAdapter;
import com.jalvelor.fentian.ui.msg.fragment.MainMsgFragment;
import com.jalvelor.fentian.widget.magicindicator.FragmentContainerHelper;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.ZhiChiApi;
import com.sobot.chat.core.channel.SobotMsgManager;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MainMessageFragment extends SimpleFragment {

    public static final String TAG = "MainMessageFragment";
    public Unbinder unbinder2;
    @BindView(R.id.main_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.message_viewpager)
    public ViewPager mMessageViewpager;
    @BindView(R.id.ll_layout)
    public LinearLayout mLlLayout;
    @BindView(R.id.iv_add)
    public ImageView mIvAdd;
    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();
    private MainMsgFragment msgFragment;
    private SessionHelper sessionHelper;
    private ZhiChiApi zhiChiApi;
    private MessageLogFragment logFragment;
    private MyReceiver kefuReceiver;

    /**
     * Makes the status bar transparent over mLlLayout; from API 23 it also asks for dark status
     * icons to suit a light background.
     */
    private void setupStatusBar() {
        StatusBarUtils.setTransparentForView(activity, 0, mLlLayout);
        if (Build.VERSION.SDK_INT >= 23) {
            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_message;
    }



    @OnClick({2131296896, 2131298402, 2131296997})
    public void onClick(View view) {
        // Only iv_add and iv_list are handled here; any other bound view falls through with no
        // action.
        switch (view.getId()) {
            case R.id.iv_add:
                getActivity().startActivity(new Intent(getActivity(), SearchPrintActivity.class));
                break;
            case R.id.iv_list:
                startActivity(new Intent(context, MainListActivity.class));
                break;
        }
    }



    /**
     * Runs only when a customer is loaded and certified; the false argument goes to the permission
     * check unchanged.
     */
    private void checkCertification() {
        CustomerCenterBean user = MsApplication.customerCenter;
        if (user != null && user.certification){
            SystemUtils.checkNotificationPermission(context, false);
        }
    }

    public void setContent(String hint) {
        if (msgFragment != null) {
            msgFragment.onMessageHint(hint);
        }
    }

    public void setTime(String time) {
        if (msgFragment != null) {
            msgFragment.onMessageNotice(time);
        }
    }

    public void setUnreadCount(int unRead) {
        if (msgFragment != null) {
            msgFragment.updateKefuUnread(unRead);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils2.debug(TAG,"hidden = " + hidden);
        // Work runs each time the fragment is shown again, never on hide.
        if (!hidden) {
            setupStatusBar();
            checkCertification();
            if (msgFragment != null) {
                msgFragment.toShow();
            }
        }
    }

    @Override
    public void lazyLoad() {
        zhiChiApi = SobotMsgManager.getInstance(context).getZhiChiApi ();
        msgFragment = new MainMsgFragment();
        // The customer-service SDK announces a new agent message (unread count and text) by broadcast.
        kefuReceiver = new MyReceiver();
        // Registered as not exported so other apps cannot deliver to it; onDestroy balances this
        // with the unregister.
        context.registerReceiver(kefuReceiver, new IntentFilter(ZCSobotApi.UNREAD_COUNT_BROADCAST),
                Context.RECEIVER_NOT_EXPORTED);
        logFragment = new MessageLogFragment();
        // Page order fixes the indexes: 0 is the message tab and 1 the call log, which the page
        // listener and the call-log event both rely on.
        fragments.add(msgFragment);
        fragments.add(logFragment);
        titles = context.getResources().getStringArray(R.array.messageTitle_test);
        RecommendPagerAdapter adapter = new RecommendPagerAdapter(getChildFragmentManager(), titles, fragments);
        mMessageViewpager.setAdapter(adapter);
        mMessageViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils2.debug(TAG,"position = " + position);
                if (position == 1) {
                    //通话记录
                    logFragment.loadFirstPage();
                }
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new TabTitleAdapter(Arrays.asList(titles), mMessageViewpager));
        mMagicIndicator.setNavigator(commonNavigator);
        final FragmentContainerHelper helper = new FragmentContainerHelper(mMagicIndicator);
        // setOnPageChangeListener keeps its own single listener apart from the list used by
        // addOnPageChangeListener, so both listeners receive page changes; this one keeps the
        // indicator in step with swipes.
        mMessageViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
            }
        });
        addDisposable(RxBus.getDefault().toFlowable(CallLogEvent.class).subscribeWith(new LoadingSubscriber<CallLogEvent>() {
            @Override
            public void onNext(CallLogEvent bean) {
                // Waits 800 ms on the io scheduler, then selects indicator tab 1 on the main
                // thread; addDisposable tracks both subscriptions.
                addDisposable(Observable.just(1).delay(800, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                mMagicIndicator.onPageSelected(1);
                            }
                        }));
            }
        }));
        // customerCenter may be null, so the lookup is wrapped; sexType "1" hides the add button.
        try {
            if("1".equals(MsApplication.customerCenter.sexType)){
                mIvAdd.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // When the signature check fails, app data is cleared after a random delay of 30 to 59
        // seconds, since nextInt(30) yields 0 to 29.
        if(!SystemUtils.checkSignature(getContext())){
            Random random = new Random();
            addDisposable(Flowable.just(1)
                    .delay(30 + random.nextInt(30),TimeUnit.SECONDS)
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            SystemUtils.clearAppData(context);
                        }
                    }));
        }
    }

    @Override
    public void onDestroy() {
        // The null check and reset stop a second destroy, or one before lazyLoad, from
        // unregistering a receiver that is not registered.
        if (kefuReceiver != null) {
            context.unregisterReceiver(kefuReceiver);
            kefuReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Reads noReadCount (0 when absent) and content, pushes them to the message tab and stamps the
     * notice with the current HH:mm time.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int noReadNum = intent.getIntExtra("noReadCount", 0);
            String content = intent.getStringExtra("content");
            msgFragment.updateKefuUnread(noReadNum);
            msgFragment.onMessageHint(content);
            long time = System.currentTimeMillis();
            msgFragment.onMessageNotice(CommonUtils.getCurrentTimeHHmm());
            LogUtils2.debug(TAG, "新消息内容:" + content + ",noReadNum = " + noReadNum);
        }
    }

}
