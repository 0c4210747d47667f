package com.jalvelor.fentian.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.module.bean.GiftBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.db.DataManager;
import app.util.FileUtils;
import app.util.SystemUtils;

@RunWith(RobolectricTestRunner.class)
public class AniDownServiceTest {

    /** The animation URLs the app asked AniDownService to fetch. */
    private static List<String> requestedDownloads() {
        List<String> urls = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(AniDownService.class.getName())) {
                urls.add(i.getStringExtra("url"));
            }
        }
        return urls;
    }

    @Test
    public void giftCatalogueIsKeptAndItsAnimationsFetched() {
        Host.signIn("13800000003", "123456");
        Host.await(() -> DataManager.getInstance().getGifts().size() == 4);
        List<String> names = new ArrayList<>();
        for (GiftBean g : DataManager.getInstance().getGifts()) {
            names.add(g.getGiftName());
        }
        assertTrue(names.toString(), names.contains("玫瑰") && names.contains("跑车") && names.contains("守护"));
        assertEquals(List.of("http://img.stub/gift/car.svga"), requestedDownloads());
    }

    @Test
    public void animationIsStoredUnderItsMd5NameOnce() throws Exception {
        Host.signIn("13800000003", "123456");
        byte[] svga = "svga-animation".getBytes();
        String url = HostApplication.backend().publish("/oss/gift/heart-" + System.nanoTime() + ".svga", svga);
        File stored = new File(FileUtils.getMusicDir(), SystemUtils.getMd5Name(url));
        Robolectric.buildService(AniDownService.class, new Intent().putExtra("url", url)).create().startCommand(0, 1);
        assertTrue(Host.await(stored::exists));
        assertArrayEquals(svga, Files.readAllBytes(stored.toPath()));
    }
}
