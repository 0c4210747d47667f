package com.jalvelor.fentian.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.module.bean.NearListBean;
import com.jalvelor.fentian.ui.main.adapter.NearByListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NearByFragmentTest {

    @Before
    public void locateInShenzhen() {
        Host.locate("广东省", "深圳市", "22.54", "114.05");
    }

    /** A man opens flash meet from the discover tab and turns to its "nearby" page. */
    private static NearByFragment nearby(String phone) {
        Activity main = Host.signIn(phone, "123456");
        Host.await(() -> main.findViewById(R.id.ll_mei_meet_container) != null);
        main.findViewById(R.id.ll_mei_meet_container).performClick();
        FragmentActivity flash = (FragmentActivity) Host.follow(main);
        MeetFragment meet = (MeetFragment) flash.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        Host.await(() -> meet.mViewPager.getAdapter() != null);
        meet.mViewPager.setCurrentItem(1);
        Host.await(() -> meet.getChildFragmentManager().getFragments().size() > 1);
        NearByFragment near = null;
        for (Object f : meet.getChildFragmentManager().getFragments()) {
            near = f instanceof NearByFragment ? (NearByFragment) f : near;
        }
        NearByFragment found = near;
        Host.await(() -> { Host.advance(50); return Host.text(found.mRcvMeetList).contains("Lin"); });
        Host.advance(1000); // taps on the video icon within a second of each other are ignored
        return found;
    }

    @Test
    public void nearbyListsPeopleOfTheCityAndGreets() {
        NearByFragment near = nearby("13800000003");
        near.mRcvMeetList.findViewById(R.id.iv_say_hi).performClick();
        assertTrue(Host.await(() -> "已发送".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void videoCallFromNearbyOpensTheCallScreen() {
        stub.server.StubState state = com.jalvelor.fentian.host.HostApplication.backend().state();
        int man = state.addUser("13900000581", "Jun", 1).id();
        state.setBalance(man, 1000);
        state.giveGift(man, 100001, "1"); // a rose to Lin: enough intimacy to call her
        Host.playableMedia();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        nearby("13900000581").mRcvMeetList.findViewById(R.id.iv_to_video).performClick();
        if (!app.util.RequestUtils.debugMode) {
            Host.launch(com.jalvelor.fentian.ui.video.activity.CallLiveActivity.class);
        }
        Activity live = Host.launch(com.jalvelor.fentian.ui.video.activity.CallLiveActivity2.class);
        assertEquals("100001", live.getIntent().getStringExtra("targetId"));
        assertEquals("calling", state.session(live.getIntent().getStringExtra("callId")).status());
    }

    @Test
    public void videoCallWithTooLowBalanceOffersRecharge() {
        NearByFragment near = nearby("13800000004");
        near.mRcvMeetList.findViewById(R.id.iv_to_video).performClick();
        assertTrue(Host.await(() -> Host.shownDialog("余额不足") != null));
    }

    @Test
    public void videoCallWithLowIntimacySuggestsChatFirst() {
        NearByFragment near = nearby("13800000003");
        near.mRcvMeetList.findViewById(R.id.iv_to_video).performClick();
        assertTrue(Host.await(() -> "亲密度不足，先聊聊天或送个礼物吧".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** A row that showed a woman's price, shown again for a woman without a fee, shows no price. */
    @Test
    public void rowOfAWomanWithoutAFeeShowsNoPrice() {
        NearByFragment near = nearby("13800000003");
        TextView price = near.mRcvMeetList.findViewById(R.id.tv_video_price);
        assertEquals(View.VISIBLE, price.getVisibility());
        assertTrue(price.getText().toString().startsWith("60"));
        NearListBean.NearBean mei = new NearListBean().new NearBean();
        mei.nickName = "Mei";
        mei.sex = "0";
        mei.videoCollectFees = "";
        ((NearByListAdapter) near.mRcvMeetList.getAdapter())
                .convert((BaseViewHolder) near.mRcvMeetList.findContainingViewHolder(price), mei);
        assertEquals(View.GONE, price.getVisibility());
    }
}
