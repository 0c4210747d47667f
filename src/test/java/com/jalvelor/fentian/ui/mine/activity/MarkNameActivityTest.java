package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarkNameActivityTest {

    /** Sets (or, with "", clears) the remark through the profile menu (item 3) and hands the result back. */
    static void remark(CustomerInfoActivity profile, String remark) {
        CustomerInfoActivityTest.menu(profile, 3);
        Activity mark = Host.follow(profile);
        ((EditText) mark.findViewById(R.id.nick_name_edt)).setText(remark);
        mark.findViewById(R.id.tv_right).performClick();
        Host.await(mark::isFinishing);
        shadowOf(profile).receiveResult(mark.getIntent(), shadowOf(mark).getResultCode(), shadowOf(mark).getResultIntent());
    }

    @Test
    public void remarkShowsAsNameOnProfileAndInMyRemarks() {
        CustomerInfoActivity profile = CustomerInfoActivityTest.openAsNewUser("13970000021", "100001");
        remark(profile, "Lin姐");
        assertEquals("Lin姐", profile.mTvNickName.getText().toString());
        MarkListActivity list = Robolectric.buildActivity(MarkListActivity.class).setup().get();
        assertTrue(Host.await(() -> Host.text(list.getWindow().getDecorView()).contains("Lin姐")));
        CustomerInfoActivity again = CustomerInfoActivityTest.open("13970000021", "100001");
        assertEquals("Lin姐", again.mTvNickName.getText().toString());
    }

    @Test
    public void emptyRemarkClearsItBackToTheNickname() {
        CustomerInfoActivity profile = CustomerInfoActivityTest.openAsNewUser("13970000022", "100001");
        remark(profile, "Lin姐");
        remark(profile, "");
        assertEquals("100001", profile.mTvNickName.getText().toString());
        CustomerInfoActivity again = CustomerInfoActivityTest.open("13970000022", "100001");
        assertEquals("Lin", again.mTvNickName.getText().toString());
    }
}
