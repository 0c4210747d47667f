package com.jalvelor.fentian.host;

import com.jalvelor.fentian.app.MsApplication;

import java.io.IOException;

import app.util.SpUtils;
import stub.server.StubServer;

/**
 * The program's host under Robolectric: starts the backend stand-in (stubs/stub/server) once per JVM
 * on a free loopback port and stores its address as the app's own "url" setting, which
 * MsApplication reads as baseUrl when it starts.
 */
public class HostApplication extends MsApplication {
    private static StubServer backend;
    /** Rx tasks running now on any thread (a request's call, parse and hand-over to main run in one). */
    private static final java.util.concurrent.atomic.AtomicInteger running = new java.util.concurrent.atomic.AtomicInteger();

    public static synchronized StubServer backend() {
        if (backend == null) {
            try {
                backend = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return backend;
    }

    @Override
    public void onCreate() {
        SpUtils.getInstance(this).putString("url", backend().baseUrl());
        enableClicks();
        freshSession();
        freshMessageManager();
        super.onCreate();
        bindLocalServices();
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(task -> () -> {
            running.incrementAndGet();
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        });
    }

    /**
     * A test can end while its screens' requests are still answering: their results would reach the
     * main looper after Robolectric clears it and run in the next test's setup, against an app that
     * is gone. They land here first (for at most 2 s), and the clear drops them as a dead process would.
     */
    @Override
    public void onTerminate() {
        try {
            for (int i = 0; i < 80 && running.get() > 0; i++) {
                Thread.sleep(25);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        super.onTerminate();
    }

    /**
     * As the system does for a bindService call: the app's in-process PlayerService is created and
     * its binder handed to whoever binds it (Robolectric otherwise answers bindService with no binder).
     */
    private void bindLocalServices() {
        com.jalvelor.fentian.service.PlayerService player =
                org.robolectric.Robolectric.setupService(com.jalvelor.fentian.service.PlayerService.class);
        org.robolectric.Shadows.shadowOf(this).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(this, com.jalvelor.fentian.service.PlayerService.class), player.onBind(null));
    }

    /**
     * The signed-in user and the IM client's login are static: a new app in the same JVM starts
     * signed out of both, as a fresh process does (the IM server's records stay).
     */
    private static void freshSession() {
        com.jalvelor.fentian.app.MsApplication.customerId = "";
        com.jalvelor.fentian.app.MsApplication.token = "";
        com.netease.nimlib.InProcessNim.logout();
    }

    /**
     * MessageManger keeps the Application of the process it started in (a static singleton): a new
     * app in the same JVM gets its own, as a fresh process would, so incoming calls start screens here.
     */
    private static void freshMessageManager() {
        try {
            java.lang.reflect.Field instance = com.jalvelor.fentian.service.MessageManger.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife's click debouncing is one static flag that a posted runnable sets back; a test that
     * ends right after a click leaves it off for the JVM's next tests (a fresh process starts with it on).
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
