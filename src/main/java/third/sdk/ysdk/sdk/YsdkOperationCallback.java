/*
 * Events the host receives: the init outcome, the login outcome with its UserLoginRet, and the
 * payment outcome with its PayRet.
 */
package third.sdk.ysdk.sdk;

import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

public interface YsdkOperationCallback {
    void onInitFinished(boolean ret);

    void onLoginFinished(boolean ret, UserLoginRet info);

    void onPayFinished(boolean ret, PayRet info);
}
