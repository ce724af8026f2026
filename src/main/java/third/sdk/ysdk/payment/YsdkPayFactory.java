/*
 * Type 1 gives a recharge payment; every other type gives null.
 */
package third.sdk.ysdk.payment;

public class YsdkPayFactory {

    public static YsdkBasePayment createYsdkPayment(int type) {
        if (type == 1)
            return new YsdkRechargePayment();
        return null;
    }
}
