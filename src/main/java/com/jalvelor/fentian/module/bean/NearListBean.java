/*
 * Holds a list of nearby users, each a NearBean profile row with distance, activity and call
 * status.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class NearListBean {

    public List<NearBean> nearbyList;

    public class NearBean {
        public String customerId;
        public String sex;
        public String nickName;
        public String photo;
        public String distance;
        public boolean showStatus;//等于true，只显示点点，等于false，显示距离
        public String videoCollectFees;
        public String age;
        public String activeTime;
        public boolean callStatus;
        public String city;

        /**
         * Two rows are equal when their customerId strings match, whatever the other fields hold;
         * a null id becomes the text "null", so it never equals another row's null id.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            NearBean item = (NearBean) obj;

            return String.valueOf(customerId).equals(item.customerId);
        }
    }
}
