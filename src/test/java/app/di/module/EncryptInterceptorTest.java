package app.di.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptInterceptorTest {

    /** The sign-in's parameters cross the wire only encrypted, in the body and not in the URL, and the encoded answer is read. */
    @Test
    public void signInTravelsEncrypted() {
        assertTrue(Host.signIn("13800000002", "123456") instanceof MainActivity);
        String wire = HostApplication.backend().rawRequest("customer/login/mobile");
        assertTrue(wire, wire.startsWith("null data="));
        assertFalse(wire, wire.contains("13800000002"));
    }

    /** A form whose fields are all unset (no pendant: take it off) still goes out and is answered. */
    @Test
    public void formWithoutFieldsGoesOut() {
        Host.signIn("13800000002", "123456");
        HttpResponse<Object> answer = MsApplication.getAppComponent().getApiService().setAvatarPendant(null).blockingFirst();
        assertEquals(0, answer.getCode());
    }
}
