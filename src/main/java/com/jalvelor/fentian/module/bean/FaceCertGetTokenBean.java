/*
 * Carries one string field, certifyId.
 */
package com.jalvelor.fentian.module.bean;

public class FaceCertGetTokenBean {

    public String certifyId;

}
