/*
 * Login result sink; option holds "info" and, on failure, "errmsg".
 */
package third.sdk.ysdk.login;

import java.util.HashMap;

public interface YsdkLoginCallback {
    void onLoginCallback(boolean ret, HashMap<String, Object> option);
}
