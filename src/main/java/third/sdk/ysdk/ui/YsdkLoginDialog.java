package third.sdk.ysdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import com.deepsea.util.ResourceUtil;

/**
 * A full-screen login dialog with two image buttons: the QQ button reports type 1 and the WeChat
 * button type 2 through YsdkLoginDialogCallback. The private constructor forces callers to go
 * through the public one, which supplies the callback. onCreate removes the title and makes the
 * background transparent, loads the layout, stretches the window to fill the screen and then
 * attaches the button listeners. The dialog only reports the type; it does not close itself.
 */
public class YsdkLoginDialog extends Dialog {

    public interface YsdkLoginDialogCallback {
        void loginType(int type);
    }

    private YsdkLoginDialogCallback callback = null;

    private YsdkLoginDialog(Context context) {
        super(context);
    }

    public YsdkLoginDialog(Context context, YsdkLoginDialogCallback cb) {
        this(context);
        callback = cb;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setContentView(ResourceUtil.getLayoutId(this.getContext(), "sh_ysdk_login"));

        // Set after the content so the window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Must follow setContentView, since findViewById only finds views from the loaded layout.
        btnInit();
    }

    private void btnInit() {
        ImageButton qqLoginBtn = findViewById(ResourceUtil.getId(this.getContext(), "qq_login_btn"));
        qqLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, a tap is ignored.
                if(callback != null)
                    callback.loginType(1);
            }
        });

        ImageButton wechatBtn = findViewById(ResourceUtil.getId(this.getContext(), "wechat_login_btn"));
        wechatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null)
                    callback.loginType(2);
            }
        });
    }
}
