package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Test
    public void profileBannerOpensHeadAndAlbumFullScreen() {
        CustomerInfoActivity profile = CustomerInfoActivityTest.open("13800000003", "100001");
        ViewGroup pages = profile.mBanner.getViewPager();
        Host.await(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        PhotoActivity photos = (PhotoActivity) Host.follow(profile);
        assertEquals(3, photos.mViewPager.getAdapter().getCount());
        assertEquals(3, photos.mDotContainer.getChildCount());
        assertFalse(photos.mTvTitle.isShown()); // the profile opens it without its dark title bar
    }
}
