/*
 * Payment result sink; ret is true when the SDK flag is 0.
 */
package third.sdk.ysdk.payment;

import com.tencent.ysdk.module.pay.PayRet;

public interface YsdkPaymentCallback {
    void onPaymentCallback(boolean ret, PayRet option);
}
