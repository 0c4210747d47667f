package com.jalvelor.fentian.module.bean;

/**
 * 语音动态是否付费解锁
 */
public class DynamicAudioIsPay {

    /**
     *     0  未缴费
     *     1  已经缴费
     */

    public int result;
}
