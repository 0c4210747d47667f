/*
 * Empty class with no members; an instance carries meaning only through its type.
 */
package com.jalvelor.fentian.module.bean;

public class NormalCertify {

}
