/*
 * Carries a single public boolean, becomeGod, set by its only constructor.
 */
package com.jalvelor.fentian.module.event;

public class BecomeGodEvent {

    public boolean becomeGod;

    public BecomeGodEvent(boolean becomeGod) {
        this.becomeGod = becomeGod;
    }
}
