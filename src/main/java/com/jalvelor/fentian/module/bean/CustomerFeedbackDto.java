/*
 * Wraps one feedback content string, which the constructor sets.
 */
package com.jalvelor.fentian.module.bean;

public class CustomerFeedbackDto {
    public String content ;

    public CustomerFeedbackDto(String content){
        this.content = content;
    }
}
