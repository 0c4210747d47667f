/*
 * Carries one list of Integer values under the field faceu.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class FaceBean {
    public List<Integer> faceu;
}
