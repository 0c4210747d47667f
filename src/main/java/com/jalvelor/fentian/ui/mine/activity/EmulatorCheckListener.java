package com.jalvelor.fentian.ui.mine.activity;

import com.lahm.library.EmulatorCheckCallback;

public class EmulatorCheckListener implements EmulatorCheckCallback {
    public final LoginActivity loginActivity;

    public EmulatorCheckListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void findEmulator(String str) {
    }
}
