/*
 * Holds three prompt texts for nickname and signature results.
 */
package com.jalvelor.fentian.module.bean;

public class PromptCopyBean {
    public String nicknameCopyWriting; //"昵称修改成功"
    public String nicknamePassCopyWriting; //"昵称审核通过"
    public String signatureCopyWriting; //"个签获取成功"
}
