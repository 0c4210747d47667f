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
        super.onCreate();
    }
}
