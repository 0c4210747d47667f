/*
 * Empty marker class; an instance holds no data at all.
 */
package com.jalvelor.fentian.module.event;

public class VideoInitEvent {

    public VideoInitEvent() {
    }
}
