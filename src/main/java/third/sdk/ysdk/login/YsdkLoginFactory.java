/*
 * Maps login type 1 to a QQ login and type 2 to a WX login; any other type gives null.
 */
package third.sdk.ysdk.login;

import com.tencent.ysdk.module.user.ePlatform;

public class YsdkLoginFactory {

    public static YsdkBaseLogin createYsdkLogin(int type) {
        if (type == 1)
            return new YsdkPlatformLogin(ePlatform.QQ);
        if (type == 2)
            return new YsdkPlatformLogin(ePlatform.WX);
        return null;
    }
}
