/*
 * Receives remote and local video frames as int RGB arrays, with frame width, height and length.
 */
package com.jalvelor.fentian.util;

public interface IAgoraVideoListener {
    void onRemoteVideoFrameRgb( int[] rgb, int videoWidth, int videoHeight, int len);
    void onLocalVideoFrameRgb( int[] rgb, int videoWidth, int videoHeight, int len);
}
