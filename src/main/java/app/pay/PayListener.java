/*
 * Receives a payment's outcome; AliPayUtils passes its result status to onFailure.
 */
package app.pay;

public interface PayListener {

    /**
     * 支付成功
     */
    void onSuccess();

    /**
     * 支付失败
     */
    void onFailure(String msg);

}
