package com.jalvelor.fentian.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** What a test or the start runner does as the host: run the main looper, follow started screens. */
public final class Host {
    private Host() {
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets delayed main-thread work (timers, postDelayed) run. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Waits for the activity to start another screen and launches it as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (next[0] == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next[0]).setup();
            await(() -> true);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in through the login screen as a user does (seeded accounts: 13800000001..5, password
     * 123456) and returns the screen it leads to (Main for a known user).
     */
    public static Activity signIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone_num)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_print_pwd)).setText(password);
        login.findViewById(R.id.checkbox_agree).performClick();
        login.findViewById(R.id.tv_login_phone).performClick();
        return follow(login);
    }

    /** All visible text under a view, one line each, as a user reads it. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, out, 0, false);
        return out.toString();
    }

    /** The visible views with their ids and texts, indented by depth. */
    public static String dump(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, out, 0, true);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out, int depth, boolean tree) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (tree) {
            String id = view.getId() > 0 ? idName(view) : "";
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName())
                    .append(id.isEmpty() ? "" : " #" + id).append(text.isEmpty() ? "" : " \"" + text + "\"").append('\n');
        } else if (!text.isEmpty()) {
            out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out, depth + 1, tree);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
