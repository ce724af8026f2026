/*
 * Turns YSDK login notifications into a YsdkLoginCallback call: flag 0 means success, the raw
 * UserLoginRet goes under "info", and on failure the SDK message goes under "errmsg".
 */
package third.sdk.ysdk.login;

import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;

public class YsdkLoginBaseCallback implements UserListener {

    /**
     * YsdkPlatformLogin.login sets this static field, so the latest caller's callback receives
     * every later notification.
     */
    static YsdkLoginCallback loginCallback = null;

    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        if (loginCallback == null)
            return;
        HashMap<String, Object> option = new HashMap<String, Object>();
        option.put("info", ret);
        if (ret.flag != 0)
            option.put("errmsg", ret.msg);
        loginCallback.onLoginCallback(ret.flag == 0, option);
    }
}
