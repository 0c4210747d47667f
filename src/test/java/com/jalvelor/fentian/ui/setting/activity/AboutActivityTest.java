package com.jalvelor.fentian.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.service.UpdateService;

import app.util.FileUtils;
import app.util.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void updateCheckOffersAndDownloadsTheNewVersion() {
        HostApplication.backend().state().addUser("13900000551", "Curious", 1);
        Activity setting = BlacklistActivityTest.settings("13900000551");
        setting.findViewById(R.id.rl_about_hk).performClick();
        Activity about = Host.follow(setting);
        String url = HostApplication.backend().publish("/oss/apk/about-1.2.0.apk", "apk 1.2.0".getBytes(StandardCharsets.UTF_8));
        JsonObject offer = new JsonObject();
        offer.addProperty("versionCode", 150);
        offer.addProperty("appver", "1.2.0");
        offer.addProperty("updateFlag", true);
        offer.addProperty("updateLog", "1.2.0 新增表白墙");
        offer.addProperty("apkUrl", url);
        HostApplication.backend().state().publishUpdate(offer, null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        about.findViewById(R.id.update_check).performClick();
        // the teen-mode offer of the start may still be the latest dialog: wait for the update's
        assertTrue(Host.await(() -> Host.text(Host.dialog()).contains("1.2.0 新增表白墙")));
        View dialog = Host.dialog();
        dialog.findViewById(R.id.tv_ensure).performClick();
        Host.await(() -> true);
        Intent download;
        do {
            download = shadowOf(app).getNextStartedService();
        } while (download != null && !UpdateService.class.getName().equals(download.getComponent().getClassName()));
        assertEquals(url, download.getStringExtra("url"));
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        assertTrue(Host.await(() -> new File(FileUtils.getApkDir(), Md5Utils.md5(url) + ".apk").isFile()));
        HostApplication.backend().state().publishUpdate(null, null);
    }
}
