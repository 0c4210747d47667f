package app.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.service.UpdateService;
import com.jalvelor.fentian.ui.main.activity.MainActivity;

import app.util.FileUtils;
import app.util.Md5Utils;
import io.sigpipe.jbsdiff.Diff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    private static final StubState STATE = HostApplication.backend().state();

    /** The shown dialog whose text holds the given text, or null. */
    private static Dialog shownWith(String text) {
        Host.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && Host.text(d.getWindow().getDecorView()).contains(text)));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && Host.text(d.getWindow().getDecorView()).contains(text)).findFirst().orElse(null);
    }

    private static JsonObject update(String apkUrl, boolean force) {
        JsonObject offer = new JsonObject();
        offer.addProperty("versionCode", 142);
        offer.addProperty("appver", "1.1.0");
        offer.addProperty("updateFlag", true);
        offer.addProperty("isForceUpdate", force);
        offer.addProperty("updateLog", "1.1.0 修复通话问题");
        offer.addProperty("apkUrl", apkUrl);
        return offer;
    }

    private static JsonObject patch(String url, byte[] result) throws Exception {
        JsonObject offer = new JsonObject();
        offer.addProperty("url", url);
        offer.addProperty("md5", String.format("%032x", new java.math.BigInteger(1,
                java.security.MessageDigest.getInstance("MD5").digest(result))));
        offer.addProperty("hint", "修复了消息提醒");
        offer.addProperty("packageName", "com.jalvelor.fentian");
        return offer;
    }

    /** The offered update shows its dialog, downloads the apk, and an apk not signed like the app is refused. */
    @Test
    public void offeredUpdateIsDownloadedAndCheckedBeforeInstall() {
        byte[] apk = "apk 1.1.0".getBytes(StandardCharsets.UTF_8);
        String url = HostApplication.backend().publish("/oss/apk/fentian-1.1.0.apk", apk);
        STATE.publishUpdate(update(url, false), null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.signIn("13800000003", "123456");
        assertTrue(Host.press(shownWith("1.1.0 修复通话问题").getWindow().getDecorView(), "立即更新"));
        Intent download;
        do {
            download = shadowOf(app).getNextStartedService();
        } while (download != null && !UpdateService.class.getName().equals(download.getComponent().getClassName()));
        assertNotNull(download);
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        File saved = new File(FileUtils.getApkDir(), Md5Utils.md5(url) + ".apk");
        assertTrue(Host.await(() -> app.getString(R.string.txt_down_failed).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(saved.isFile());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Declining an update that is not forced goes on to the location request. */
    @Test
    public void declinedUpdateGoesOnToLocation() {
        STATE.publishUpdate(update(HostApplication.backend().publish("/oss/apk/declined.apk", new byte[]{1}), false), null);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("baidu.location.city", "杭州市");
        System.setProperty("baidu.location.latitude", "30.27");
        System.setProperty("baidu.location.longitude", "120.15");
        MainActivity main = (MainActivity) Host.signIn("13800000002", "123456");
        assertTrue(Host.press(shownWith("1.1.0 修复通话问题").getWindow().getDecorView(), "取消"));
        for (int i = 0; i < 3 && main.locationCity.isEmpty(); i++) {
            Host.advance(4000);
            Host.await(() -> !main.locationCity.isEmpty());
        }
        assertEquals("杭州市", main.locationCity);
    }

    /** A published bsdiff patch is downloaded and applied to the installed apk; the result is offered for install. */
    @Test
    public void patchIsAppliedToTheInstalledApkAndOffered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File installed = new File(app.getPackageManager().getApplicationInfo("com.jalvelor.fentian", 0).sourceDir);
        if (!installed.isFile()) {
            installed.getParentFile().mkdirs();
            Files.write(installed.toPath(), "installed apk 1.0.0 classes resources".getBytes(StandardCharsets.UTF_8));
        }
        byte[] newApk = "installed apk 1.0.1 classes resources fixed".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream diff = new ByteArrayOutputStream();
        Diff.diff(Files.readAllBytes(installed.toPath()), newApk, diff);
        String url = HostApplication.backend().publish("/oss/patch/1.0.1.patch", diff.toByteArray());
        STATE.publishUpdate(null, patch(url, newApk));
        Host.signIn("13800000004", "123456");
        Dialog offer = shownWith("修复了消息提醒");
        assertNotNull(offer);
        assertTrue(Host.text(offer.getWindow().getDecorView()).contains(app.getString(R.string.tx_patch_install)));
        assertArrayEquals(newApk, Files.readAllBytes(new File(FileUtils.getPatchDir(), Md5Utils.md5(url) + ".apk").toPath()));
    }

    /** A patch whose result does not match the published md5 is not offered. */
    @Test
    public void patchWithWrongResultIsNotOffered() throws Exception {
        String url = HostApplication.backend().publish("/oss/patch/broken.patch", "not a bsdiff patch".getBytes(StandardCharsets.UTF_8));
        STATE.publishUpdate(null, patch(url, "expected apk".getBytes(StandardCharsets.UTF_8)));
        Host.signIn("13800000001", "123456");
        assertNull(shownWith(RuntimeEnvironment.getApplication().getString(R.string.tx_patch_install)));
    }

    /** The emulator check at start reports to the backend and the user goes on to Main. */
    @Test
    public void emulatorIsReportedWithoutBlocking() {
        STATE.publishUpdate(null, null);
        Activity main = Host.signIn("13800000001", "123456");
        assertTrue(Host.await(() -> STATE.useInfo().stream().anyMatch(r -> r.startsWith("100001: ")
                && r.contains("suspectCount = ") && r.endsWith("emuInfo"))));
        assertTrue(main instanceof MainActivity);
        assertFalse(main.isFinishing());
    }

    /** After sign-in the start's init answer is applied, its check-location time kept as a millisecond time. */
    @Test
    public void initAnswerIsAppliedAfterSignIn() {
        STATE.publishUpdate(null, null);
        long before = System.currentTimeMillis();
        Host.signIn("13800000001", "123456");
        assertTrue(Host.await(() -> MsApplication.popUpCount >= before));
        assertEquals(HostApplication.backend().baseUrl() + "web/img/boy.png", MsApplication.appInitHttpItem.defaultBoyPhoto);
    }
}
