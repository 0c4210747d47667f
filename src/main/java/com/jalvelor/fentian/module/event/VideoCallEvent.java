/*
 * Holds no data; receivers can tell it apart only by its type.
 */
package com.jalvelor.fentian.module.event;

//视频或者语音通话
public class VideoCallEvent {

    public VideoCallEvent(){

    }
}
