// Stand-in for the YSDK SDK, which no registry serves: only what this adapter calls.
package com.tencent.ysdk.module.user;

public interface UserListener {
    void OnLoginNotify(UserLoginRet ret);
}
