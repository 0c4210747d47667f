/*
 * Has no fields, so receivers can react only to its type.
 */
package com.jalvelor.fentian.module.event;

//视频或者语音来电返回
public class CallIncomeEvent {

    public CallIncomeEvent(){

    }
}
