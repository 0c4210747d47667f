/*
 * Carries a status flag and a file path string, both stored as given without checks.
 */
package com.jalvelor.fentian.module.event;

public class UpdateEvent {

    public boolean updateStatus;
    public String filePath;

    public UpdateEvent(boolean updateStatus, String filePath) {
        this.updateStatus = updateStatus;
        this.filePath = filePath;
    }
}
