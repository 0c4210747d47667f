package com.jalvelor.fentian.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetWorkStateReceiverTest {

    /** The device's connection changes and the system broadcasts it. */
    private static void connect(NetworkInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.await(() -> true);
    }

    @Test
    public void switchingToWifiReachesTheNextRequestsHeader() {
        MainActivity main = (MainActivity) Host.signIn("13800000003", "123456");
        connect(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        main.mBottomTable.selectedTable(MainActivity.TAB_MINE);
        assertTrue(Host.await(() -> "wifi".equals(HostApplication.backend().lastHeader("x-network"))));
    }

    @Test
    public void losingTheConnectionIsRecordedAsNone() {
        Host.signIn("13800000003", "123456");
        connect(null);
        assertEquals("none", MsApplication.networkType);
    }
}
