/*
 * Empty marker class with only a public no-argument constructor.
 */
package com.jalvelor.fentian.module.event;

public class IMRelogIn {

    public IMRelogIn() {
    }
}
