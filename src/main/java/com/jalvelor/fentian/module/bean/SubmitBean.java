/*
 * Collects eight profile values, from birthday to sex, and the constructor sets them all in one
 * call.
 */
package com.jalvelor.fentian.module.bean;

public class SubmitBean {
    /**
     * Arguments follow alphabetical field order, with sex as an int last; each value is stored
     * exactly as passed.
     */
    public SubmitBean(String birthday, String city, String mobile, String nationality, String nickName, String password, String photo, int sex) {
        this.birthday = birthday;
        this.city = city;
        this.mobile = mobile;
        this.nationality = nationality;
        this.nickName = nickName;
        this.password = password;
        this.photo = photo;
        this.sex = sex;
    }

    public String birthday;
    public String city;
    public String mobile;
    public String nationality;
    public String nickName;
    public String password;
    public String photo;
    public int sex;
}
