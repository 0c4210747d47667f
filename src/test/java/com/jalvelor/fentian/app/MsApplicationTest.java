package com.jalvelor.fentian.app;

import static org.junit.Assert.assertTrue;

import com.jalvelor.fentian.host.Host;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsApplicationTest {

    @Test
    public void crashReportsCarryTheSignedInCustomer() {
        Host.acceptAgreement();
        Host.signIn("13800000002", "123456");
        assertTrue(Host.await(() -> "100002".equals(CrashReport.getUserId())));
    }
}
