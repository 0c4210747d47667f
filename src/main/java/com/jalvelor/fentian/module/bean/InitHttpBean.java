package com.jalvelor.fentian.module.bean;

public class InitHttpBean {


    /**
     * aboutProtocolUrl : H5协议地址 --关于我们
     * collectPersonalInfoListsUrl : collectPersonalInfoListsUrl H5协议地址
     * commonProblem : H5协议地址
     * iosUnAbleToOpenAppUrl :暂未实现ios
     * otherSDKUrl : sdk列表H5地址
     * privacyClauseUrl : 隐私声明H5地址
     * userAgreementUrl : 用户协议H5地址
     * var : 与ios或其它app交互的js变量名，比如js调用${callApp}时，表示给app发送消息，js通过调用${callJs}可以获取app消息
     *
     *
     * userViolationManagementUrl : H5用户违规处理管理规定
     * billDetailUrl : H5账单说明页
     * <p>
     * 用户中心与h5交互配置
     * var jsParam = { "callJs": "callJs", "callApp": "callApp" },
     * //用于银联进行页面跳转
     * redirect_url = "cloudviewone://pay";
     */

    public String defaultBoyPhoto;

    /**
     * The entries up to appLogo are not described in the comment above.
     */
    public String vipH5Url;

    public String defaultGirlPhoto;


    public String appLogo;   // 健康配置项（此处配置项指聊聊）

    /**
     * The URLs below are H5 pages, as listed in the comment above. Each one is null when the
     * server omits it.
     */
    public String aboutProtocolUrl;
    public String collectPersonalInfoListsUrl;
    public String commonProblem;
    public String iosUnAbleToOpenAppUrl;
    public String otherSDKUrl;
    public String privacyClauseUrl;
    public String userAgreementUrl;
    public String userViolationManagementUrl;
    public String billDetailUrl;

}
