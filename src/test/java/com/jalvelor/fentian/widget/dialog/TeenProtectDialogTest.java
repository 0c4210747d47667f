package com.jalvelor.fentian.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.mine.activity.CloseTeenSecretActivityTest;
import com.jalvelor.fentian.ui.msg.activity.NIMConversationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeenProtectDialogTest {

    @After
    public void teenOff() {
        MsApplication.pushStatus = 0;
    }

    @Test
    public void teenModeOnBlocksMainAndChat() {
        Activity main = CloseTeenSecretActivityTest.signInWithTeenOn("13900000171");
        Dialog onMain = CloseTeenSecretActivityTest.teenDialog();
        assertTrue(onMain != null && Host.text(onMain.getWindow().getDecorView()).contains("关闭"));
        // with the mode on, the dialog offers no "I know" that would dismiss it
        assertFalse(onMain.findViewById(R.id.tv_i_know).isShown());
        NIMConversationActivity.start(main, "100001");
        Host.follow(main);
        Dialog onChat = CloseTeenSecretActivityTest.teenDialog();
        assertTrue(onChat != null && onChat != onMain);
    }
}
