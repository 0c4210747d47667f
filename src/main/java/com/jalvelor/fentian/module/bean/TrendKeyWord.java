/*
 * Holds a keyword with a count and an id; the constructor sets only keyWord and leaves both ints
 * at 0.
 */
package com.jalvelor.fentian.module.bean;

public class TrendKeyWord {
    public String keyWord;
    public int  contentNumber;
    public int dynamicKeyWordId;

    public TrendKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
