// YSDK SDK stand-in: only what this adapter calls.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag = -1;
    public String msg = "";
    public ePlatform platform = null;
    public String open_id = "";
}
