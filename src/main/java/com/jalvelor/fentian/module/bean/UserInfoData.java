/*
 * Holds a name, a gender and an icon url, set once in the constructor, and the class is
 * serializable.
 */
package com.jalvelor.fentian.module.bean;

import java.io.Serializable;

public class UserInfoData implements Serializable {

    public UserInfoData(String name, String gender, String iconurl) {
        this.name = name;
        this.gender = gender;
        this.iconurl = iconurl;
    }

    public String name;
    public String gender;
    public String iconurl;

    /**
     * Wraps each value in single quotes, so a null value prints as 'null' inside the braces.
     */
    @Override
    public String toString() {
        return "UserInfoData{" +
                "name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", iconurl='" + iconurl + '\'' +
                '}';
    }

}
