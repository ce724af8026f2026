/*
 * Lazily created singleton that passes initialization to YsdkOperation and relays login results to
 * the callback given in init. init must run before onLoginFinished, because until then callback is
 * null and the relay throws.
 */
package third.sdk;

import android.app.Activity;

import com.tencent.ysdk.module.user.UserLoginRet;

import third.sdk.ysdk.sdk.YsdkOperation;
import third.sdk.ysdk.sdk.YsdkOperationCallback;

public class ThirdSDK {

    private YsdkOperationCallback callback = null;

    private static ThirdSDK instance = null;
    public static ThirdSDK getInstance(){
        if(instance == null){
            instance = new ThirdSDK();
        }
        return instance;
    }

    public void init(Activity ac, String params, YsdkOperationCallback cb) {
        callback = cb;
        YsdkOperation.getInstance().ysdkInit(ac, params, cb);
    }

    public void onLoginFinished(boolean ret, UserLoginRet info) {
        callback.onLoginFinished(ret, info);
    }
}
