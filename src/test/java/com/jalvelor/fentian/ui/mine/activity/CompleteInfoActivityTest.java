package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.main.activity.RecRandomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompleteInfoActivityTest {

    /** A new account picks a nickname and a sex (rb_boy / rb_girl) and submits; returns the screen it lands on. */
    private static Activity complete(String phone, String nickname, int sex) {
        Activity complete = RegisterActivityTest.register(phone, "abc123");
        complete.findViewById(R.id.info_tv_nickname).performClick();
        Activity nick = Host.follow(complete);
        ((EditText) nick.findViewById(R.id.nick_name_edt)).setText(nickname);
        nick.findViewById(R.id.tv_right).performClick();
        shadowOf(complete).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals(nickname, ((TextView) complete.findViewById(R.id.info_tv_nickname)).getText().toString());
        complete.findViewById(sex).performClick();
        Host.advance(1000); // the random avatar arrives
        // the city picker starts at 广东/深圳: the city is shown and stored with one 市
        complete.findViewById(R.id.tv_city).performClick();
        Host.press(Host.dialog(), "确定");
        assertEquals("深圳市", ((TextView) complete.findViewById(R.id.tv_city)).getText().toString());
        complete.findViewById(R.id.btn_submit).performClick();
        return Host.follow(complete);
    }

    @Test
    public void newAccountPicksNicknameAndSexAndLandsOnMain() {
        assertEquals(MainActivity.class, complete("13900000102", "Newbie102", R.id.rb_boy).getClass());
        assertEquals("Newbie102",
                HostApplication.backend().state().user(Integer.parseInt(MsApplication.customerId)).nickName());
        assertEquals("深圳市", HostApplication.backend().state().user(Integer.parseInt(MsApplication.customerId)).city());
    }

    @Test
    public void newWomanIsOfferedMenAtRandom() {
        complete("13900000103", "Newgirl103", R.id.rb_girl);
        RecRandomActivity random = Robolectric.buildActivity(RecRandomActivity.class).setup().get();
        assertTrue(Host.await(() -> { Host.advance(50); return Host.text(random.mRcvList).contains("Ahao"); }));
        assertFalse(Host.text(random.mRcvList).contains("Lin"));
    }

    @Test
    public void avatarTapOpensTheGalleryOnce() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity complete = RegisterActivityTest.register("13900000109", "abc123");
        complete.findViewById(R.id.layout_choose_pic).performClick();
        Host.await(() -> true);
        assertNotNull(shadowOf(complete).getNextStartedActivity());
        assertNull(shadowOf(complete).getNextStartedActivity());
    }
}
