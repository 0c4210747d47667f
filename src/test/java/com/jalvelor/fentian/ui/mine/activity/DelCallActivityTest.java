package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.fragment.MainMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class DelCallActivityTest {

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void deletingOneCallRecordRemovesIt() {
        FragmentActivity main = (FragmentActivity) Host.signIn("13800000004", "123456");
        main.findViewById(R.id.rl_message_container).performClick();
        Host.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        MainMessageFragment tab = (MainMessageFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
        tab.mMessageViewpager.setCurrentItem(1, false);
        RecyclerView log = tab.getView().findViewById(R.id.rcv_msg_log);
        Host.await(() -> rows(log) == 2);
        Host.row(log, 0).performLongClick();
        DelCallActivity del = (DelCallActivity) Host.follow(main);
        Host.await(() -> rows(del.mReceiveGiftRecycler) == 2);
        Host.row(del.mReceiveGiftRecycler, 0).performClick();
        assertEquals("删除", del.mTvRight.getText().toString());
        del.mTvRight.performClick();
        Host.await(() -> rows(del.mReceiveGiftRecycler) == 1 && rows(log) == 1);
        assertEquals(1, rows(del.mReceiveGiftRecycler));
        assertFalse(Host.text(Host.row(log, 0)).contains("视频通话 01:00"));
    }

    @Test
    public void clearingAllCallRecordsClosesTheScreen() {
        Host.signIn("13800000001", "123456");
        DelCallActivity del = Robolectric.buildActivity(DelCallActivity.class).setup().get();
        Host.await(() -> rows(del.mReceiveGiftRecycler) > 0);
        assertEquals("清空", del.mTvRight.getText().toString());
        del.mTvRight.performClick();
        Host.await(del::isFinishing);
        assertTrue(del.isFinishing());
    }

    @Test
    public void refreshDropsTheSelection() {
        StubState state = HostApplication.backend().state();
        int man = state.addUser("13900000331", "Caller", 1).id();
        state.openCall(man, 100001);
        state.openCall(man, 100002);
        Host.signIn("13900000331", "123456");
        DelCallActivity del = Robolectric.buildActivity(DelCallActivity.class).setup().get();
        Host.await(() -> rows(del.mReceiveGiftRecycler) == 2);
        Host.row(del.mReceiveGiftRecycler, 0).performClick();
        assertEquals("删除", del.mTvRight.getText().toString());
        del.onRefresh();
        assertTrue(Host.await(() -> "清空".equals(del.mTvRight.getText().toString())));
    }
}
