package com.jalvelor.fentian.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.msg.activity.NIMConversationActivity;
import com.netease.nimlib.InProcessNim;


import com.sobot.chat.ZCSobotApi;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMessageFragmentTest {

    @Before
    public void freshIm() {
        // the launcher may sign the IM in as whoever the stored settings name: start signed out
        Host.acceptAgreement();
        InProcessNim.logout();
    }

    private static MainMessageFragment openTab(String phone) {
        FragmentActivity main = (FragmentActivity) Host.signIn(phone, "123456");
        Host.awaitIm();
        main.findViewById(R.id.rl_message_container).performClick();
        Host.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        MainMessageFragment tab = (MainMessageFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
        // its first showing sets up the pages and the customer-service receiver
        Host.await(() -> tab.mMessageViewpager != null && tab.mMessageViewpager.getAdapter() != null);
        return tab;
    }

    /** Waits until the text is drawn (frames run as the clock moves on). */
    static boolean shows(android.view.View view, String text) {
        return Host.await(() -> {
            Host.advance(50);
            return Host.text(view).contains(text);
        });
    }

    @Test
    public void messagesTabListsConversationsAndCalls() {
        MainMessageFragment tab = openTab("13800000003");
        InProcessNim.receive(InProcessNim.newIncomingMessage("100002", "周末有空吗", null));
        assertTrue(shows(tab.getView(), "周末有空吗"));
        assertTrue(shows(tab.getView(), "Xiaoyu"));
        // her conversation opens the chat titled with her name
        Host.tap(tab.getView(), "周末有空吗");
        NIMConversationActivity chat = Host.launch(NIMConversationActivity.class);
        assertTrue(Host.await(() -> "Xiaoyu".contentEquals(chat.mTvTitle.getText())));
        assertEquals(android.view.View.VISIBLE, chat.mLayoutSexAndAge.getVisibility());
        tab.mMessageViewpager.setCurrentItem(1, false);
        assertTrue(shows(tab.getView(), "视频通话 02:05"));
    }

    @Test
    public void eachAccountSeesOnlyItsOwnChats() {
        openTab("13800000003");
        InProcessNim.receive(InProcessNim.newIncomingMessage("100001", "只给Ahao的消息", null));
        InProcessNim.logout();
        MainMessageFragment tab = openTab("13800000004");
        InProcessNim.receive(InProcessNim.newIncomingMessage("100002", "给Zhou的消息", null));
        assertTrue(shows(tab.getView(), "给Zhou的消息"));
        assertFalse(Host.text(tab.getView()).contains("只给Ahao的消息"));
    }

    @Test
    public void customerServiceShowsUnreadAndOpensForTheUser() {
        MainMessageFragment tab = openTab("13800000002");
        ZCSobotApi.receiveAgentMessage(tab.getContext(), "您好，有什么可以帮您");
        assertTrue(shows(tab.getView(), "您好，有什么可以帮您"));
        Host.tap(tab.getView(), "在线客服");
        assertEquals("100002", ZCSobotApi.getOpenedChat().getPartnerid());
    }

    @Test
    public void unsignedBuildHasItsDataCleared() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            openTab("13800000003");
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            assertTrue(shadowOf(am).isApplicationUserDataCleared());
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
