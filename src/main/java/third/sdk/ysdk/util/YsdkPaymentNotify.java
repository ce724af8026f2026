package third.sdk.ysdk.util;

import android.os.Handler;
import android.os.Message;

import com.deepsea.util.AsyncHttp;

import java.util.HashMap;

/**
 * Posts a payment result to the URL in the message's map and resends it while the HTTP code is not
 * 200, up to MAX_TIME resends. The retry count travels inside the map as "resend_times", so each
 * resend message carries its own state. The callback runs only once, when a post succeeds or the
 * limit is reached.
 */
public class YsdkPaymentNotify extends Handler {
    public interface PayNotifyCallback {
        void notifyFinished(String result, int code, String msg);
    }

    private static final String TAG = "YsdkPaymentNotify";
    private static final int MAX_TIME = 5;
    private static final int DELAY = 30;      //millisecond
    private PayNotifyCallback callback = null;

    public YsdkPaymentNotify(PayNotifyCallback cb) {
        callback = cb;
    }

    @Override
    public void handleMessage(Message msg) {
        HashMap<String, String> payInfo = (HashMap<String, String>)msg.obj;
        String callBackUrl = payInfo.get("url");
        int times = 0;
        // The counter is removed before posting, so it is not sent to the server.
        if (payInfo.containsKey("resend_times")&&(callBackUrl != null)) {
            times = Integer.valueOf(payInfo.get("resend_times"));
            payInfo.remove("resend_times");
        }
        final int finalTimes = times;
        AsyncHttp.doPostAsync(1, callBackUrl, payInfo, new AsyncHttp.OnAsyncResponse() {
            @Override
            public void respond(String result, int code, String message) {
                // Resend the notification until it succeeds or the retry limit is reached
                if ((code != 200) && finalTimes < MAX_TIME) {
                    payInfo.put("resend_times", "" + (finalTimes + 1));
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = payInfo;
                    // The delay grows with each attempt: 0 ms before the first resend, then 30,
                    // 60, 90, 120; after 5 failed resends, the sixth failure goes to
                    // notifyFinished.
                    sendMessageDelayed(msg, finalTimes * DELAY);
                } else {
                    callback.notifyFinished(result, code, message);
                }
            }
        });
    }
}
