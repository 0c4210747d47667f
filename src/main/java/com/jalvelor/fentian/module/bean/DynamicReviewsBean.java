/*
 * Wraps a list of DynamicReviewsEntity review records in a single field.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class DynamicReviewsBean {
    public List<DynamicReviewsEntity> dynamicReviewDtos;
}
