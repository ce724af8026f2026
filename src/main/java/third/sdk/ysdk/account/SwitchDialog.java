/*
 * Shows a small account-switch prompt and, unless the user taps it within 3 seconds, completes
 * login with the account YSDK has on record. onCreate sizes and places the window, reads the login
 * record, wires the switch link and schedules a one-shot timer task. A tap and the timer race for
 * the task: whichever succeeds first decides the outcome. A tap logs out and hands control to
 * YsdkOperation.ysdkLogin; the timer reports the recorded account to ThirdSDK.
 */
package third.sdk.ysdk.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.deepsea.util.ResourceUtil;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.Timer;
import java.util.TimerTask;

import third.sdk.ThirdSDK;
import third.sdk.ysdk.sdk.YsdkOperation;

public class SwitchDialog extends Dialog {
	private Context context;
	private TextView tv_switch_user;
	 private YsdkOperation yybsdk; 
	 Timer timer ;
	 TimerTask task;

	public SwitchDialog(Context context, int theme, YsdkOperation sdk) {
		super(context, theme);
		this.context=context;
		yybsdk=sdk;
	}
	public SwitchDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);     

		 setContentView(ResourceUtil.getLayoutId(context, "sh_ysdk_switch_account"));
		 timer=new Timer();
		//获取Dialog的window对象，设置Dialog的位置 
        Window dialogWindow = SwitchDialog.this.getWindow(); 
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); 
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);         
        lp.width=WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
         // The context must be an Activity, or this cast throws; a negative y of 30% of screen
         // height (1920 px gives -576) moves the dialog up.
         WindowManager m = ((Activity)context).getWindowManager();
         Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
         lp.y = -(int)(d.getHeight()*0.3);
         dialogWindow.setAttributes(lp); 
         final UserLoginRet ret = new UserLoginRet(); 
         // Fills ret with the recorded login; the same object is later passed to onLoginFinished.
         YSDKApi.getLoginRecord(ret); 
	 	 tv_switch_user =  findViewById(ResourceUtil.getId(context, "tv_swtich_user"));
	 	 tv_switch_user.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// cancel() returns false once the task has started or been cancelled, so the
				// switch and the automatic login can never both happen.
				if(!task.cancel()) // the timer task already runs
					return;
				YSDKApi.logout();
				dismiss();
				if(timer!=null)
					timer.cancel();
				// Shows the login dialog so the user can pick a new account.
				yybsdk.ysdkLogin((Activity)context, "");
			}
    	});
	 	  // Without a switch request, finish the login with the recorded account after 3 seconds
	 	  timer.schedule(task=new TimerTask() {  
             @Override  
             public void run() {  
            	 // The timer thread gets its own Looper; loop() runs what is posted, then quits.
            	 Looper.prepare();
            	 dismiss();
                 ThirdSDK.getInstance().onLoginFinished(true, ret);
                 Looper.myLooper().quitSafely();
                 Looper.loop();  
                 // Ends the timer thread once the login result has been delivered.
                 timer.cancel();
             }   
         }, 3000);
	}
}
