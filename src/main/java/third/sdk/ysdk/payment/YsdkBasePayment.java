/*
 * Common type for payment strategies built by YsdkPayFactory, which take order details as a keyed
 * map.
 */
package third.sdk.ysdk.payment;

import android.app.Activity;

import java.util.HashMap;

public abstract class YsdkBasePayment {
    public abstract void payment(Activity ac, HashMap<String, Object> payInfo, YsdkPaymentCallback cb);
}
