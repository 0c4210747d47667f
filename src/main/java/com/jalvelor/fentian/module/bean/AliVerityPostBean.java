package com.jalvelor.fentian.module.bean;

/**
 * Body asking for a face-verification certifyId: the real name, the ID card number and the
 * device meta info of the face SDK.
 */
public class AliVerityPostBean {
    public String certName;
    public String certNo;
    public String metaInfo;
}
