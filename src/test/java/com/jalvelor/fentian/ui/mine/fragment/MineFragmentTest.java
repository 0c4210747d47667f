package com.jalvelor.fentian.ui.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.widget.dialog.RadioDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** Signs in and opens the Mine tab once it shows the user. */
    public static MainActivity mine(String phone) {
        MainActivity main = (MainActivity) Host.signIn(phone, "123456");
        main.mBottomTable.selectedTable(MainActivity.TAB_MINE);
        Host.await(() -> Host.text(main.getWindow().getDecorView()).contains("ID:"));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the location permission request of the start
        }
        return main;
    }

    /** A new certified anchor with the video price 60, on her Mine tab. */
    private static MainActivity anchorMine(String phone, StubState.User[] user) {
        StubState state = HostApplication.backend().state();
        user[0] = state.addUser(phone, "Anchor", 2);
        state.certify(user[0].id(), 60);
        return mine(phone);
    }

    @Test
    public void mineShowsNameIdAndBalances() {
        MainActivity main = mine("13800000002");
        String shown = Host.text(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Xiaoyu") && shown.contains("ID:100002") && shown.contains("800.00"));
    }

    @Test
    public void paidMessagesSwitchReachesTheServer() {
        StubState.User[] user = new StubState.User[1];
        MainActivity main = anchorMine("13900000201", user);
        main.findViewById(R.id.rl_paper_container).performClick();
        assertTrue(Host.await(() -> Integer.valueOf(1).equals(user[0].privacy().get("message"))));
        assertTrue(Host.await(() -> "收费".equals(((TextView) main.findViewById(R.id.tv_paper_status)).getText().toString())));
    }

    @Test
    public void videoSwitchAndChosenPriceReachTheServer() {
        StubState.User[] user = new StubState.User[1];
        MainActivity main = anchorMine("13900000202", user);
        main.findViewById(R.id.rl_video_online).performClick();
        assertTrue(Host.await(() -> !user[0].videoOnOff()));
        main.findViewById(R.id.tv_price_show).performClick();
        Dialog prices = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            prices = d instanceof RadioDialog ? d : prices;
        }
        RecyclerView list = prices.findViewById(R.id.dialog_radio_rv);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(4).performClick();
        assertTrue(Host.await(() -> user[0].videoFee() == 100));
        assertTrue(Host.await(() -> "100".equals(((TextView) main.findViewById(R.id.tv_price_show)).getText().toString())));
    }

    @Test
    public void anchorSwitchesAreHiddenFromUncertifiedUsers() {
        MainActivity main = mine("13800000004");
        assertEquals(View.GONE, main.findViewById(R.id.layout_channel).getVisibility());
        assertFalse(Host.text(main.getWindow().getDecorView()).contains("价格设置"));
    }
}
