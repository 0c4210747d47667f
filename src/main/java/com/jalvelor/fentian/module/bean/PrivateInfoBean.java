package com.jalvelor.fentian.module.bean;

public class PrivateInfoBean {
    //礼物私密设置字段,默认私密关闭，私密关闭状态下，收礼记录关闭，查看钻石数，亲密度，厅主权限 关闭, 充值提示关闭，礼物提示关闭
    //值范围0:关闭 1:开启
    //总开关
    public int privateStatus ;
  // 收礼记录私密,0:关闭 1:开启
    public int giftPrivateStatus ;
   //查看钻石数
    public int diamondPrivateStatus ;
  // 亲密度-欢心度
    public int lovePrivateStatus ;
  //厅主权限
    public int localTycoonPrivateStatus ;
   //充值提示
    public int rechargeNoticePrivateStatus ;
 //礼物提示
    public int giftNoticePrivateStatus ;
  //关注私密
    public int watchPrivateStatus ;
   //赠送礼物记录（魅力值）
    public int charmPrivateStatus ;
 //收取礼物记录（贡献度）
    public int receiveGiftPrivateStatus ;
}
