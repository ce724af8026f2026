// YSDK SDK stand-in: only what this adapter calls.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
