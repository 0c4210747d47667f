package com.jalvelor.fentian.module.bean;

import java.util.List;

/**
 * Body of the batch follow request.
 */
public class AddFollowReq {
    public List<String> customerIds;
}
