package com.jalvelor.fentian.module.bean;

public class CheckImResult {
    /**
     * Status codes arrive as strings, so compare with "0".."8", not integers.
     */
    public String textPassStatus;// 0未检测 1正常 2涉黄 3涉政 4文字不通过 5ocr识别不通过 6图片不通过 7涉及模型或域名的敏感词 8审核接口单次调用调用超限
    public String filterContent; //过滤一些敏感词汇的文字
}
