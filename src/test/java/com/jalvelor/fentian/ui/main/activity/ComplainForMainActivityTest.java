package com.jalvelor.fentian.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class ComplainForMainActivityTest {

    /** The report screen reached from a profile's more menu (item 1). */
    static ComplainForMainActivity report(String phone, String customerId) {
        CustomerInfoActivity profile = CustomerInfoActivityTest.openAsNewUser(phone, customerId);
        CustomerInfoActivityTest.menu(profile, 1);
        ComplainForMainActivity complain = (ComplainForMainActivity) Host.follow(profile);
        Host.await(() -> complain.mFlowLayout.getChildCount() > 0);
        return complain;
    }

    /** Picks a screenshot through the add tile (the last one), answering the picker with a small JPEG file. */
    static void pickScreenshot(Activity complain) throws IOException {
        RecyclerView album = complain.findViewById(R.id.complain_recycler);
        int tiles = album.getAdapter().getItemCount();
        File shot = new File(complain.getCacheDir(), "shot" + tiles + ".jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Host.row(album, tiles - 1).findViewById(R.id.item_album_iv).performClick();
        Intent pick = shadowOf(complain).getNextStartedActivityForResult().intent;
        shadowOf(complain).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
    }

    @Test
    public void reportWithReasonAndScreenshotReachesBackendAndBlocks() throws IOException {
        ComplainForMainActivity complain = report("13970000011", "100004");
        complain.mFlowLayout.getChildAt(1).performClick();
        pickScreenshot(complain);
        complain.mBtnSubmit.performClick();
        assertTrue(Host.await(() -> Host.dialog() != null && Host.text(Host.dialog()).contains("举报成功")));
        StubState.Report sent = HostApplication.backend().state().reports().get(HostApplication.backend().state().reports().size() - 1);
        assertEquals(100004, sent.target());
        assertEquals("诈骗", sent.content());
        int me = sent.from();
        assertTrue(HostApplication.backend().state().user(me).blacks().contains(100004));
    }

    /** Pictures decoded as a device does (native graphics, as the start runs) upload, and both reach the report. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportWithTwoScreenshotsReachesBackendWithThem() throws IOException {
        ComplainForMainActivity complain = report("13970000013", "100004");
        complain.mFlowLayout.getChildAt(2).performClick();
        pickScreenshot(complain);
        pickScreenshot(complain);
        complain.mBtnSubmit.performClick();
        assertTrue(Host.await(() -> Host.shownDialog("举报成功") != null));
        StubState.Report sent = HostApplication.backend().state().reports().get(HostApplication.backend().state().reports().size() - 1);
        assertEquals("骚扰", sent.content());
        assertEquals(2, sent.images().size());
        for (String url : sent.images()) {
            assertNotNull(url, HostApplication.backend().uploaded(url.substring(HostApplication.backend().baseUrl().length() - 1)));
        }
    }

    @Test
    public void reportNeedsReasonAndScreenshot() throws IOException {
        ComplainForMainActivity complain = report("13970000012", "100004");
        complain.mBtnSubmit.performClick();
        assertEquals("请选择举报类型!", ShadowToast.getTextOfLatestToast());
        complain.mFlowLayout.getChildAt(0).performClick();
        Host.await(() -> true);
        complain.mBtnSubmit.performClick();
        assertEquals("请提供相关图片信息!", ShadowToast.getTextOfLatestToast());
    }
}
