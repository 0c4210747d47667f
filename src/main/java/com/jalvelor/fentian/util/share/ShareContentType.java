package com.jalvelor.fentian.util.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    /**
     * text类型
     */
    String TEXT = "text/plain";

    /**
     * 音频类型
     */
    String AUDIO = "audio/*";
    /**
     * 视频类型
     */
    String VIDEO = "video/*";

    /**
     * 图片类型
     */
    String IMAGE = "image/*";

    /**
     * 文件类型
     */
    String FILE = "*/*";
}
