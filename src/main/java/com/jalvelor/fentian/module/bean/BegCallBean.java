package com.jalvelor.fentian.module.bean;

import java.util.ArrayList;

/**
 * A flash-meet request just placed: its number and the avatars shown while waiting.
 */
public class BegCallBean {
    public String begCallNo;
    public ArrayList<String> headUrls;
}
