/*
 * Stand-in for the Aliyun real-person face verification SDK (com.aliyun.aliyunface), a vendor AAR
 * that scans a face with the camera against Aliyun servers. No camera or server here: verify
 * answers with a failure code (1001) unless a test sets another answer with
 * ZIMFacade.setVerifyAnswer(code). Only the members the app calls.
 */
package com.aliyun.aliyunface.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
