package com.jalvelor.fentian.ui.msg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.module.bean.UpdateBean;
import com.jalvelor.fentian.ui.main.activity.WelcomeActivity;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.InProcessNim;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.common.core.util.rx.RxBus;
import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class NIMConversationActivityTest {

    @Before
    public void agreed() {
        Host.acceptAgreement();
    }

    private static NIMConversationActivity openChat(String phone, String peer) {
        return openChat(Host.signIn(phone, "123456"), peer);
    }

    private static NIMConversationActivity openChat(Activity main, String peer) {
        Host.awaitIm();
        // an IM account other than the user's makes the chat restart the app (System.exit): fail instead
        assertEquals(com.jalvelor.fentian.app.MsApplication.customerId, com.netease.nim.uikit.api.NimUIKit.getAccount());
        NIMConversationActivity.start(main, peer);
        return (NIMConversationActivity) Host.follow(main);
    }

    /** Waits until a row of the chat shows the text (rows below the visible ones are scrolled to). */
    public static boolean shows(Activity chat, String text) {
        return Host.await(() -> {
            Host.advance(50);
            return Host.listText(find(chat.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class)).contains(text);
        });
    }

    /** The visible text view under root that shows exactly this text, or null. */
    public static TextView textView(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The colour of the chat bubble (ll_tv_container) that holds the view; 0 when none holds it. */
    private static int bubble(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getId() == R.id.ll_tv_container) {
                return v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : 0;
            }
        }
        return 0;
    }

    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sentTextReachesPeerAndReplyShows() {
        NIMConversationActivity chat = openChat("13800000003", "100001");
        View input = chat.findViewById(R.id.fl_container);
        find(input, EditText.class).setText("今晚一起看电影吗");
        find(input, Button.class).performClick();
        List<IMMessage> sent = InProcessNim.sentMessages();
        assertEquals("100001", sent.get(sent.size() - 1).getSessionId());
        assertEquals("今晚一起看电影吗", sent.get(sent.size() - 1).getContent());
        InProcessNim.receive(InProcessNim.newIncomingMessage("100001", "好呀，几点", null));
        assertTrue(shows(chat, "今晚一起看电影吗"));
        assertTrue(shows(chat, "好呀，几点"));
        // each text reads on its own bubble: white on the sent colour, black on the received one
        View list = find(chat.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        TextView mine = textView(list, "今晚一起看电影吗");
        TextView theirs = textView(list, "好呀，几点");
        assertEquals(chat.getColor(NimUIKitImpl.getOptions().messageRightBackground), bubble(mine));
        assertEquals(chat.getColor(NimUIKitImpl.getOptions().messageLeftBackground), bubble(theirs));
        assertTrue(mine.getCurrentTextColor() == Color.WHITE && ColorUtils.calculateContrast(Color.WHITE, bubble(mine)) >= 3);
        assertTrue(theirs.getCurrentTextColor() == Color.BLACK && ColorUtils.calculateContrast(Color.BLACK, bubble(theirs)) >= 4.5);
        // a plain text message shows no missed-call icon
        assertFalse(((View) theirs.getParent().getParent()).findViewById(R.id.iv_video).isShown());
    }

    @Test
    public void receivedGiftShowsWhatItEarned() {
        NIMConversationActivity chat = openChat("13800000001", "100003");
        InProcessNim.receiveCustom("100003", "[礼物]",
                "{\"type\":7,\"data\":{\"giftName\":\"玫瑰\",\"giftId\":\"1\",\"giftPrice\":\"10\",\"giftUrl\":\"http://img.stub/gift/rose.png\"}}",
                Collections.singletonMap("recCnt", (Object) "5"));
        assertTrue(shows(chat, "收到玫瑰，获得5花币"));
    }

    @Test
    public void vipSeesPeerOnlineState() {
        Host.signIn("13800000002", "123456");
        // a returning user starts at the launcher, which loads the profile (VIP state) before Main
        Activity main = Host.follow(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        NIMConversationActivity chat = openChat(main, "100001");
        Host.await(() -> chat.mIvOnline.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, chat.mIvOnline.getVisibility());
    }

    /** D3, under the start's native graphics: the screenshot is a real-size picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportSendsScreenshotOnceWithoutBlocking() {
        StubState state = HostApplication.backend().state();
        int before = state.reports().size();
        NIMConversationActivity chat = openChat("13800000004", "100001");
        chat.findViewById(R.id.ll_tips_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.dialog_cbx)).setChecked(false);
        dialog.findViewById(R.id.dialog_positive).performClick();
        Host.await(() -> state.reports().size() > before);
        StubState.Report report = state.reports().get(state.reports().size() - 1);
        assertEquals(100004, report.from());
        assertEquals(100001, report.target());
        // with the screenshot of the chat as the uploader took it (a JPEG file)
        String shot = report.images().get(0);
        byte[] jpeg = HostApplication.backend().uploaded("/" + shot.substring(HostApplication.backend().baseUrl().length()));
        assertTrue(shot, jpeg != null && jpeg.length > 2 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        assertFalse(state.user(100004).blacks().contains(100001));
        chat.findViewById(R.id.ll_tips_container).performClick();
        assertEquals("已经举报过了举报", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOffersUnblockForABlockedPeerAndBlockForAFriend() {
        StubState state = HostApplication.backend().state();
        StubState.User me = state.addUser("13900000531", "Kai", 1);
        StubState.User blocked = state.addUser("13900000532", "Nana", 0);
        StubState.User friend = state.addUser("13900000533", "Qing", 0);
        me.blacks().add(blocked.id());
        me.follows().add(friend.id());
        friend.follows().add(me.id());
        Activity main = Host.signIn("13900000531", "123456");
        assertTrue(Host.tap(moreMenu(openChat(main, String.valueOf(blocked.id()))), "移出黑名单"));
        assertTrue(Host.await(() -> !me.blacks().contains(blocked.id())));
        String menu = Host.text(moreMenu(openChat(main, String.valueOf(friend.id()))));
        assertTrue(menu, menu.contains("取消关注") && menu.contains("拉黑") && !menu.contains("移出黑名单"));
    }

    /** The chat's more menu, once the answer about its peer (with the intimacy line) has come. */
    private static View moreMenu(NIMConversationActivity chat) {
        Host.await(() -> chat.mTvChatQmd.getText().toString().startsWith("亲密度"));
        chat.findViewById(R.id.iv_title_right).performClick();
        View menu = Host.dialog();
        Host.await(() -> Host.text(menu).contains("举报"));
        return menu;
    }

    @Test
    public void incomingMessageNotifiesAndTapOpensTheChat() {
        Host.signIn("13800000004", "123456");
        Host.awaitIm();
        InProcessNim.receive(InProcessNim.newIncomingMessage("100002", "晚上视频吗", null));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = new Notification[1];
        // titled with her name from the app's user-info provider
        assertTrue(Host.await(() -> !shadowOf(nm).getAllNotifications().isEmpty() && "Xiaoyu".contentEquals(shadowOf(
                shown[0] = shadowOf(nm).getAllNotifications().get(shadowOf(nm).getAllNotifications().size() - 1)).getContentTitle())));
        Notification notification = shown[0];
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, tap).setup().get();
        Host.follow(welcome);
        assertEquals(com.jalvelor.fentian.app.MsApplication.customerId, com.netease.nim.uikit.api.NimUIKit.getAccount());
        // a late answer to the sign-in screen may start Main once more first: wait for the chat itself
        NIMConversationActivity chat = Host.launch(NIMConversationActivity.class);
        assertEquals("100002", chat.account);
        assertTrue(shows(chat, "晚上视频吗"));
    }

    /** A tapped update link is taken as the app's update only when one of the official accounts sent it. */
    @Test
    public void updateLinkIsTakenOnlyFromAnOfficialAccount() {
        HostApplication.backend().state().addUser("13900000977", "Kai", 1);
        Activity main = Host.signIn("13900000977", "123456");
        List<UpdateBean> updates = new java.util.concurrent.CopyOnWriteArrayList<>();
        Disposable watch = RxBus.getDefault().toFlowable(UpdateBean.class).subscribe(updates::add);
        try {
            NIMConversationActivity chat = openChat(main, "100001");
            tapUpdateLink(chat, "100001", "http://apk.stub/other.apk");
            assertTrue(updates.isEmpty());
            assertFalse(chat.isFinishing());
            NIMConversationActivity official = openChat(main, "kefu001");
            tapUpdateLink(official, "kefu001", "http://apk.stub/app.apk");
            assertEquals(1, updates.size());
            assertEquals("http://apk.stub/app.apk", updates.get(0).apkUrl);
            assertTrue(official.isFinishing());
        } finally {
            watch.dispose();
        }
    }

    /** The peer sends a new version's download link; the user taps its row in the chat. */
    private static void tapUpdateLink(NIMConversationActivity chat, String peer, String apk) {
        java.util.Map<String, Object> version = new java.util.HashMap<>();
        version.put("code", "9999");
        version.put("info", "新版本");
        InProcessNim.receiveCustom(peer, "[更新]", "{\"type\":16,\"data\":{\"msgType\":\"5\",\"msgText\":\"" + apk + "\"}}", version);
        androidx.recyclerview.widget.RecyclerView list = find(chat.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        View[] link = new View[1];
        assertTrue(Host.await(() -> {
            Host.advance(50);
            View row = list.getAdapter() == null ? null : Host.row(list, list.getAdapter().getItemCount() - 1);
            link[0] = row == null ? null : row.findViewById(R.id.ll_apk_container);
            return link[0] != null && link[0].isShown();
        }));
        View tapped = link[0];
        while (!tapped.performClick()) { // the row listens, not the link inside it
            tapped = (View) tapped.getParent();
        }
    }
}
