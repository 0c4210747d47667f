/*
 * No fields; only the event type reaches receivers.
 */
package com.jalvelor.fentian.module.event;

public class FinishChooseTopicEvent {

    public FinishChooseTopicEvent() {
    }
}
