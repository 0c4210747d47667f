package com.jalvelor.fentian.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.db.DataManager;
import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class GiftShopActivityTest {
    private final StubState state = HostApplication.backend().state();

    private GiftShopActivity shopFor(String phone, String targetId) {
        Host.signIn(phone, "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftShopActivity.class)
                .putExtra("targetId", targetId).putExtra("sex", "0");
        GiftShopActivity shop = Robolectric.buildActivity(GiftShopActivity.class, intent).setup().get();
        Host.await(() -> Host.text(shop.getWindow().getDecorView()).contains("玫瑰"));
        return shop;
    }

    @Test
    public void shopGiftToUserShowsPetalPriceAndLowersBalance() {
        long before = state.user(100003).rechargeBal();
        GiftShopActivity shop = shopFor("13800000003", "100002");
        Host.tap(shop.getWindow().getDecorView(), "玫瑰");
        View dialog = Host.dialog();
        assertTrue(Host.text(dialog), Host.text(dialog).contains("10" + shop.getString(R.string.petal)));
        dialog.findViewById(R.id.btn_send_gift).performClick();
        Host.await(() -> state.user(100003).rechargeBal() == before - 10);
        assertEquals(before - 10, state.user(100003).rechargeBal());
    }

    @Test
    public void emptyGiftCacheIsFetchedAndShown() {
        Host.signIn("13800000003", "123456");
        Host.await(() -> DataManager.getInstance().getGifts().size() == 4); // the catalogue Main keeps at sign-in
        DataManager.getInstance().saveGiftList(new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftShopActivity.class)
                .putExtra("targetId", "100002").putExtra("sex", "0");
        GiftShopActivity shop = Robolectric.buildActivity(GiftShopActivity.class, intent).setup().get();
        assertTrue(Host.await(() -> Host.text(shop.getWindow().getDecorView()).contains("玫瑰")));
    }

    @Test
    public void guardGiftBecomesGuardianAfterConfirm() {
        long before = state.user(100003).rechargeBal();
        GiftShopActivity shop = shopFor("13800000003", "100001");
        Host.tap(shop.getWindow().getDecorView(), "守护");
        View guardian = Host.dialog();
        assertTrue(Host.text(guardian).contains("1314钻石"));
        Host.press(guardian, "是");
        Host.await(() -> state.user(100003).rechargeBal() == before - 1314);
        assertEquals(before - 1314, state.user(100003).rechargeBal());
    }
}
