/*
 * Runnable that ends the whole app process with exit status 0, not just the login screen.
 */
package com.jalvelor.fentian.ui.mine.activity;

public class ExitRunnable implements Runnable {
    public final LoginActivity loginActivity;

    public ExitRunnable(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void run() {
        System.exit(0);
    }
}
