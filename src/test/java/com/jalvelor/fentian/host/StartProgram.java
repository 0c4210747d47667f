package com.jalvelor.fentian.host;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * README's start: the host (Robolectric) creates MsApplication and the launcher, WelcomeActivity,
 * with the "url" setting pointing at the backend stand-in, and walks the user's first path: the
 * agreement, then the screen the launcher leads to: Login. It then logs in as a seeded user and
 * starts again, so that the launcher leads a stored user to Main, whose five tabs it opens. Each
 * screen reached is written to target/screens/ as a PNG and as a text dump of its visible views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartProgram {
    private final File dir = new File("target/screens");

    @Test
    public void start() throws IOException {
        dir.mkdirs();
        System.out.println("backend stand-in at " + HostApplication.backend().baseUrl());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        save("1-welcome", welcome.getWindow().getDecorView());
        Host.advance(1500);
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            save("2-agreement", agreement.getWindow().getDecorView());
            agreement.findViewById(R.id.dialog_positive).performClick();
        }
        Activity next = Host.follow(welcome);
        if (next != null) {
            save("3-" + next.getClass().getSimpleName(), next.getWindow().getDecorView());
        }
        Host.signIn("13800000003", "123456");
        Activity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Activity main = Host.follow(again);
        if (main == null) {
            return;
        }
        int[] tabs = {R.id.rl_introduce_container, R.id.rl_trend_container, R.id.rl_main_container,
                R.id.rl_message_container, R.id.rl_me_container};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Host.advance(500);
            save("4-" + main.getClass().getSimpleName() + "-tab" + i, main.getWindow().getDecorView());
        }
    }

    private void save(String name, View root) throws IOException {
        Host.await(() -> true);
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(dir, name + ".txt").toPath(), Host.dump(root).getBytes(StandardCharsets.UTF_8));
        System.out.println("screen " + name + ":\n" + Host.text(root));
    }
}
