/*
 * Wraps a list of UserWebInfoBean entries under a single infos field.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class UserIMBeanOut {
    public List<UserWebInfoBean> infos;
}
