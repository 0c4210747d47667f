package com.jalvelor.fentian.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;
import com.jalvelor.fentian.widget.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeH5ActivityTest {

    /** Taps the Mine banner at the position (the backend's banners of Mine) and opens the screen it leads to. */
    static Activity openMineBanner(MainActivity main, int position) {
        ViewPager pager = ((ConvenientBanner<?>) main.findViewById(R.id.mine_fragment_banner)).getViewPager();
        Host.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        pager.setCurrentItem(position, false);
        Host.advance(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getWidth() * position) {
                pager.getChildAt(i).performClick();
            }
        }
        return Host.follow(main);
    }

    /** The signed-in user opens the recharge banner of Mine; the store page loads. */
    private static WebView storePage(RechargeH5Activity[] screen) {
        screen[0] = (RechargeH5Activity) openMineBanner(MineFragmentTest.mine("13800000004"), 1);
        WebView[] web = new WebView[1];
        Host.await(() -> (web[0] = find(screen[0].mLlLayout)) != null && shadowOf(web[0]).getLastLoadedUrl() != null);
        return web[0];
    }

    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void storePageLoadsForTheUserAndClosesWhenItReportsPaid() {
        RechargeH5Activity[] screen = new RechargeH5Activity[1];
        WebView web = storePage(screen);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("web/buy?x-access-id=100004&x-access-token=") && url.contains("&x-ua=android"));
        ((RechargeH5Activity.JsBridge) shadowOf(web).getJavascriptInterface("android")).callAndroid();
        assertTrue(screen[0].isFinishing());
        assertTrue(ShadowToast.showedToast("支付完成"));
    }

    @Test
    public void pageTitleShowsInTheHeaderAndAnAlipaySuccessTitleCloses() {
        RechargeH5Activity[] screen = new RechargeH5Activity[1];
        WebView web = storePage(screen);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "钻石商城");
        assertEquals("钻石商城", ((TextView) screen[0].findViewById(R.id.tv_title)).getText().toString());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "paySuccess");
        assertTrue(screen[0].isFinishing());
        assertTrue(ShadowToast.showedToast("支付宝支付成功"));
    }
}
