/*
 * Carries a gift animation URL and a file string, stored exactly as passed.
 */
package com.jalvelor.fentian.module.event;

public class GiftAniEvent {

    public String giftAniUrl;
    public String giftAniFile;

    public GiftAniEvent(String giftAniUrl, String giftAniFile) {
        this.giftAniUrl = giftAniUrl;
        this.giftAniFile = giftAniFile;
    }
}
