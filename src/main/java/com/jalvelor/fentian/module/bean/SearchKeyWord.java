/*
 * Holds one search keyword with a content count and a keyword id.
 */
package com.jalvelor.fentian.module.bean;

public class SearchKeyWord {
    public String keyWord;
    public int contentNumber;
    public int dynamicKeyWordId;

    /**
     * Sets only keyWord; contentNumber and dynamicKeyWordId stay 0.
     */
    public SearchKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
