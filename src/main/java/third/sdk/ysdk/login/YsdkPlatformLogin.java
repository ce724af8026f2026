/*
 * Starts a YSDK sign-in on one fixed platform. The result arrives later through
 * YsdkLoginBaseCallback, so its static callback is set before the call that can trigger it.
 */
package third.sdk.ysdk.login;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.ePlatform;

public class YsdkPlatformLogin extends YsdkBaseLogin {

    private ePlatform platform = null;

    public YsdkPlatformLogin(ePlatform platform) {
        this.platform = platform;
    }

    @Override
    public void login(String params, YsdkLoginCallback cb) {
        YsdkLoginBaseCallback.loginCallback = cb;
        YSDKApi.login(platform);
    }
}
