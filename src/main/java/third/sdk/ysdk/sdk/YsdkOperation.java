/*
 * Connects the game to YSDK login, payment and lifecycle calls. ysdkInit stores the callback and
 * activity and builds the login dialog, so it must run before login. ysdkLogin shows that dialog;
 * the user's choice returns through loginType, a login object from YsdkLoginFactory runs it, and
 * its result comes back to onLoginCallback, which forwards it to the stored callback. Payments go
 * through a YsdkPayFactory object and return via onPaymentCallback. The lifecycle methods pass
 * calls straight to YSDKApi.
 */
package third.sdk.ysdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;

import third.sdk.ysdk.login.YsdkBaseLogin;
import third.sdk.ysdk.login.YsdkLoginBaseCallback;
import third.sdk.ysdk.login.YsdkLoginCallback;
import third.sdk.ysdk.login.YsdkLoginFactory;
import third.sdk.ysdk.payment.YsdkBasePayment;
import third.sdk.ysdk.payment.YsdkPayFactory;
import third.sdk.ysdk.payment.YsdkPaymentCallback;
import third.sdk.ysdk.ui.YsdkLoginDialog;
import third.sdk.ysdk.util.YsdkGetFristActivity;

public class YsdkOperation implements YsdkLoginDialog.YsdkLoginDialogCallback, YsdkLoginCallback, YsdkPaymentCallback {

    private final String TAG = "YsdkOperation";

    private YsdkOperationCallback callback = null;
    private YsdkBaseLogin loginSdk = null;
    private YsdkBasePayment paymentSdk = null;
    private YsdkLoginDialog loginDialog = null;
    private Activity activity = null;
    /**
     * Set to true by the first login result after ysdkLogin, so later results for the same attempt
     * are not forwarded.
     */
    private Boolean isLogin = false;
    private Boolean isShowingLogin = false;
    public String launcherAct="";
    
    public boolean ysdkIsInit=false;
    
    private static YsdkOperation instance = null;
    /**
     * Lazily creates one shared instance on first call; the public constructor still allows
     * separate instances.
     */
    public static YsdkOperation getInstance(){
        if(instance == null){
            instance = new YsdkOperation();
        }
        return instance;
    }
    
    public YsdkOperation() {
    }
    
    public void ysdkInit(Activity ac, String params, YsdkOperationCallback cb) {
        this.callback = cb;
        this.activity = ac;

        loginDialog = new YsdkLoginDialog(ac, this);
        // launcherAct must be set before ysdkOnNewIntent below, which uses it to find the first
        // activity.
        launcherAct=YsdkGetFristActivity.getLauncherAct(ac);
        ysdkIsInit=true;
        ysdkOnNewIntent(ac, ac.getIntent());
        YSDKApi.setUserListener(new YsdkLoginBaseCallback());

        // The crash listener adds no extra message (null) and an empty data array to crash
        // reports.
        YSDKApi.setBuglyListener(new BuglyListener()
		{
			@Override
			public String OnCrashExtMessageNotify() {
				return null;
			}
		    @Override
		    public byte[] OnCrashExtDataNotify() {
		        return new byte[0];
		    }
		});
        // Init is always reported as successful.
        cb.onInitFinished(true);
    }

    public void ysdkLogin(Activity ac, String params) {
        // Resetting isLogin lets the next login result reach the callback again.
        isLogin = false;
        isShowingLogin = true;
        loginDialog.show();

    }

    public void ysdkPay(Activity ac, int amount, String zoneId, boolean isCanChange, byte[] appResData, String ysdkExt, String orderno) {
        // Factory type 1 is the only payment type used; the map keys below are what the payment
        // object receives.
        paymentSdk = YsdkPayFactory.createYsdkPayment(1);
        HashMap<String, Object> payInfo = new HashMap<String, Object>();
        payInfo.put("zoneId", zoneId);
        payInfo.put("amount", amount);
        payInfo.put("isCanChange", isCanChange);
        payInfo.put("appResData", appResData);
        payInfo.put("ysdkExt", ysdkExt);
        payInfo.put("orderno", orderno);

        paymentSdk.payment(ac, payInfo, this);
    }

    private void ysdkDoLogin(int type) {

        // Type comes from the login dialog (1 or 2). For an unknown type only an error is logged,
        // nothing reaches the callback and the dialog stays open.
        loginSdk = YsdkLoginFactory.createYsdkLogin(type);

        if(loginSdk == null){
            Log.e(TAG, "unknown login ");
        } else {
            loginSdk.login("", this);
        }

    }

    public void ysdkOnResume(Activity ac) {
     
		// If a first activity is found it is passed to YSDK; otherwise the given activity is used.
		Activity activity=YsdkGetFristActivity.getFristActivity(ac, launcherAct);//获取第一个显示的Activity
		if(activity!=null)
			YSDKApi.onResume(activity);
		else
			YSDKApi.onResume(ac);
    }

    public void ysdkOnPause(Activity ac) {
		YSDKApi.onPause(ac);
    }

    public void ysdkOnStop(Activity ac) {
		YSDKApi.onStop(ac);
    }

    public void ysdkOnDestroy(Activity ac) {
		YSDKApi.onDestroy(ac);
    }

    public void ysdkOnCreate(Activity ac) {
		Activity activity=YsdkGetFristActivity.getFristActivity(ac, launcherAct);//获取第一个显示的Activity
		if(activity!=null)
			YSDKApi.onCreate(activity);
		else
			YSDKApi.onCreate(ac);
    }

    public void ysdkOnRestart(Activity ac) {
		YSDKApi.onRestart(ac);
    }

    public void ysdkOnNewIntent(Activity ac, Intent intent) {
		
		// The found activity's own intent is used instead of the intent passed in.
		Activity activity=YsdkGetFristActivity.getFristActivity(ac, launcherAct);//获取第一个显示的Activity
		if(activity!=null)
			YSDKApi.handleIntent(activity.getIntent());
		else
			YSDKApi.handleIntent(intent);
    }

    public void ysdkOnActivityResult(Activity ac, int requestCode, int responseCode, Intent data) {
    	YSDKApi.onActivityResult(requestCode, responseCode, data);
    }

	@Override
	public void loginType(int type) {
		ysdkDoLogin(type);
	}

	@Override
	public void onLoginCallback(boolean ret, HashMap<String, Object> option) {
		loginDialog.hide();
		isShowingLogin = false;
		
		if (!ret) {
			// A Toast must be shown on the UI thread, so the error message is posted to the
			// activity.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, (String)option.get("errmsg"), Toast.LENGTH_LONG).show();
				}
			});
		}
		
		// isShowingLogin was just cleared, so only isLogin decides: the first result after
		// ysdkLogin is forwarded, later ones are dropped.
		if (!isLogin && !isShowingLogin) {
			isLogin = true;
			callback.onLoginFinished(ret, (UserLoginRet) option.get("info"));
		}
		
		
	}

	@Override
	public void onPaymentCallback(boolean ret, PayRet option) {
		callback.onPayFinished(ret, option);
	}

	
}
