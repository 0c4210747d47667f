package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.FlashContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /** A new woman with a full profile signs in and opens flash meet, which sends her to the selfie certification. */
    static AuthActivity authFromMeet(String phone) {
        HostApplication.backend().state().fillProfile(HostApplication.backend().state().addUser(phone, "Selfie", 0).id(),
                HostApplication.backend().baseUrl());
        Host.acceptAgreement();
        Host.signIn(phone, "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity meet = Robolectric.buildActivity(FlashContainerActivity.class).setup().get();
        String prompt = meet.getString(R.string.tx_to_auth_before);
        Host.await(() -> Host.text(meet.getWindow().getDecorView()).contains(prompt));
        meet.findViewById(R.id.iv_status).performClick();
        return Host.launch(AuthActivity.class);
    }

    /** The camera takes a photo into the file the screen asked for; the crop screen passes it on. */
    static void takeSelfie(Activity auth) throws Exception {
        auth.findViewById(R.id.iv_capture_auth).performClick();
        Host.await(() -> true);
        ShadowActivity.IntentForResult camera = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        java.io.File photo = new java.io.File(app.util.SystemUtils.getCacheDir(auth), output.getLastPathSegment());
        try (OutputStream out = new java.io.FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(auth).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Host.await(() -> true);
        ShadowActivity.IntentForResult crop = shadowOf(auth).getNextStartedActivityForResult();
        Activity done = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop.intent).setup().get();
        shadowOf(auth).receiveResult(crop.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Host.await(() -> auth.findViewById(R.id.iv_upload_auth) != null);
    }

    /** The submitted selfie puts the account under review, under the start's native graphics, which read the picked file through java.io. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void submittedSelfiePutsTheAccountUnderReview() throws Exception {
        AuthActivity auth = authFromMeet("13900000801");
        takeSelfie(auth);
        auth.findViewById(R.id.iv_upload_auth).performClick();
        EditInfoActivity edit = Host.launch(EditInfoActivity.class);
        assertTrue(edit.getIntent().getBooleanExtra("isBozhu", false));
        Host.await(() -> "Selfie".equals(Host.text(edit.findViewById(R.id.info_tv_nickname)).trim()));
        edit.findViewById(R.id.btn_submit).performClick();
        StubState.User me = HostApplication.backend().state().user(Integer.parseInt(com.jalvelor.fentian.app.MsApplication.customerId));
        assertTrue(Host.await(() -> me.certPhoto() != null));
        Activity meet = Robolectric.buildActivity(FlashContainerActivity.class).setup().get();
        Host.advance(500);
        String shown = Host.text(meet.getWindow().getDecorView());
        assertTrue(shown, shown.contains(meet.getString(R.string.tx_authing_wait)));
    }

    @Test
    public void certifiedAccountIsToldAndTheScreenCloses() {
        StubState state = HostApplication.backend().state();
        state.certify(state.addUser("13900000802", "Done", 0).id(), 60);
        Host.signIn("13900000802", "123456");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        assertTrue(Host.await(() -> Host.text(Host.dialog()).contains("自拍审核已通过")));
        Host.press(Host.dialog(), auth.getString(R.string.ok));
        assertTrue(auth.isFinishing());
    }
}
