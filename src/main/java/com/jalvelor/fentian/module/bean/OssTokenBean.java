/*
 * Holds a storage access key id, secret, security token, bucket name and URL prefix.
 */
package com.jalvelor.fentian.module.bean;

public class OssTokenBean {

    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String bucket;
    public String httpUrlPre;
}
