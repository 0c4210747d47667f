/*
 * Holds one customer's profile as mostly string fields. Every field is public, and some also have
 * plain getters and setters. Two copy methods pull values from other objects:
 * setCustomerExtInfoDtoEntity copies the register city, privacy switches, signature and current
 * city, and setExtInfo copies body and personal attributes from an anchor base info object. The
 * two methods write disjoint fields, so the order in which they are called does not change the
 * result. toString prints most fields but hides the phone number and password.
 */
package com.jalvelor.fentian.module.bean;

public class CustomerInfoBean  {

    /**
     * customerId : 晗欢ID
     * birthday : 年龄
     * chatTheme : 聊天主题
     * city : 现居地
     * nickName : 花瓣名称
     * album : 个人相册
     * photo : 花朵 头像
     * charmValue : 花瓣值
     * isFollow : 是否关注 0未关注 1已关注
     * videoCollectFees : 聊天币
     * rateOfCall：接通率
     * videoOnOff : 聊天状态 0 忙线 1 空闲
     * messageOnOff : 信息接收状态 0 免打扰 1可打扰
     * job : 工作
     * sex : 0 男 1 女
     * online : 是否在线 0 离线 1 在线
     * page : 页码
     * attentionCnt : 关注数
     * fansCnt : 粉丝数
     * relation : 关系 0 关注 1 粉丝 2 好友
     * certification : 是否认证 0 未认证 1 已认证
     * phoneNum : 手机号
     * pwd : 密码
     */
    public String attentionCnt;
    /**
     * Kept as a string flag; toString prints it.
     */
    public String isGod;
    /**
     * A string code rather than a boolean, and toString leaves it out.
     */
    public String invisible;//是否访客不可见 1可见 0不可见
    public String online;
    /**
     * Starts as the string "1" rather than null; every other String field in this class starts
     * null.
     */
    public String page = "1";
    public String fansCnt;
    public String relation;
    public String certification;
    public String phoneNum;
    public String pwd;
    public String nicknamePassCopyWriting;// 审核成功后用这个文案
    public String signatureCopyWriting;
    /**
     * A plain boolean that defaults to false, and toString does not print it.
     */
    public boolean editNickName; //昵称是否可以点击修改
    /**
     * Int that defaults to 0 until set, and it is left out of toString.
     */
    public int plate;

    /**
     * The accessors for photo, chatTheme and customerId are declared before their fields, which
     * Java allows.
     */
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String photo;
    /**
     * Album is one string here, not a list wrapper as in the beans that use PhotoUrlsBean, and
     * albumNew sits beside it as a second string.
     */
    public String album;
    public String albumNew;


    public String videoCollectFees; // 视频通话采集费用
    public String nickName; // 花瓣昵称
    public String nicknameCopyWriting;
    public String charmValue; // 花瓣值
    public String isFollow; // 0 未关注，1 关注
    public String job; // 工作
    public String sex; // 0 男，1 女
    /**
     * Kept as text, so comparisons must use string equality, for example "1".equals(videoOnOff),
     * and not ==.
     */
    public String videoOnOff; // 0 忙线，1 空闲
    public String messageOnOff;//私信接收状态 0-可接收，1-不接收
    public String rateOfCall; // 聊天接通率
    public String birthday; // 年龄
    public String city; // 所在城市
    public String chatTheme;
    public String authentication;// 认证
    /**
     * Printed by toString, but it has no getter or setter.
     */
    public String infoNewStatus;

    public String getChatTheme() {
        return chatTheme;
    }

    public void setChatTheme(String chatTheme) {
        this.chatTheme = chatTheme;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String customerId;

    /**
     * Copies eight values from the given entity: the register city, private status, signature,
     * current city and the consumption, gift, watch and wealth switches. The argument's fields are
     * read directly, so a null argument throws NullPointerException on the first read, before any
     * field here changes.
     */
    public void setCustomerExtInfoDtoEntity(CustomerExtInfoDtoEntity customerExtInfoDto) {
        this.registerCity = customerExtInfoDto.registerCity;
        this.privateStatus = customerExtInfoDto.privateStatus;
        this.signature = customerExtInfoDto.signature;
        this.currentCity = customerExtInfoDto.currentCity;
        this.consumptionPrivateStatus = customerExtInfoDto.consumptionPrivateStatus;
        this.giftPrivateStatus = customerExtInfoDto.giftPrivateStatus;
        this.watchPrivateStatus = customerExtInfoDto.watchPrivateStatus;
        this.wealthPrivateStatus = customerExtInfoDto.wealthPrivateStatus;
    }

    /**
     * Copies eleven attributes, from chestCupType through height, off the anchor base info. As
     * with the method above, a null argument throws before any assignment.
     */
    public void setExtInfo(AnchorBaseInfoDtoEntity anchorBaseInfoDto) {
        this.chestCupType = anchorBaseInfoDto.chestCupType;
        this.constellationType = anchorBaseInfoDto.constellationType;
        this.weight = anchorBaseInfoDto.weight; // 体重
        this.acceptDateType = anchorBaseInfoDto.acceptDateType;
        this.bloodType = anchorBaseInfoDto.bloodType;
        this.oftenGoArea = anchorBaseInfoDto.oftenGoArea;
        this.character = anchorBaseInfoDto.character;
        this.emotionStatus = anchorBaseInfoDto.emotionStatus;
        this.hips = anchorBaseInfoDto.hips;
        this.waistline = anchorBaseInfoDto.waistline;
        this.height = anchorBaseInfoDto.height;
    }

    /**
     * Kept beside nickName and photo rather than replacing them, so both values are held at once.
     */
    public String nickNameNew; //显示用
    public String photoNew; //显示用
    /**
     * A single string, not a list, and toString leaves it out.
     */
    public String customerGiftList; //礼物列表

    /**
     * Within this class only setCustomerExtInfoDtoEntity writes these four switches, and toString
     * does not print them.
     */
    public int consumptionPrivateStatus;
    public int giftPrivateStatus;
    public int watchPrivateStatus;
    public int wealthPrivateStatus;
    //个人信息部分
    public String registerCity;//注册城市
    /**
     * Written by setCustomerExtInfoDtoEntity, together with the signature and current city just
     * below.
     */
    public int privateStatus;//保密开关 0关闭 1开启
    public String signature;//签名
    public String currentCity;//当前城市
    /**
     * Every field from here through height is set by setExtInfo; the ints stay 0 until it runs or
     * until they are set directly.
     */
    public int chestCupType;
    public int constellationType;//星座
    public int weight;//体重
    public int acceptDateType;
    public int bloodType;//血型
    public String oftenGoArea;
    public String character;//性格
    public int emotionStatus;
    public int hips;//臀围
    public int waistline;//腰围
    public int height;//身高

    public String getRateOfCall() {
        return rateOfCall;
    }

    public void setRateOfCall(String rateOfCall) {
        this.rateOfCall = rateOfCall;
    }

    public String getCustomerGiftList() {
        return customerGiftList;
    }

    public void setCustomerGiftList(String customerGiftList) {
        this.customerGiftList = customerGiftList;
    }

    public  String getCertification() {
        return certification;
    }

    public  void setCertification(String certification) {
        this.certification = certification;
    }

    public String getVideoOnOff() {
        return videoOnOff;
    }

    public  void setVideoOnOff(String videoOnOff) {
        this.videoOnOff = videoOnOff;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public  void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getRelation() {
        return relation;
    }

    public  void setRelation(String relation) {
        this.relation = relation;
    }


    public  String getCharmValue() {
        return  charmValue;
    }

    public  void setCharmValue(String charmValue) {
        this.charmValue = charmValue;
    }

    public  String getPhoneNum() {
        return phoneNum;
    }

    public  void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public  String getSex() {
        return sex;
    }

    public  void setSex(String sex) {
        this.sex = sex;
    }

    public  String getNickName() {
        return nickName;
    }

    public  void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public  String getText() {
        return text;
    }

    public  void setText(String text) {
        this.text = text;
    }

    /**
     * Reached through getText and setText, but toString does not print it.
     */
    public String text;

    public  String getVideoCollectFees() {
        return videoCollectFees;
    }

    public  void setVideoCollectFees(String videoCollectFees) {
        this.videoCollectFees = videoCollectFees;
    }

    public  String getBirthday() {
        return birthday;
    }

    public  void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public  String getJob() {
        return job;
    }

    public  void setJob(String job) {
        this.job = job;
    }

    public  String getFansCnt() {
        return fansCnt;
    }

    public  void setFansCnt(String fansCnt) {
        this.fansCnt = fansCnt;
    }

    public  String getCity() {
        return city;
    }

    public  void setCity(String city) {
        this.city = city;
    }

    public  String getAttentionCnt() {
        return attentionCnt;
    }

    public  void setAttentionCnt(String attentionCnt) {
        this.attentionCnt = attentionCnt;
    }

    public  String getAlbum() {
        return album;
    }

    public  void setAlbum(String album) {
        this.album = album;
    }

    /**
     * Masks pwd and phoneNum, so the output does not show their values wherever it is logged.
     */
    @Override
    public String toString() {
        // Fields left out include invisible, plate, editNickName, the three copy-writing texts,
        // authentication, customerGiftList, text and the four privacy switches. A null phone
        // number or password prints as null, and any other value, even an empty one, prints as
        // ***. That shows whether each was set without showing its text.
        return "CustomerInfoBean{" +
                "customerId='" + customerId + '\'' +
                ", birthday='" + birthday + '\'' +
                ", chatTheme='" + chatTheme + '\'' +
                ", city='" + city + '\'' +
                ", nickName='" + nickName + '\'' +
                ", album='" + album + '\'' +
                ", photo='" + photo + '\'' +
                ", charmValue='" + charmValue + '\'' +
                ", isFollow='" + isFollow + '\'' +
                ", videoCollectFees='" + videoCollectFees + '\'' +
                ", videoOnOff='" + videoOnOff + '\'' +
                ", messageOnOff='" + messageOnOff + '\'' +
                ", rateOfCall='" + rateOfCall + '\'' +
                ", job='" + job + '\'' +
                ", infoNewStatus='" + infoNewStatus + '\'' +
                ", sex='" + sex + '\'' +
                ", attentionCnt='" + attentionCnt + '\'' +
                ", online='" + online + '\'' +
                ", page='" + page + '\'' +
                ", fansCnt='" + fansCnt + '\'' +
                ", relation='" + relation + '\'' +
                ", certification='" + certification + '\'' +
                ", phoneNum='" + (phoneNum == null ? null : "***") + '\'' +
                ", pwd='" + (pwd == null ? null : "***") + '\'' +
                ", isGod='" + isGod + '\'' +
                ", nickNameNew='" + nickNameNew + '\'' +
                ", photoNew='" + photoNew + '\'' +
                ", albumNew='" + albumNew + '\'' +
                ", registerCity='" + registerCity + '\'' +
                ", chestCupType=" + chestCupType +
                ", privateStatus=" + privateStatus +
                ", signature='" + signature + '\'' +
                ", constellationType=" + constellationType +
                ", weight=" + weight +
                ", currentCity='" + currentCity + '\'' +
                ", acceptDateType=" + acceptDateType +
                ", bloodType=" + bloodType +
                ", oftenGoArea='" + oftenGoArea + '\'' +
                ", character='" + character + '\'' +
                ", emotionStatus=" + emotionStatus +
                ", hips=" + hips +
                ", waistline=" + waistline +
                ", height=" + height +
                '}';
    }
}
