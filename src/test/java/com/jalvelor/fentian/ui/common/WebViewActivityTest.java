package com.jalvelor.fentian.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.activity.LoginActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static WebView webView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void mineVipEntryOpensTheVipPage() {
        MainActivity main = MineFragmentTest.mine("13800000004");
        main.findViewById(R.id.ll_mine_vip).performClick();
        Activity web = Host.follow(main);
        assertEquals(WebViewActivity.class, web.getClass());
        WebView page = webView(web.getWindow().getDecorView());
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/vip"));
    }

    @Test
    public void loginPrivacyLinkOpensThePrivacyPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.await(() -> login.mTvLoginProtocol.getText().toString().contains("隐私条款"));
        Spanned text = (Spanned) login.mTvLoginProtocol.getText();
        int at = text.toString().indexOf("隐私条款");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(login.mTvLoginProtocol);
        Activity web = Host.follow(login);
        assertEquals(WebViewActivity.class, web.getClass());
        assertTrue(shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl().endsWith("privacy"));
    }
}
