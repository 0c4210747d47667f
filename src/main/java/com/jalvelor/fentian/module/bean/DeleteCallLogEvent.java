/*
 * Has no fields, so an instance carries meaning only through its type.
 */
package com.jalvelor.fentian.module.bean;

public class DeleteCallLogEvent {
}
