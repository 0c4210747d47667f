package com.jalvelor.fentian.module.bean;

import java.util.List;

/**
 * Carries one list of image URL strings.
 */
public class ImgUrlBean {
    public List<String> imgUrls;
}
