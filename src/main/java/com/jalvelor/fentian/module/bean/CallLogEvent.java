package com.jalvelor.fentian.module.bean;

/**
 * Empty event type; asks the message screen to show its call log tab.
 */
public class CallLogEvent {
}
