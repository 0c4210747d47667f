/*
 * Stand-in for the Aliyun real-person face verification SDK (com.aliyun.aliyunface), a vendor AAR
 * that scans a face with the camera against Aliyun servers. No camera or server here: verify
 * answers with a failure code (1001) unless a test sets another answer with
 * ZIMFacade.setVerifyAnswer(code). Only the members the app calls.
 */
package com.aliyun.aliyunface.api;

/** Outcome of a verification: 1000 = passed. */
public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;
}
