package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    /** Types a nickname on the nickname screen opened from the profile editor and brings it back. */
    static void editNickname(Activity edit, String nickname) {
        edit.findViewById(R.id.info_tv_nickname).performClick();
        Activity nick = Host.follow(edit);
        ((EditText) nick.findViewById(R.id.nick_name_edt)).setText(nickname);
        nick.findViewById(R.id.tv_right).performClick();
        shadowOf(edit).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        Host.await(() -> true);
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? Host.text(d.getWindow().getDecorView()) : "";
    }

    @Test
    public void editedNicknameShowsOnMine() {
        StubState.User user = HostApplication.backend().state().addUser("13900000301", "Before", 1);
        MainActivity main = MineFragmentTest.mine("13900000301");
        main.findViewById(R.id.tv_edit).performClick();
        Activity edit = Host.follow(main);
        Host.await(() -> "Before".equals(Host.text(edit.findViewById(R.id.info_tv_nickname)).trim()));
        editNickname(edit, "After");
        edit.findViewById(R.id.btn_submit).performClick();
        Host.await(() -> dialogText().contains("资料修改成功"));
        assertEquals("After", user.nickName());
        main.mBottomTable.selectedTable(MainActivity.TAB_MAIN);
        main.mBottomTable.selectedTable(MainActivity.TAB_MINE);
        assertTrue(Host.await(() -> Host.text(main.findViewById(R.id.tv_mine_name)).contains("After")));
    }

    @Test
    public void profileUnderReviewBlocksEditing() {
        StubState state = HostApplication.backend().state();
        StubState.User user = state.addUser("13900000302", "Anchor", 0);
        state.certify(user.id(), 60);
        state.fillProfile(user.id(), HostApplication.backend().baseUrl());
        MineFragmentTest.mine("13900000302");
        Intent bozhu = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditInfoActivity.class).putExtra("isBozhu", true);
        Activity edit = Robolectric.buildActivity(EditInfoActivity.class, bozhu).setup().get();
        Host.await(() -> "Anchor".equals(Host.text(edit.findViewById(R.id.info_tv_nickname)).trim()));
        editNickname(edit, "Renamed");
        edit.findViewById(R.id.btn_submit).performClick();
        Host.await(() -> dialogText().contains("审核"));
        assertEquals("Anchor", user.nickName());
        Robolectric.buildActivity(EditInfoActivity.class).setup();
        assertTrue(Host.await(() -> dialogText().contains("资料审核中")));
    }

    @Test
    public void emptyNicknameIsRefused() {
        Activity nick = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        ((EditText) nick.findViewById(R.id.nick_name_edt)).setText("  ");
        nick.findViewById(R.id.tv_right).performClick();
        Host.await(() -> true);
        assertEquals("昵称不能为空!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!nick.isFinishing());
    }
}
