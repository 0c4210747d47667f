/*
 * Declares no fields or methods, so it carries no data.
 */
package com.jalvelor.fentian.module.bean;

public class TeenCheckPwdBean {
}
