package com.jalvelor.fentian.ui.mine.activity;

import com.lahm.library.EmulatorCheckCallback;

public class EmulatorCheckListener implements EmulatorCheckCallback {
    public final LoginPhoneActivity activity;

    public EmulatorCheckListener(LoginPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void findEmulator(String name) {
    }
}
