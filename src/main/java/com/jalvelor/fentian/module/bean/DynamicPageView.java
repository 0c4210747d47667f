/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.jalvelor.fentian.module.bean;

public class DynamicPageView {
}
