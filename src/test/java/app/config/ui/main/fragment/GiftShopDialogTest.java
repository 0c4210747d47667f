package app.config.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.GiftShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class GiftShopDialogTest {

    @Test
    public void paidGiftDialogShowsPetalPriceAndClosingSendsNothing() {
        StubState state = HostApplication.backend().state();
        int me = state.addUser("13900000871", "Qiang", 1).id();
        state.setBalance(me, 800);
        Host.signIn("13900000871", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftShopActivity.class)
                .putExtra("targetId", "100002").putExtra("sex", "0");
        GiftShopActivity shop = Robolectric.buildActivity(GiftShopActivity.class, intent).setup().get();
        Host.await(() -> Host.text(shop.getWindow().getDecorView()).contains("跑车"));
        Host.tap(shop.getWindow().getDecorView(), "跑车");
        View dialog = Host.dialog();
        assertTrue(Host.text(dialog), Host.text(dialog).contains("跑车") && Host.text(dialog).contains("520" + shop.getString(R.string.petal)));
        dialog.findViewById(R.id.iv_close).performClick();
        Host.advance(500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(800, state.user(me).rechargeBal());
    }
}
