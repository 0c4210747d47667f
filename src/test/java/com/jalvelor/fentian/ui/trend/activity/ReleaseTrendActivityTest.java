package com.jalvelor.fentian.ui.trend.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class ReleaseTrendActivityTest {

    /** What the picture picker hands back: one real picture file. */
    public static Intent pickedPicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getPath(), "image/png", file.length()));
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
    }

    static boolean posted(int customerId, String text) {
        for (StubState.Trend t : HostApplication.backend().state().trends()) {
            if (t.customerId() == customerId && text.equals(t.text())) {
                return true;
            }
        }
        return false;
    }

    /** A picture trend is published, under the start's native graphics, which read the picked file through java.io. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureTrendIsPublished() throws Exception {
        Host.signIn("13800000003", "123456");
        ReleaseTrendActivity release = Robolectric.buildActivity(ReleaseTrendActivity.class).setup().get();
        release.onActivityResult(1000, Activity.RESULT_OK, pickedPicture());
        ((EditText) release.findViewById(R.id.edt_content)).setText("今天天气真好出去走走");
        release.findViewById(R.id.btn_release).performClick();
        assertTrue(Host.await(() -> posted(100003, "今天天气真好出去走走")));
    }

    @Test
    public void trendWithoutPictureOrTooShortIsRefused() throws Exception {
        Host.signIn("13800000003", "123456");
        ReleaseTrendActivity release = Robolectric.buildActivity(ReleaseTrendActivity.class).setup().get();
        ((EditText) release.findViewById(R.id.edt_content)).setText("只有文字没有图片");
        release.findViewById(R.id.btn_release).performClick();
        assertTrue(Host.text(Host.dialog()).contains("必须包含文字和图片"));
        Host.tap(Host.dialog(), "好的");
        release.onActivityResult(1000, Activity.RESULT_OK, pickedPicture());
        ((EditText) release.findViewById(R.id.edt_content)).setText("短");
        release.findViewById(R.id.btn_release).performClick();
        assertTrue(Host.text(Host.dialog()).contains("不能少于5个字"));
    }

    /** A trend's text keeps its plus and percent signs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textWithPlusAndPercentIsPublishedAsTyped() throws Exception {
        Host.signIn("13800000003", "123456");
        ReleaseTrendActivity release = Robolectric.buildActivity(ReleaseTrendActivity.class).setup().get();
        release.onActivityResult(1000, Activity.RESULT_OK, pickedPicture());
        ((EditText) release.findViewById(R.id.edt_content)).setText("一加一 1+1 满分100%");
        release.findViewById(R.id.btn_release).performClick();
        assertTrue(Host.await(() -> posted(100003, "一加一 1+1 满分100%")));
    }
}
