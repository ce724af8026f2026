// YSDK SDK stand-in: only what this adapter calls.
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int flag = -1;
    public String msg = "";
}
