/*
 * Declares no members; Java supplies an implicit public no-argument constructor.
 */
package com.jalvelor.fentian.module.event;

public class LoginPhoneEvent {
}
