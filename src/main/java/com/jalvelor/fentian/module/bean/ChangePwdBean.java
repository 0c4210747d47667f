package com.jalvelor.fentian.module.bean;

/**
 * Answer of a password reset; has no fields. Only the type itself carries meaning.
 */
public class ChangePwdBean {
}
