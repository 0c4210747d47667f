package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterActivityTest {

    /** The poster reached from Mine, once its QR code is drawn. */
    private static PosterActivity poster(String phone) {
        HostApplication.backend().state().addUser(phone, "Poster", 0);
        MainActivity main = MineFragmentTest.mine(phone);
        main.findViewById(R.id.ll_poster).performClick();
        PosterActivity poster = (PosterActivity) Host.follow(main);
        Host.await(() -> poster.mIvQrcode.getDrawable() != null);
        return poster;
    }

    @Test
    public void posterQrCodeDecodesToOwnInviteLink() throws Exception {
        PosterActivity poster = poster("13660000011");
        Bitmap qr = ((BitmapDrawable) poster.mIvQrcode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        String code = Integer.toString(Integer.parseInt(com.jalvelor.fentian.app.MsApplication.customerId), 36).toUpperCase();
        assertEquals(HostApplication.backend().baseUrl() + "web/invite?code=" + code, text);
    }

    @Test
    public void saveWritesQrCodeToGalleryAndCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PosterActivity poster = poster("13660000012");
        poster.mPosterIvDown.performClick();
        assertTrue(Host.await(poster::isFinishing));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("二维码已保存至目录"));
        assertEquals(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(
                        shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1).getAction());
    }
}
