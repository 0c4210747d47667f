/*
 * Stand-in for EasyProtector 1.1 (com.lahm.library, not served): receives the readings behind an
 * emulator verdict.
 */
package com.lahm.library;

public interface EmulatorCheckCallback {

    void findEmulator(String emulatorInfo);
}
