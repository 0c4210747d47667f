package app.chat.nim.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.msg.activity.NIMConversationActivity;
import com.jalvelor.fentian.ui.msg.activity.NIMConversationActivityTest;
import com.jalvelor.fentian.ui.msg.nim.msg.RewGiftAttachment;
import com.netease.nimlib.InProcessNim;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class RewardGiftViewHolderTest {

    /** A man taps a woman's reward request in their chat and sends the gift she asked for. */
    @Test
    public void tappedRewardRequestSendsItsGiftOnce() {
        StubState state = HostApplication.backend().state();
        Host.acceptAgreement(); // the IM set-up (message kinds) runs once the privacy agreement is accepted
        Activity main = Host.signIn("13800000003", "123456");
        Host.awaitIm();
        IMMessage request = InProcessNim.receiveCustom("100001", "[求赏]",
                "{\"type\":8,\"data\":{\"giftName\":\"玫瑰\",\"giftId\":\"1\",\"giftPrice\":\"10\",\"giftUrl\":\"http://img.stub/gift/rose.png\"}}", null);
        // and one of the user's own, as sent from another of his devices
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage("100001", SessionTypeEnum.P2P,
                "[求赏]", new RewGiftAttachment("玫瑰", "1", null, "10", "http://img.stub/gift/rose.png")), false);
        NIMConversationActivity.start(main, "100001");
        Activity chat = Host.follow(main);
        long before = state.user(100003).rechargeBal();
        assertTrue(NIMConversationActivityTest.shows(chat, "点击回赠礼物"));
        // hers shows only its received side, his own only its sent side
        assertTrue(NIMConversationActivityTest.shows(chat, "发送"));
        assertEquals(R.id.ll_rec_container, side(chat, "点击回赠礼物"));
        assertEquals(R.id.ll_send_container, side(chat, "发送"));
        Host.tap(chat.getWindow().getDecorView(), "点击回赠礼物");
        Host.await(() -> Host.shownDialog("玫瑰") != null);
        Host.shownDialog("玫瑰").findViewById(R.id.btn_send_gift).performClick();
        assertTrue(Host.await(() -> state.user(100003).rechargeBal() == before - 10));
        // the gift message carries the request's uuid, so the open chat shows it rewarded
        assertTrue(Host.await(() -> {
            List<IMMessage> sent = InProcessNim.sentMessages();
            return !sent.isEmpty() && request.getUuid().equals(sent.get(sent.size() - 1).getContent());
        }));
        assertTrue(NIMConversationActivityTest.shows(chat, "已打赏"));
    }

    /** The side (ll_rec_container / ll_send_container) of the chat's row that holds the text, when the row shows no other; else 0. */
    private static int side(Activity chat, String text) {
        View list = NIMConversationActivityTest.find(chat.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        for (View v = NIMConversationActivityTest.textView(list, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getId() == R.id.ll_rec_container || v.getId() == R.id.ll_send_container) {
                int other = v.getId() == R.id.ll_rec_container ? R.id.ll_send_container : R.id.ll_rec_container;
                return ((View) v.getParent()).findViewById(other).isShown() ? 0 : v.getId();
            }
        }
        return 0;
    }
}
