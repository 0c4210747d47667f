package com.jalvelor.fentian.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jalvelor.fentian.ui.setting.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoWithPendantViewTest {

    /** After one measure and layout at 100x100 px the photo sits 18 px inside every edge and the pendant frame covers the whole view. */
    @Test
    public void photoIsInsetUnderTheFrameAfterOnePass() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        PhotoWithPendantView avatar = new PhotoWithPendantView(activity);
        int exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        avatar.measure(exactly100, exactly100);
        avatar.layout(0, 0, 100, 100);
        View photo = avatar.getIvPhoto();
        assertEquals(18, photo.getLeft());
        assertEquals(18, photo.getTop());
        assertEquals(64, photo.getWidth());
        assertEquals(64, photo.getHeight());
        View pendant = avatar.getIvPendant();
        assertEquals(0, pendant.getLeft());
        assertEquals(0, pendant.getTop());
        assertEquals(100, pendant.getWidth());
        assertEquals(100, pendant.getHeight());
    }
}
