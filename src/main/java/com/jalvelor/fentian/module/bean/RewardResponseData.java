/*
 * Holds a number string together with a list of MyInvitedPerson entries; both stay unset until
 * filled.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class RewardResponseData {
    public String number;
    public List<MyInvitedPerson> myInvitedList;
}
