/*
 * Holds an image check result made of an error message, a nested check record, a session number
 * and integer status codes for pass state and video handling. The nested record's toString turns
 * its numeric label and suggestion codes into readable text.
 */
package com.jalvelor.fentian.module.bean;

/**
 * @Name 檢測結果
 */
public class CheckResultBean {

    /**
     * Non-static inner class, so creating one with new outside parsing needs an enclosing
     * CheckResultBean.
     */
    public class CheckInner{
        /**
         * 2-性感；3-涉黄
         */
        public int label;
        /**
         * 得分
         */
        public double rate;
        /**
         * 1-正常，无需进行其余操作，或者未识别出目标对象；
         * 2-需要进行人工审核，或识别出目标对象；
         * 3-图片违规，可以直接删除或者做限制处理
         */
        public int suggestion;

        @Override
        public String toString() {
            // Only labels 3 and 2 get their own type text; any other value, such as 0 or 7, falls
            // back to the normal text.
            String type ;
            if(label == 3){
                type = "涉黄";
            }else if(label == 2){
                type = "性感";
            }else {
                type = "正常";
            }

            String result;
            // Suggestion works the same way: only 3 and 2 get specific text, so 1, 0 or 5 all
            // print the normal-result line.
            if(suggestion == 3){
                result = "图片违规，可以直接删除或者做限制处理";
            }else if(suggestion == 2){
                result = "需要进行人工审核，或识别出目标对象";
            }else {
                result = "图片正常，无需进行其余操作，或者未识别出目标对象";
            }

            return "检测结果" + "\n" +
                    "类型 :    " + type + "\n" +
                    "分值 : " + rate + "\n" +
                    "结果建议 : " + result +
                    "}";
        }
    }

    public String errorMsg;
    /**
     * May be null when no image record came back, so read it only after a null check.
     */
    public CheckInner imagePornCheckRes;
    /**
     * 上一个接口返回该值给到客户端 我们请求返回
     */
    public String sessionNo;
    /**
     * 0检测中 1放行(0-10) 2封禁(10-60) 3人工审核(60-90)
     */
    public int imagePassStatus;
    /**
     * 审核结果处理方式 1-处理超时需要跳转结束页面 2-处理超时需刷新页面
     */
    public int videoPornProcessType;
}
