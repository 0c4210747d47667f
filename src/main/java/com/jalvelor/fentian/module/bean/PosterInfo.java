/*
 * Holds a poster's origin URL, a head image URL and a share URL.
 */
package com.jalvelor.fentian.module.bean;

public class PosterInfo {
    public String posterOriginUrl;

    public String headUrl ;
    public String transferShareUrl ;
}
