/*
 * Holds video settings: heartbeat, popup times, call duration thresholds and check intervals for
 * the ask and answer sides, plus popup images and two lists of check times.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class VideoInitBean {

    public int heartbeatVideo;
    public int videoStartAnswerPopUpTime;
    public int videoStartAskPopUpTime;
    public String videoStartAnswerPopUpImageUrl;
    public String videoStartAskPopUpImageUrl;
    public int askCallDurationThreshold;
    public int askCheckIntervalAfterCallDurationThreshold;
    public int answerCallDurationThreshold;
    public int answerCheckIntervalAfterCallDurationThreshold;
    /**
     * Lists of boxed Integers that stay null until assigned.
     */
    public List<Integer> answerCheckTimes;
    public List<Integer> askCheckTimes;
    public int uploadAskInterval;
    public int uploadAnswerInterval;
}
