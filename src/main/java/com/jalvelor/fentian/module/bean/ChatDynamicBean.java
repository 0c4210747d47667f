/*
 * Gathers what a chat view shows about another customer. That covers a common profile view, their
 * latest dynamic post, an online flag, extension info with freeze, block and call-busy state,
 * intimacy data and a car object. Every nested type is a non-static inner class, so each nested
 * instance is tied to an enclosing instance of its outer class.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

public class ChatDynamicBean {
    public CustomerCommonViewDtoBean customerCommonViewDto;
    public LatestDynamicDtoBean latestDynamicDto;
    public boolean isOnline;
    public ExtInfoDto extInfoDto;
    public String chatVideoCallText;
    public IntimacyVOBean customerIntimacyVO;
    public CarBean carDriveDTO;

    /**
     * Profile view where customerId is a string, while sex and age are ints.
     */
    public class CustomerCommonViewDtoBean {
        public String customerId;
        public String photo; //头像
        public int sex;
        public String nickName; //昵称
        public int age;
        public VipInfoVO vipInfoVO;
        public ChatThemeListBean chatTheme;
    }

    public class ExtInfoDto {
        public String appChannelType;
        public String relationType;
        public String processType;
        /**
         * Kept as a string, so the -1 sentinel must be compared as text or parsed before any
         * numeric use.
         */
        public String freezeTimestamp; //-1 正常 否则冻结时间戳
        public String freezeMsg; //封禁接口服务端返回具体文案。 冻结结束时间
        public int callBusyStatus;
        public boolean pulledBlack;
        public boolean callStatus;
    }

    public class LatestDynamicDtoBean {
        public String createdDate;
        public String lastModifiedDate;
        /**
         * Unlike customerId in the profile view above, this customerId is an int, so comparing the
         * two needs a conversion.
         */
        public int customerId;
        public String dynamicId;
        public String dynamicText;
        public AddressBean address;
        public ImgUrlBean imgUrl;

        /**
         * Province and city sit in their own wrapper, matching a nested address object.
         */
        public class AddressBean {
            public String province;
            public String city;
        }
    }
}
