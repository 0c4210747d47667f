/*
 * Carries one isPlaying flag, which must be supplied to the only constructor.
 */
package com.jalvelor.fentian.module.bean;

public class IvPlayTag {
    public IvPlayTag(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean isPlaying;
}
