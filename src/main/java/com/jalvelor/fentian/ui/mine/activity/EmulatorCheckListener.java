/*
 * Callback for the emulator-check library, tied to one of two login screens. Each constructor sets
 * exactly one of the two activity fields and leaves the other null, so code using this listener
 * must check which one is present.
 */
package com.jalvelor.fentian.ui.mine.activity;

import com.lahm.library.EmulatorCheckCallback;

public class EmulatorCheckListener implements EmulatorCheckCallback {
    public final LoginActivity loginActivity;

    /**
     * Set when the check runs for the phone login screen; loginActivity is then null.
     */
    public final LoginPhoneActivity activity;

    public EmulatorCheckListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        this.activity = null;
    }

    /**
     * Used by the phone login screen, so loginActivity stays null.
     */
    public EmulatorCheckListener(LoginPhoneActivity activity) {
        this.loginActivity = null;
        this.activity = activity;
    }

    @Override
    public void findEmulator(String str) {
    }
}
