/*
 * Groups an album, nickname, photo and signature into one object. A single constructor fills it,
 * and a toString prints all four.
 */
package com.jalvelor.fentian.module.bean;

import java.util.ArrayList;
import java.util.List;

public class CustomerBaseExamineInfoEntity {   //审核信息
    @Override
    public String toString() {
        return "CustomerBaseExamineInfoEntity{" +
                "album=" + album +
                ", nickName='" + nickName + '\'' +
                ", photo=" + photo +
                ", signature='" + signature + '\'' +
                '}';
    }

    /**
     * Stores the given references as passed, with no null checks, so a null album replaces the
     * default empty list.
     */
    public CustomerBaseExamineInfoEntity(AlbumBean alb, String nic, PhotoBean pho, String sig){
        album = alb;
        nickName = nic;
        photo = pho;
        signature = sig;
    }

    /**
     * album : {"urls":[]}
     * nickName :
     * photo : {"nailUrl":"","showUrl":""}
     * signature :
     */

        public AlbumBean album;
        public String nickName;
        public PhotoBean photo;
        public String signature;

        /**
         * Static nested class, so it can be built on its own and passed into the constructor.
         */
        public static class AlbumBean {
            /**
             * urls : []
             */

            public List<PhotoBean> urls = new ArrayList<>();

            @Override
            public String toString() {
                return "AlbumBean{" +
                        "urls=" + urls +
                        '}';
            }
        }
}
