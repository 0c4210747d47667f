/*
 * Serializable login request holding a login type, account, password, device and sharing details,
 * and a string-to-string data map.
 */
package com.jalvelor.fentian.module.bean;

import java.io.Serializable;
import java.util.Map;

public class LoginPhoneBean  implements Serializable {
    public Map<String, String> data;
    public String ip;
    public int loginType;
    public String account;
    public String password;
    public String otherName;
    public String accessToken;
    public String bandMobile;
    public String deviceModel;
    public String shareCode;
}
