/*
 * Starts a YSDK recharge from values in payInfo and passes the answer to the callback, with
 * success meaning flag 0, together with the raw PayRet.
 */
package third.sdk.ysdk.payment;

import android.app.Activity;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;

import java.util.HashMap;

public class YsdkRechargePayment extends YsdkBasePayment {

    @Override
    public void payment(Activity ac, HashMap<String, Object> payInfo, final YsdkPaymentCallback cb) {
        // The values for zoneId, isCanChange, appResData and ysdkExt are cast directly, so a wrong
        // type throws ClassCastException and a missing isCanChange throws on unboxing. A missing
        // amount passes through String.valueOf and becomes "null".
        YSDKApi.recharge((String) payInfo.get("zoneId"), String.valueOf(payInfo.get("amount")),
                (Boolean) payInfo.get("isCanChange"), (byte[]) payInfo.get("appResData"),
                (String) payInfo.get("ysdkExt"), new PayListener() {
                    @Override
                    public void OnPayNotify(PayRet ret) {
                        cb.onPaymentCallback(ret.flag == 0, ret);
                    }
                });
    }
}
