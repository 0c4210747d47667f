package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifiedActivityTest {

    /** A new man opens the real-name verification from his Mine tab. */
    static VerifiedActivity hubFromMine(String phone) {
        HostApplication.backend().state().addUser(phone, "Real", 1);
        Host.acceptAgreement();
        MainActivity main = MineFragmentTest.mine(phone);
        main.findViewById(R.id.ll_verity).performClick();
        VerifiedActivity hub = Host.launch(VerifiedActivity.class);
        Host.await(() -> Host.text(hub.mTvVerifiedNotice).contains("实名认证"));
        return hub;
    }

    @Test
    public void hubShowsTheRuleAndOffersTheIdCardVerification() {
        VerifiedActivity hub = hubFromMine("13900000811");
        assertTrue(Host.text(hub.mTvVerifiedNotice).contains("提现前需完成实名认证"));
        assertFalse(hub.mIvStatus.isShown()); // not verified: no passed-state icon
        hub.findViewById(R.id.tv_other_verify).performClick();
        Activity normal = Host.follow(hub);
        assertEquals(VertifiedNormalActivity.class, normal.getClass());
        assertEquals("请上传清晰的身份证正反面照片", Host.text(normal.findViewById(R.id.tv_tips)).trim());
    }

    @Test
    public void verifiedUserSeesOnlyThePassedState() {
        stub.server.StubState state = HostApplication.backend().state();
        state.readyForCashOut(state.addUser("13900000813", "Real", 1).id(), "赵云", 0);
        Host.acceptAgreement();
        MineFragmentTest.mine("13900000813").findViewById(R.id.ll_verity).performClick();
        VerifiedActivity hub = Host.launch(VerifiedActivity.class);
        assertTrue(Host.await(() -> Host.text(hub.mTvTips).contains(hub.getString(R.string.verified_pass))));
        assertFalse(hub.mTvOtherVerify.isShown() || hub.mIvAliVerity.isShown());
    }

    @Test
    public void verityPromptLeadsToTheHub() {
        Activity prompt = Robolectric.buildActivity(VerityDialogActivity.class, new android.content.Intent()
                .putExtra("title", "实名认证").putExtra("content", "提现前请先完成实名认证")).setup().get();
        assertTrue(Host.text(prompt.getWindow().getDecorView()).contains("提现前请先完成实名认证"));
        prompt.findViewById(R.id.dialog_positive).performClick();
        assertEquals(VerifiedActivity.class, Host.follow(prompt).getClass());
    }
}
