package com.jalvelor.fentian.module.bean;

import java.util.List;

/**
 * Report reasons offered on the complaint screen, in the order the server lists them.
 */
public class AccusationConfigBean {
    public List<String> accusationTypeText;
}
