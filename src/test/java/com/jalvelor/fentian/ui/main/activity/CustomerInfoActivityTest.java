package com.jalvelor.fentian.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;
import com.jalvelor.fentian.ui.setting.activity.BlacklistActivity;
import com.jalvelor.fentian.ui.video.activity.CallLiveActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.agora.rtc.InProcessRtc;

@RunWith(RobolectricTestRunner.class)
public class CustomerInfoActivityTest {

    /** Opens a profile as a list does: CustomerInfoActivity.start from the signed-in Main screen. */
    public static CustomerInfoActivity open(String phone, String customerId) {
        Activity main = Host.signIn(phone, "123456");
        CustomerInfoActivity.start(main, customerId, false);
        CustomerInfoActivity profile = (CustomerInfoActivity) Host.follow(main);
        Host.await(() -> profile.mTvNickName.getText().length() > 0);
        return profile;
    }

    /** A fresh account (the backend state is shared by the JVM's tests) and its profile view of another user. */
    public static CustomerInfoActivity openAsNewUser(String phone, String customerId) {
        HostApplication.backend().state().addUser(phone, "U" + phone.substring(7), 1);
        return open(phone, customerId);
    }

    /** Taps the profile's more menu and the item at the given position of its list dialog. */
    public static void menu(CustomerInfoActivity profile, int position) {
        profile.findViewById(R.id.iv_right_more).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_radio_rv);
        Host.await(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        Host.await(() -> true);
    }

    @Test
    public void profileShowsUsersInfoAndLatestTrend() {
        CustomerInfoActivity profile = open("13800000003", "100001");
        String shown = Host.text(profile.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Lin") && shown.contains("ID：100001") && shown.contains("深圳市")
                && shown.contains("动态(2)") && shown.contains("电影"));
        assertEquals(View.GONE, profile.mTvEdit.getVisibility());
    }

    @Test
    public void maleProfileHidesThePrice() {
        CustomerInfoActivity profile = open("13800000001", "100003");
        assertEquals(View.GONE, profile.mTvPrice.getVisibility());
    }

    @Test
    public void ownProfileFromMineHeaderShowsEdit() {
        MainActivity main = MineFragmentTest.mine("13800000002");
        main.findViewById(R.id.iv_mine_header).performClick();
        CustomerInfoActivity own = (CustomerInfoActivity) Host.follow(main);
        Host.await(() -> own.mTvNickName.getText().length() > 0);
        assertEquals(View.VISIBLE, own.mTvEdit.getVisibility());
        assertEquals(View.GONE, own.mRlBottomContainer.getVisibility());
    }

    @Test
    public void followThenUnfollowReachesBackend() {
        CustomerInfoActivity profile = openAsNewUser("13970000001", "100002");
        int me = Integer.parseInt(MsApplication.customerId);
        profile.mLlRelationContainer.performClick();
        assertTrue(Host.await(() -> HostApplication.backend().state().user(me).follows().contains(100002)));
        Host.await(() -> profile.getString(R.string.txt_follow_suc).equals(ShadowToast.getTextOfLatestToast()));
        profile.mLlRelationContainer.performClick();
        assertTrue(Host.await(() -> !HostApplication.backend().state().user(me).follows().contains(100002)));
    }

    @Test
    public void blockFromMenuClosesProfileAndListsInBlacklist() {
        CustomerInfoActivity profile = openAsNewUser("13970000002", "100002");
        menu(profile, 2);
        assertTrue(Host.await(profile::isFinishing));
        BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        assertTrue(Host.await(() -> Host.text(blacklist.getWindow().getDecorView()).contains("Xiaoyu")));
    }

    @Test
    public void ownProfileRefusesReport() {
        CustomerInfoActivity own = open("13800000004", "100004");
        menu(own, 1);
        assertEquals("自己不可举报自己", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(own).getNextStartedActivity());
    }

    @Test
    public void shareOpensSystemShareSheetWithProfileLink() {
        CustomerInfoActivity profile = open("13800000003", "100002");
        menu(profile, 0);
        Intent[] chooser = new Intent[1];
        Host.await(() -> (chooser[0] = shadowOf(profile).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        Intent shared = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("100002"));
    }

    @Test
    public void tapOnIdCopiesItToClipboard() {
        CustomerInfoActivity profile = open("13800000003", "100002");
        profile.mTvCustomId.performClick();
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Signs in, opens the user's profile (camera and microphone allowed) and taps the video-call button. */
    private static CustomerInfoActivity videoCall(String phone, int customerId) {
        Host.playableMedia();
        Host.acceptAgreement();
        Host.signIn(phone, "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CustomerInfoActivity.start(RuntimeEnvironment.getApplication(), String.valueOf(customerId), false);
        CustomerInfoActivity profile = Host.launch(CustomerInfoActivity.class);
        Host.await(() -> profile.mTvNickName.getText().length() > 0);
        Host.awaitIm();
        profile.findViewById(R.id.ll_chat_video).performClick();
        return profile;
    }

    @Test
    public void videoCallFromProfileJoinsTheChannelBillsAndHangsUpIntoRating() {
        stub.server.StubState state = HostApplication.backend().state();
        state.setBalance(state.addUser("13900000521", "Mei", 0).id(), 1000);
        stub.server.StubState.User man = state.addUser("13900000522", "Jun", 1);
        state.certify(man.id(), 60);
        CallLiveActivity2 live = callScreen("13900000521", man.id());
        String call = answered(man.id());
        assertEquals(60, state.session(call).charged());
        Host.await(() -> Host.text(live.getWindow().getDecorView()).contains("00:02"));
        live.findViewById(R.id.iv_video_close).performClick();
        Host.tap(Host.dialog(), "确定");
        com.jalvelor.fentian.ui.video.activity.EvaluateActivity evaluate = Host.launch(com.jalvelor.fentian.ui.video.activity.EvaluateActivity.class);
        assertEquals("over", state.session(call).status());
        Host.await(() -> !"**".contentEquals(evaluate.mTvCallTotal.getText()));
        assertEquals("60", evaluate.mTvCallTotal.getText().toString()); // the caller sees what she paid, without a plus
    }

    /** She calls him from his profile: the call screen that the app opens. */
    private static CallLiveActivity2 callScreen(String phone, int manId) {
        videoCall(phone, manId);
        if (!app.util.RequestUtils.debugMode) {
            Host.launch(com.jalvelor.fentian.ui.video.activity.CallLiveActivity.class);
        }
        return Host.launch(CallLiveActivity2.class);
    }

    /** He answers her call (her invite comes back accepted) and joins the channel; returns the call's session number. */
    private static String answered(int manId) {
        java.util.List<com.netease.nimlib.sdk.msg.model.IMMessage> sent = com.netease.nimlib.InProcessNim.sentMessages();
        com.jalvelor.fentian.ui.msg.nim.msg.CallAttachment invite = (com.jalvelor.fentian.ui.msg.nim.msg.CallAttachment) sent.get(sent.size() - 1).getAttachment();
        invite.isInvite = 3; // he answers
        com.netease.nimlib.InProcessNim.receiveCustom(String.valueOf(manId), "视频消息", invite.toJson(false), null);
        Host.await(() -> InProcessRtc.currentChannel() != null);
        InProcessRtc.remoteJoin(manId);
        Host.await(() -> "talking".equals(HostApplication.backend().state().session(invite.callId).status()));
        return invite.callId;
    }

    @Test
    public void balanceDuringACallIsTheBackendsAfterEachMinute() {
        stub.server.StubState state = HostApplication.backend().state();
        stub.server.StubState.User woman = state.addUser("13900000527", "Mei", 0);
        state.setBalance(woman.id(), 470);
        stub.server.StubState.User man = state.addUser("13900000528", "Jun", 1);
        state.certify(man.id(), 60);
        CallLiveActivity2 live = callScreen("13900000527", man.id());
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler(); // the call's seconds
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            String call = answered(man.id());
            Host.await(() -> live.mTvLivePrice.getText().length() > 0); // the session's start has answered: its clock runs
            assertTrue(Host.await(() -> { // the clock subscribes on an io thread: a second at a time until it ticks
                if ("410 钻石".contentEquals(live.mTvLeftMoney.getText())) {
                    return true;
                }
                clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
                return false;
            }));
            assertEquals(410, woman.rechargeBal()); // the first minute, billed at the start
            state.talkLonger(call, 60);
            clock.advanceTimeBy(59, java.util.concurrent.TimeUnit.SECONDS); // the 60th second's heartbeat bills the second minute
            assertTrue(Host.await(() -> woman.rechargeBal() == 350));
            assertEquals("350 钻石", live.mTvLeftMoney.getText().toString());
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void blockedUsersProfileOffersUnblock() {
        stub.server.StubState.User me = HostApplication.backend().state().addUser("13970000003", "U0003", 1);
        me.blacks().add(100002);
        CustomerInfoActivity profile = open("13970000003", "100002");
        assertEquals(View.GONE, profile.mLlRelationContainer.getVisibility());
        menu(profile, 2);
        assertTrue(Host.await(() -> !me.blacks().contains(100002)));
    }

    @Test
    public void callerWithoutBalanceIsOfferedRecharge() {
        stub.server.StubState state = HostApplication.backend().state();
        stub.server.StubState.User woman = state.addUser("13900000523", "Mei", 0);
        state.certify(woman.id(), 60);
        state.setBalance(state.addUser("13900000524", "Jun", 1).id(), 10);
        videoCall("13900000524", woman.id());
        assertTrue(Host.await(() -> Host.shownDialog("余额不足") != null));
        Host.tap(Host.shownDialog("去充值"), "去充值");
        assertTrue(Host.launch(com.jalvelor.fentian.ui.order.activity.RechargeActivity.class) != null);
    }

    @Test
    public void callerWithoutIntimacyIsToldToChatFirst() {
        stub.server.StubState state = HostApplication.backend().state();
        stub.server.StubState.User woman = state.addUser("13900000525", "Mei", 0);
        state.certify(woman.id(), 60);
        state.setBalance(state.addUser("13900000526", "Jun", 1).id(), 1000);
        videoCall("13900000526", woman.id());
        assertTrue(Host.await(() -> Host.shownDialog("亲密度不足") != null));
        String actions = Host.text(Host.shownDialog("亲密度不足"));
        assertTrue(actions, actions.contains("送礼物") && actions.contains("去聊天") && actions.contains("关闭"));
        // 去聊天 opens the chat titled with her name, and her age once the chat's answer has come
        Host.tap(Host.shownDialog("亲密度不足"), "去聊天");
        com.jalvelor.fentian.ui.msg.activity.NIMConversationActivity chat = Host.launch(com.jalvelor.fentian.ui.msg.activity.NIMConversationActivity.class);
        assertTrue(Host.await(() -> chat.mLayoutSexAndAge.getVisibility() == View.VISIBLE));
        assertEquals("Mei", chat.mTvTitle.getText().toString());
        assertEquals(String.valueOf(java.time.Period.between(java.time.LocalDate.of(1995, 5, 5), java.time.LocalDate.now()).getYears()),
                chat.mTvAge.getText().toString());
    }

    @Test
    public void bannedUsersProfileShowsDialogAndCloses() {
        Activity main = Host.signIn("13800000003", "123456");
        CustomerInfoActivity.start(main, "100005", false);
        CustomerInfoActivity profile = (CustomerInfoActivity) Host.follow(main);
        assertTrue(Host.await(() -> Host.dialog() != null && Host.text(Host.dialog()).contains("封禁")));
        Host.dialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(profile.isFinishing());
    }
}
