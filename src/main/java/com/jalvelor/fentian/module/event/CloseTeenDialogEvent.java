/*
 * Fieldless marker; receivers can tell it apart only by its class.
 */
package com.jalvelor.fentian.module.event;

public class CloseTeenDialogEvent {

    public CloseTeenDialogEvent() {
    }
}
