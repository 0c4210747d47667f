package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class VerifiedAliActivityTest {

    /** A new man fills in name and ID on the Alipay verification (opened by class name, as a banner does). */
    private static Activity submit(String phone) {
        HostApplication.backend().state().addUser(phone, "Ali", 1);
        Host.acceptAgreement();
        Host.signIn(phone, "123456");
        Class<?> screen = app.util.IntentRouter.getActivityClass("com.other.app.ui.mine.activity.VerifiedAliActivity");
        Activity ali = Robolectric.buildActivity(VerifiedAliActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        ((EditText) ali.findViewById(R.id.edt_alipay_name)).setText("王浩");
        ((EditText) ali.findViewById(R.id.edt_alipay_account)).setText("11010119900101123X");
        ali.findViewById(R.id.btn_complete).performClick();
        return ali;
    }

    @Test
    public void alipayCertificationReturnsThroughTheDeepLink() {
        // Alipay is installed: it answers alipays:// links
        IntentFilter alipays = new IntentFilter(Intent.ACTION_VIEW);
        alipays.addDataScheme("alipays");
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "Alipay");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, alipays);
        Activity ali = submit("13900000831");
        Intent[] opened = new Intent[1];
        // screens the sign-in starts late may come first
        Host.await(() -> (opened[0] = shadowOf(ali).getNextStartedActivity()) != null && "alipays".equals(opened[0].getScheme()));
        Uri certify = Uri.parse(Uri.parse(opened[0].getDataString()).getQueryParameter("url"));
        // Alipay comes back to the app's deep link with the result of the certification
        Uri back = Uri.parse(certify.getQueryParameter("return_url")).buildUpon().appendQueryParameter("biz_content",
                "{\"biz_no\":\"" + certify.getQueryParameter("biz_no") + "\",\"passed\":\"true\"}").build();
        Intent link = new Intent(Intent.ACTION_VIEW, back);
        assertEquals(VertifiedCallbackActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity callback = Robolectric.buildActivity(VertifiedCallbackActivity.class, link).setup().get();
        assertEquals("实名认证成功", Host.text(callback.findViewById(R.id.tv_result)).trim());
        StubState.User me = HostApplication.backend().state().user(Integer.parseInt(MsApplication.customerId));
        assertTrue(Host.await(() -> "3:1".equals(me.realNameStatus())));
    }

    @Test
    public void withoutAlipayTheInstallIsOffered() {
        submit("13900000832");
        assertTrue(Host.await(() -> Host.text(Host.dialog()).contains("是否下载并安装支付宝完成认证")));
    }
}
