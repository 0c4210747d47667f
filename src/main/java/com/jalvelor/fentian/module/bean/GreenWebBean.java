package com.jalvelor.fentian.module.bean;

/**
 * 网易识图
 */
public class GreenWebBean{

    /**
     * sessionNo : d35f8830-587f-4019-d703-913d1643c7df
     * type : 0
     * message :
     * msgRate : 0.0
     */

    public String sessionNo;
    public int type;
    public String message;
    /**
     * A String even though the sample value is numeric.
     */
    public String msgRate;
}
