package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.common.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PendantActivityTest {

    @Test
    public void nonVipSettingPendantIsSentToVipPage() {
        Host.signIn("13800000004", "123456");
        PendantActivity pendants = Robolectric.buildActivity(PendantActivity.class).setup().get();
        RecyclerView list = pendants.findViewById(R.id.recycler_pendant);
        Host.await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        Host.press(Host.dialog(), pendants.getString(R.string.ensure));
        View upsell = Host.dialog();
        assertTrue(Host.text(upsell).contains("你未开通VIP会员，头像挂件是VIP专属"));
        Host.press(upsell, pendants.getString(R.string.open_vip));
        Activity web = Host.follow(pendants);
        assertEquals(WebViewActivity.class, web.getClass());
        assertTrue(web.getIntent().getStringExtra("url").endsWith("vip"));
    }
}
