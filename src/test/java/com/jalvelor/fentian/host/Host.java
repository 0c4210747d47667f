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

    private static boolean awaiting;

    /**
     * Runs the main looper until the condition holds (requests answer on background threads), for
     * at most 15 s. Inside another await's condition it only checks once: the outer one waits.
     */
    public static boolean await(BooleanSupplier condition) {
        if (awaiting) {
            return condition.getAsBoolean();
        }
        awaiting = true;
        try {
            for (int i = 0; i < 600; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.getAsBoolean()) {
                    return true;
                }
                Thread.sleep(25);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            awaiting = false;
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
        // intents without a component (a browser, a share sheet) are not screens of the app
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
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
        // the agreement stays accepted from an earlier sign-in in the same JVM
        if (!((android.widget.CompoundButton) login.findViewById(R.id.checkbox_agree)).isChecked()) {
            login.findViewById(R.id.checkbox_agree).performClick();
        }
        login.findViewById(R.id.tv_login_phone).performClick();
        Activity next = follow(login);
        // a stale request of an earlier start answered "please log in" may reopen this screen first
        while (next instanceof LoginActivity) {
            next = follow(login);
        }
        return next;
    }

    /** Waits until Main has signed the IM in as the signed-in user (a second after the start): messages go through it. */
    public static boolean awaitIm() {
        return await(() -> com.netease.nimlib.sdk.NIMClient.getStatus() == com.netease.nimlib.sdk.StatusCode.LOGINED
                && com.jalvelor.fentian.app.MsApplication.customerId.equals(com.netease.nim.uikit.api.NimUIKit.getAccount()));
    }

    /**
     * The first start as a user makes it: the launcher shows the agreement and it is accepted, so
     * the SDKs start (IM message parser and view holders, customer service) before signIn.
     */
    public static void acceptAgreement() {
        Activity welcome = Robolectric.buildActivity(com.jalvelor.fentian.ui.main.activity.WelcomeActivity.class).setup().get();
        advance(1500);
        android.app.Dialog agreement = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing() && agreement.findViewById(R.id.dialog_positive) != null) {
            agreement.findViewById(R.id.dialog_positive).performClick();
        }
        // its start answer may come late: the login screen it opens then would sign the next user out
        await(welcome::isFinishing);
        // the launcher's own start of the login screen: signIn opens that screen itself
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            await(() -> true);
        }
    }

    /** The window of the dialog shown last (waits for it), or null. */
    public static View dialog() {
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null ? null : d.getWindow().getDecorView();
    }

    /** The window of a showing dialog whose text holds the given text, or null. */
    public static View shownDialog(String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && text(d.getWindow().getDecorView()).contains(text)) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** Presses the visible button (or text) under root whose text is exactly the given text; false if none. */
    public static boolean press(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (press(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the first visible view under root whose text contains the given text (or the row holding it); false if none. */
    public static boolean tap(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            // a list row's text is clicked through the row that listens
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.performClick()) {
                    return true;
                }
            }
            return false;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Scrolls the list to the adapter position, lets it lay out and returns that row's view (null if none). */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        advance(100);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the view with the given id in the row or card that shows the given name, or null. */
    public static String beside(View root, String name, int id) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && name.contentEquals(((TextView) root).getText())) {
            for (Object v = root.getParent(); v instanceof View; v = ((View) v).getParent()) {
                View found = ((View) v).findViewById(id);
                if (found instanceof TextView) {
                    return ((TextView) found).getText().toString();
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String text = beside(((ViewGroup) root).getChildAt(i), name, id);
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The same in a list, row by row as a user scrolls to each. */
    public static String besideInList(androidx.recyclerview.widget.RecyclerView list, String name, int id) {
        String text = null;
        for (int i = 0; text == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            text = beside(row(list, i), name, id);
        }
        return text;
    }

    /** The age in years today of a "yyyy-MM-dd" birthday, as a list shows it. */
    public static String age(String birthday) {
        return String.valueOf(java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears());
    }

    /** The visible text of every row of a list, each row laid out in turn as a user scrolls through it. */
    public static String listText(androidx.recyclerview.widget.RecyclerView list) {
        StringBuilder out = new StringBuilder();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = row(list, i);
            if (row != null) {
                out.append(text(row));
            }
        }
        return out.toString();
    }

    /** Grants the location permissions and sets the fix that the Baidu location stand-in reports. */
    public static void locate(String province, String city, String latitude, String longitude) {
        shadowOf((android.app.Application) org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("baidu.location.province", province);
        System.setProperty("baidu.location.city", city);
        System.setProperty("baidu.location.latitude", latitude);
        System.setProperty("baidu.location.longitude", longitude);
    }

    /** Lets MediaPlayer open any source, as a device plays the app's raw sounds (Robolectric knows none). */
    public static void playableMedia() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Waits until the app starts a screen of this type (skipping other starts) and launches it. */
    public static <T extends Activity> T launch(Class<T> type) {
        Intent[] next = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0] == null ? null : Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The NIM server pushes a call invite of the backend's session from the caller's account. */
    public static void ring(int callerId, stub.server.StubState.Session call) {
        com.netease.nimlib.InProcessNim.receiveCustom(String.valueOf(callerId), "视频请求", "{\"type\":9,\"data\":{\"callId\":\""
                + call.sessionNo() + "\",\"channelName\":\"ch-" + call.sessionNo() + "\",\"channelKey\":\"key\",\"sessionToken\":\""
                + call.sessionToken() + "\",\"isInvite\":0,\"isBusy\":1,\"isVideo\":1,\"videoVersion\":1}}", null);
    }

    /**
     * A new woman (balance 1000) calls a new certified man (fee 60, balance given) who signs in on
     * manPhone: she pays his fee, the invite comes through NIM and his call screen rings (FaceUnity
     * refused: CallLiveActivity2).
     */
    public static Activity ringing(String womanPhone, String manPhone, long balance) {
        return ringing(womanPhone, manPhone, balance, man -> { });
    }

    /** As ringing above; prepare sets the man's backend state before he signs in. */
    public static Activity ringing(String womanPhone, String manPhone, long balance,
                                   java.util.function.Consumer<stub.server.StubState.User> prepare) {
        stub.server.StubState state = HostApplication.backend().state();
        stub.server.StubState.User woman = state.addUser(womanPhone, "Mei", 0);
        state.setBalance(woman.id(), 1000);
        stub.server.StubState.User man = state.addUser(manPhone, "Jun", 1);
        state.certify(man.id(), 60);
        state.setBalance(man.id(), balance);
        prepare.accept(man);
        playableMedia();
        acceptAgreement();
        signIn(manPhone, "123456");
        // Main's phone-binding answer for him, which the call screen reads
        await(() -> com.jalvelor.fentian.app.MsApplication.homePhoneBind != null
                && manPhone.equals(com.jalvelor.fentian.app.MsApplication.homePhoneBind.checkPhone));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        ring(woman.id(), state.openCall(woman.id(), Integer.parseInt(com.jalvelor.fentian.app.MsApplication.customerId)));
        if (!app.util.RequestUtils.debugMode) {
            launch(com.jalvelor.fentian.ui.video.activity.CallLiveActivity.class);
        }
        return launch(com.jalvelor.fentian.ui.video.activity.CallLiveActivity2.class);
    }

    /** Answers the ringing call; the caller joins the channel and billing starts. */
    public static void answer(Activity ringing) {
        ringing.findViewById(R.id.iv_call_accept).performClick();
        await(() -> io.agora.rtc.InProcessRtc.currentChannel() != null);
        io.agora.rtc.InProcessRtc.remoteJoin(Integer.parseInt(ringing.getIntent().getStringExtra("targetId")));
        String sessionNo = ringing.getIntent().getStringExtra("callId");
        await(() -> "talking".equals(HostApplication.backend().state().session(sessionNo).status()));
    }

    /** All visible text under a view, one line each, as a user reads it. */
    public static String text(View view) {
        if (view == null) {
            return "";
        }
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
