package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.aliyun.aliyunface.api.ZIMFacade;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class VertifiedNormalActivityTest {

    /** From the hub, the face verification with a name and ID number; the scan answers with the code. */
    private static VerifiedActivity faceVerify(String phone, int scan) {
        VerifiedActivity hub = VerifiedActivityTest.hubFromMine(phone);
        hub.findViewById(R.id.iv_ali_verity).performClick();
        Activity face = Host.follow(hub);
        assertFalse(face.findViewById(R.id.iv_idcard_positive).isShown()); // the face scan asks for no ID card photos
        ((android.widget.EditText) face.findViewById(R.id.edt_alipay_name)).setText("林小雨");
        ((android.widget.EditText) face.findViewById(R.id.edt_alipay_account)).setText("110101199505051234");
        ZIMFacade.setVerifyAnswer(scan);
        face.findViewById(R.id.btn_complete).performClick();
        Host.await(face::isFinishing);
        return hub;
    }

    private static StubState.User me() {
        return HostApplication.backend().state().user(Integer.parseInt(MsApplication.customerId));
    }

    @Test
    public void passedFaceScanVerifiesTheAccount() {
        faceVerify("13900000821", ZIMFacade.CODE_SUCCESS);
        assertTrue(Host.await(() -> "1:2".equals(me().realNameStatus())));
        VerifiedActivity hub = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        String passed = hub.getString(R.string.verified_pass);
        assertTrue(Host.await(() -> passed.equals(Host.text(hub.mTvTips).trim())));
    }

    @Test
    public void failedFaceScanShowsTheReasonOnTheHub() {
        faceVerify("13900000822", ZIMFacade.CODE_SYSTEM_ERROR);
        assertTrue(Host.await(() -> "1:3".equals(me().realNameStatus())));
        VerifiedActivity hub = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        assertTrue(Host.await(() -> Host.text(hub.mTvVerifiedNotice).contains("人脸验证未通过")));
    }

    @Test
    public void idCardVerificationNeedsBothPhotos() {
        VertifiedNormalActivity normal = Robolectric.buildActivity(VertifiedNormalActivity.class).setup().get();
        normal.mEdtAlipayAccount.setText("110101199505051234");
        normal.findViewById(R.id.btn_complete).performClick();
        assertEquals("姓名不能为空!", ShadowToast.getTextOfLatestToast());
        normal.mEdtAlipayName.setText("林小雨");
        Host.advance(4000); // the first toast goes away
        normal.findViewById(R.id.btn_complete).performClick();
        Host.await(() -> true);
        assertTrue(ShadowToast.showedToast("请选择身份证正面照"));
    }
}
