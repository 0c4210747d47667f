/*
 * Wraps a list of MarkName entries under customerRemarkList.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.module.db.MarkName;

import java.util.List;

public class MarNameList {
    public List<MarkName> customerRemarkList;
}
