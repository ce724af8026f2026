// YSDK SDK stand-in: only what this adapter calls.
// Sign-in keeps a local login record; recharge always answers unpaid.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.ePlatform;

import java.util.UUID;

public class YSDKApi {
    private static final String TAG = "YSDKApi";
    private static UserListener userListener = null;
    private static UserLoginRet record = null;

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
    }

    /**
     * Signs in at once with a random open_id and notifies the listener synchronously here; YSDK
     * instead hands off to the QQ or WX client and reports later.
     */
    public static void login(ePlatform platform) {
        record = new UserLoginRet();
        record.flag = 0;
        record.platform = platform;
        record.open_id = UUID.randomUUID().toString();
        UserLoginRet ret = new UserLoginRet();
        getLoginRecord(ret);
        if (userListener != null)
            userListener.OnLoginNotify(ret);
    }

    public static int getLoginRecord(UserLoginRet ret) {
        if (record == null) {
            ret.flag = 1;
            ret.msg = "no login record";
        } else {
            ret.flag = record.flag;
            ret.msg = record.msg;
            ret.platform = record.platform;
            ret.open_id = record.open_id;
        }
        return ret.flag;
    }

    public static void logout() {
        record = null;
    }

    /**
     * Answers every recharge at once with flag 1 and no payment screen here; YSDK opens its
     * payment flow first.
     */
    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] resData, String ysdkExt, PayListener listener) {
        PayRet ret = new PayRet();
        ret.flag = 1;
        ret.msg = "unpaid";
        listener.OnPayNotify(ret);
    }

    public static void handleIntent(Intent intent) { Log.i(TAG, "handleIntent " + intent); }
    public static void onCreate(Activity activity) { Log.i(TAG, "onCreate " + activity); }
    public static void onResume(Activity activity) { Log.i(TAG, "onResume " + activity); }
    public static void onPause(Activity activity) { Log.i(TAG, "onPause " + activity); }
    public static void onStop(Activity activity) { Log.i(TAG, "onStop " + activity); }
    public static void onDestroy(Activity activity) { Log.i(TAG, "onDestroy " + activity); }
    public static void onRestart(Activity activity) { Log.i(TAG, "onRestart " + activity); }
    public static void onActivityResult(int requestCode, int resultCode, Intent data) { Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data); }
}
