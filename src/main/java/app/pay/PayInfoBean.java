/*
 * Holds the signed fields of a payment request (app id, signature, partner id, prepay id, nonce,
 * timestamp) plus a failure description, all as public strings.
 */
package app.pay;

public class PayInfoBean {

    /**
     * appid : APP_ID_PLACEHOLDER
     * sign : SIGN_PLACEHOLDER
     * partnerid : PARTNER_ID_PLACEHOLDER
     * prepayid : PREPAY_ID_PLACEHOLDER
     * noncestr : NONCE_STR_PLACEHOLDER
     * timestamp : 1412000000
     * err_code_des : 订单失败原因解释
     */

    public String appId;
    public String sign;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String errCodeDes;

    @Override
    public String toString() {
        // Prints the lowercase keys from the class comment, not the field names, giving output
        // like "PayInfoBean{appid='…', …}".
        return "PayInfoBean{" +
                "appid='" + appId + '\'' +
                ", sign='" + sign + '\'' +
                ", partnerid='" + partnerId + '\'' +
                ", prepayid='" + prepayId + '\'' +
                ", noncestr='" + nonceStr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", err_code_des='" + errCodeDes + '\'' +
                '}';
    }
}
