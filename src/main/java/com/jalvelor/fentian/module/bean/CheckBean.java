/*
 * Holds one string field, envClassifier, and nothing else.
 */
package com.jalvelor.fentian.module.bean;

public class CheckBean {
    public String envClassifier;
}
