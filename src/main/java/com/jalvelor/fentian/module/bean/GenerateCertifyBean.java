/*
 * Carries one string field, certifyUrl.
 */
package com.jalvelor.fentian.module.bean;

public class GenerateCertifyBean {

    public String certifyUrl;

}
