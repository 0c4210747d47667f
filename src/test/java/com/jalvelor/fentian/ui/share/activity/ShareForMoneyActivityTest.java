package com.jalvelor.fentian.ui.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class ShareForMoneyActivityTest {

    /** A new man who invited the named users, on the invite screen reached from Mine's "share award". */
    static ShareForMoneyActivity invite(String phone, String... invitees) {
        StubState state = HostApplication.backend().state();
        StubState.User me = state.addUser(phone, "Inviter", 1);
        for (int i = 0; i < invitees.length; i++) {
            state.invite(me.id(), state.addUser(phone.substring(0, 10) + (char) ('a' + i), invitees[i], 0).id());
        }
        MainActivity main = MineFragmentTest.mine(phone);
        main.findViewById(R.id.ll_share_award).performClick();
        ShareForMoneyActivity share = (ShareForMoneyActivity) Host.follow(main);
        Host.await(() -> share.mShareTvPerson.getText().toString().matches("\\d+")); // the count replaces the layout's word
        return share;
    }

    /** What a list's rows hold (BaseQuickAdapter data), as text. */
    public static String held(androidx.recyclerview.widget.RecyclerView list) {
        return list.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter
                ? com.alibaba.fastjson.JSON.toJSONString(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) : "";
    }

    @Test
    public void inviteScreenCountsAndListsInvitedFriends() {
        ShareForMoneyActivity share = invite("13660000001", "Amy", "Bea");
        assertEquals("2", share.mShareTvPerson.getText().toString());
        ShareFragment invited = share.fragments.get(ShareFragment.TYPE_INVITED);
        // the tab is chosen again should the screen's own delayed start on the first tab come after it
        assertTrue(Host.await(() -> {
            if (share.mShareViewpager.getCurrentItem() != ShareFragment.TYPE_INVITED) {
                share.mShareViewpager.setCurrentItem(ShareFragment.TYPE_INVITED);
            }
            return held(invited.mShareRecycler).contains("Amy") && held(invited.mShareRecycler).contains("Bea");
        }));
        assertFalse(invited.mShareTvRank.isShown()); // the friends tab has no rank header
    }

    @Test
    public void copyPutsOwnIdAsInviteCodeOnClipboard() {
        ShareForMoneyActivity share = invite("13660000002");
        share.mTvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(com.jalvelor.fentian.app.MsApplication.customerId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void inviteNowSharesTheInviteLinkOnceStorageIsAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareForMoneyActivity share = invite("13660000003");
        while (shadowOf(share).getNextStartedActivity() != null) {
            // the share the screen opens when its info arrives
        }
        share.findViewById(R.id.btn_recommend).performClick();
        Intent[] chooser = new Intent[1];
        assertTrue(Host.await(() -> (chooser[0] = shadowOf(share).getNextStartedActivity()) != null));
        Intent sent = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains("web/invite?code="));
    }

    @Test
    public void rewardRankingPeriodChosenInDialog() {
        ShareForMoneyActivity share = invite("13660000005", "Cat");
        ShareFragment reward = share.fragments.get(ShareFragment.TYPE_REWARD);
        Host.await(() -> reward.mShareRecycler.getAdapter() != null);
        reward.getView().findViewById(R.id.layout_details).performClick();
        Host.dialog().findViewById(R.id.tv_rank_week).performClick();
        assertTrue(Host.await(() -> reward.mShareTvRankName.getText().toString().equals(share.getString(R.string.rank_week))));
    }
}
