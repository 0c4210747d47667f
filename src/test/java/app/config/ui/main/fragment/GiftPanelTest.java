package app.config.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.order.activity.RechargeActivity;
import com.netease.nimlib.InProcessNim;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class GiftPanelTest {
    private final StubState state = HostApplication.backend().state();

    /** Signs in, opens a profile and its gift panel; returns the panel's window. */
    private View openPanel(String phone, String customerId, CustomerInfoActivity[] profile) {
        Host.signIn(phone, "123456");
        Host.awaitIm();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerInfoActivity.class)
                .putExtra("customerId", customerId);
        CustomerInfoActivity info = Robolectric.buildActivity(CustomerInfoActivity.class, intent).setup().get();
        profile[0] = info;
        Host.await(() -> Host.text(info.getWindow().getDecorView()).contains("ID"));
        info.findViewById(R.id.ll_send_gift).performClick();
        return Host.dialog();
    }

    @Test
    public void giftFromProfileLowersBalanceAndSendsGiftMessage() {
        long before = state.user(100003).rechargeBal();
        int sent = InProcessNim.sentMessages().size();
        View panel = openPanel("13800000003", "100001", new CustomerInfoActivity[1]);
        Host.tap(panel, "玫瑰");
        panel.findViewById(R.id.tv_send).performClick();
        Host.await(() -> state.user(100003).rechargeBal() == before - 10);
        assertEquals(before - 10, state.user(100003).rechargeBal());
        Host.await(() -> InProcessNim.sentMessages().size() > sent);
        assertTrue(InProcessNim.sentMessages().size() > sent);
    }

    @Test
    public void lowBalanceOffersRecharge() {
        CustomerInfoActivity[] profile = new CustomerInfoActivity[1];
        state.addUser("13900000802", "Poor", 1);
        View panel = openPanel("13900000802", "100001", profile);
        Host.tap(panel, "跑车");
        panel.findViewById(R.id.tv_send).performClick();
        Host.press(Host.dialog(), profile[0].getString(R.string.txt_to_pay));
        assertEquals(RechargeActivity.class, Host.follow(profile[0]).getClass());
    }
}
