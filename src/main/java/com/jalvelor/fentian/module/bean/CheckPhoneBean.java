/*
 * Empty class with no fields, so it carries no data of its own.
 */
package com.jalvelor.fentian.module.bean;

public class CheckPhoneBean {
}
